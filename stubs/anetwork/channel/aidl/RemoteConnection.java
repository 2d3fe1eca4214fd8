// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a response whose parts can be waited for.
package anetwork.channel.aidl;

import android.os.RemoteException;

import anetwork.channel.statist.ResponseData;

import java.util.List;
import java.util.Map;

public interface RemoteConnection {
    int getStatusCode() throws RemoteException;

    Map<String, List<String>> getHeaders() throws RemoteException;

    RemoteInputStream getInputStream() throws RemoteException;

    ResponseData getStatisticData() throws RemoteException;
}
