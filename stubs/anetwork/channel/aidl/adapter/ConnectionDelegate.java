// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a RemoteConnection filled by a ConnectionListener as the response arrives; the getters wait
// (up to the request's timeout) for their part.
package anetwork.channel.aidl.adapter;

import android.os.RemoteException;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.RemoteConnection;
import anetwork.channel.aidl.RemoteFuture;
import anetwork.channel.aidl.RemoteInputStream;
import anetwork.channel.entity.RequestEntity;
import anetwork.channel.statist.ResponseData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ConnectionDelegate implements RemoteConnection {

    private static final byte[] END = new byte[0];

    private final long waitMs;
    private final CountDownLatch codeLatch = new CountDownLatch(1);
    private final CountDownLatch finishLatch = new CountDownLatch(1);
    private final LinkedBlockingQueue<byte[]> chunks = new LinkedBlockingQueue<byte[]>();
    private volatile int statusCode;
    private volatile Map<String, List<String>> headers;
    private volatile ResponseData statisticData;
    private volatile int length;
    private RemoteFuture future;

    public ConnectionDelegate(RequestEntity entity) {
        waitMs = Math.max(1000, entity.getTimeout());
    }

    public void setFuture(RemoteFuture future) {
        this.future = future;
    }

    void onResponseCode(int code, Map<String, List<String>> headers) {
        this.statusCode = code;
        this.headers = headers;
        List<String> len = headers == null ? null : headers.get("Content-Length");
        if (len != null && !len.isEmpty()) {
            try {
                length = Integer.parseInt(len.get(0));
            } catch (NumberFormatException ignored) {
            }
        }
        codeLatch.countDown();
    }

    void onData(byte[] data, int count) {
        byte[] copy = new byte[count];
        System.arraycopy(data, 0, copy, 0, count);
        chunks.add(copy);
    }

    void onFinished(DefaultFinishEvent event) {
        if (codeLatch.getCount() > 0) {
            statusCode = event.getHttpCode();
            codeLatch.countDown();
        }
        statisticData = event.getStatisticData();
        chunks.add(END);
        finishLatch.countDown();
    }

    private void await(CountDownLatch latch) throws RemoteException {
        try {
            if (!latch.await(waitMs, TimeUnit.MILLISECONDS)) {
                if (future != null) future.cancel(true);
                throw new RemoteException("wait timed out");
            }
        } catch (InterruptedException e) {
            throw new RemoteException("interrupted");
        }
    }

    @Override
    public int getStatusCode() throws RemoteException {
        await(codeLatch);
        return statusCode;
    }

    @Override
    public Map<String, List<String>> getHeaders() throws RemoteException {
        await(codeLatch);
        return headers;
    }

    @Override
    public RemoteInputStream getInputStream() throws RemoteException {
        await(codeLatch);
        return new RemoteInputStream() {
            private byte[] current;
            private int pos;

            @Override
            public int length() {
                return length;
            }

            @Override
            public int read(byte[] buffer) throws RemoteException {
                try {
                    while (current == null || pos >= current.length) {
                        if (current == END) return -1;
                        current = chunks.poll(waitMs, TimeUnit.MILLISECONDS);
                        pos = 0;
                        if (current == null) throw new RemoteException("read timed out");
                        if (current == END) {
                            chunks.add(END);
                            return -1;
                        }
                    }
                } catch (InterruptedException e) {
                    throw new RemoteException("interrupted");
                }
                int n = Math.min(buffer.length, current.length - pos);
                System.arraycopy(current, pos, buffer, 0, n);
                pos += n;
                return n;
            }
        };
    }

    @Override
    public ResponseData getStatisticData() throws RemoteException {
        await(finishLatch);
        return statisticData;
    }
}
