// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a cancellable request handle.
package anetwork.channel.aidl;

import android.os.RemoteException;

public interface RemoteFuture {
    boolean cancel(boolean mayInterruptIfRunning) throws RemoteException;

    boolean isCancelled() throws RemoteException;
}
