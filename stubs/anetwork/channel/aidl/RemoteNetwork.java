// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the network service interface and its Stub (in process here).
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.RemoteException;

public interface RemoteNetwork {
    NetworkResponse syncSend(ParcelableRequest request) throws RemoteException;

    RemoteFuture asyncSend(ParcelableRequest request, RemoteNetworkListener callback) throws RemoteException;

    RemoteConnection getConnection(ParcelableRequest request) throws RemoteException;

    /**
     * Empty here, with no asInterface or onTransact, so calls never cross processes, unlike an
     * AIDL-generated Stub.
     */
    abstract class Stub extends Binder implements RemoteNetwork {
    }
}
