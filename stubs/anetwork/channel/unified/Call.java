// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a runnable request step that can be cancelled.
package anetwork.channel.unified;

public interface Call extends Runnable {
    void cancel();
}
