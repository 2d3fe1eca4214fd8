/*
 * Runnable that, when run, removes the call reached through the held task holder from the task
 * executor.
 */
package anetwork.channel.unified;

import anet.channel.executor.TaskExecutor;

class CancelRunnable implements Runnable {
  final TaskHolder context;

  CancelRunnable(TaskHolder context) {
    this.context = context;
  }

  @Override
  public void run() {
    TaskExecutor.remove(context.task.context.call);
  }
}
