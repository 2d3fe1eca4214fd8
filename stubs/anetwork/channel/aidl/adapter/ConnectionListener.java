// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the callbacks that fill a ConnectionDelegate (the other two arguments are unused handlers).
package anetwork.channel.aidl.adapter;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.RemoteNetworkListener;

import java.util.List;
import java.util.Map;

public class ConnectionListener implements RemoteNetworkListener {

    private final ConnectionDelegate delegate;

    public ConnectionListener(ConnectionDelegate delegate, Object handler, Object context) {
        this.delegate = delegate;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        delegate.onResponseCode(code, headers);
    }

    @Override
    public void onDataReceived(int index, int total, byte[] data, int length) {
        delegate.onData(data, length);
    }

    @Override
    public void onFinished(DefaultFinishEvent event) {
        delegate.onFinished(event);
    }
}
