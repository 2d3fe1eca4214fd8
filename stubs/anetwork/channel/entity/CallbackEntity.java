// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: hands a request's reports on to the caller's RemoteNetworkListener.
package anetwork.channel.entity;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.RemoteNetworkListener;
import anetwork.channel.interceptor.RequestListener;

import java.util.List;
import java.util.Map;

public class CallbackEntity implements RequestListener {

    private final RemoteNetworkListener listener;
    private String seqNo;

    public CallbackEntity(RemoteNetworkListener listener, RequestEntity request) {
        this.listener = listener;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        try {
            if (listener != null) listener.onResponseCode(code, headers);
        } catch (RemoteException e) {
            ALog.e("anet.CallbackEntity", "onResponseCode failed", seqNo, e);
        }
    }

    @Override
    public void onDataReceiveSize(int index, int total, ByteArray data) {
        try {
            if (listener != null) listener.onDataReceived(index, total, data.getBuffer(), data.getDataLength());
        } catch (RemoteException e) {
            ALog.e("anet.CallbackEntity", "onDataReceived failed", seqNo, e);
        }
    }

    @Override
    public void onFinish(DefaultFinishEvent event) {
        try {
            if (listener != null) listener.onFinished(event);
        } catch (RemoteException e) {
            ALog.e("anet.CallbackEntity", "onFinished failed", seqNo, e);
        }
    }
}
