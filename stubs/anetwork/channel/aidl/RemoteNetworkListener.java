// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the caller's callbacks.
package anetwork.channel.aidl;

import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface RemoteNetworkListener {
    void onResponseCode(int code, Map<String, List<String>> headers) throws RemoteException;

    void onDataReceived(int index, int total, byte[] data, int length) throws RemoteException;

    void onFinished(DefaultFinishEvent event) throws RemoteException;
}
