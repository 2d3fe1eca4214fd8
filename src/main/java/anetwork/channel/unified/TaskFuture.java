/*
 * Future returned once a request task has been started. The first cancel forwards to the task's
 * cancelTask; later cancels just return true. Completion and result queries all throw.
 */
package anetwork.channel.unified;

import anetwork.channel.Response;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class TaskFuture implements Future {

  private RequestTask task;
  private boolean cancelled;

  /*
  如果尝试取消但无效，这里无法控制
   */
  TaskFuture(RequestTask task) {
    this.task = task;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    if (!cancelled) {
      task.cancelTask();
      cancelled = true;
    }
    // Returns true even if the task had already finished, because cancelTask does nothing for a
    // task whose finished flag is already set.
    return true;
  }

  @Override
  public boolean isCancelled() {
    return cancelled;
  }

  @Override
  public boolean isDone() {
    throw new RuntimeException("NOT SUPPORT!");
  }

  public Response getResult() throws InterruptedException, ExecutionException {
    throw new RuntimeException("NOT SUPPORT!");
  }

  public Response getResultTimed(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    throw new RuntimeException("NOT SUPPORT!");
  }


  /**
   * Both get variants delegate to the result methods, so they throw as well.
   */
  @Override
  public Object get() throws InterruptedException, ExecutionException {
    return getResult();
  }

  @Override
  public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return getResultTimed(timeout,unit);
  }

}
