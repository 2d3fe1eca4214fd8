// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: holds a request task for runnables that act on it later.
package anetwork.channel.unified;

class TaskHolder {
    final RequestTask task;

    TaskHolder(RequestTask task) {
        this.task = task;
    }
}
