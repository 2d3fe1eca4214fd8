// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: answers a request from a cached response.
package anetwork.channel.unified;

import anet.channel.bytes.ByteArray;
import anet.channel.bytes.ByteArrayPool;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.CacheEntry;

class CacheCall implements Call {

    private final RequestContext context;
    private final CacheEntry entry;
    private volatile boolean cancelled;

    CacheCall(RequestContext context, CacheEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled || context.finished.get()) {
            return;
        }
        context.listener.onResponseCode(200, entry.responseHeaders);
        byte[] data = entry.data == null ? new byte[0] : entry.data;
        ByteArray buf = ByteArrayPool.Holder.instance.obtain(Math.max(1, data.length));
        System.arraycopy(data, 0, buf.getBuffer(), 0, data.length);
        buf.setDataLength(data.length);
        context.listener.onDataReceiveSize(0, data.length, buf);
        if (context.finished.compareAndSet(false, true)) {
            context.cancelTimeout();
            context.response.resultCode = 200;
            context.response.totalSize = data.length;
            context.listener.onFinish(new DefaultFinishEvent(200, null, context.response));
        }
    }
}
