// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a RemoteFuture over a local Future.
package anetwork.channel.aidl.adapter;

import anetwork.channel.aidl.RemoteFuture;

import java.util.concurrent.Future;

public class RemoteFutureImpl implements RemoteFuture {

    private final Future future;

    public RemoteFutureImpl(Future future) {
        this.future = future;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future != null && future.isCancelled();
    }
}
