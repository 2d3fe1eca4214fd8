// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a response body read as it arrives.
package anetwork.channel.aidl;

import android.os.RemoteException;

public interface RemoteInputStream {
    /** The body length when known (Content-Length), else 0. */
    int length() throws RemoteException;

    /** Reads into buffer; -1 at the end. */
    int read(byte[] buffer) throws RemoteException;
}
