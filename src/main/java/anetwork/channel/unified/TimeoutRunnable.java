/*
 * Scheduled by the request task to fire after the request timeout. If the task has not yet
 * finished or been cancelled, it cancels the running call, reports -202 to the listener, and
 * commits the request statistic plus an exception statistic.
 */
package anetwork.channel.unified;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

class TimeoutRunnable implements Runnable {
  final RequestTask task;

  TimeoutRunnable(RequestTask task) {
    this.task = task;
  }

  @Override
  public void run() {

    // Shares the finished flag with cancelTask, so whichever runs first reports and the other does
    // nothing.
    if (task.context.finished.compareAndSet(false, true)) {

      ALog.e("ANet.UnifiedRequestTask", "task time out", task.context.seqNum);

      // The timeout future is not cancelled here, since this runnable is the task that future
      // runs.
      task.context.cancelCall();

      task.context.response.resultCode = -202;
      task.context.listener.onFinish(new DefaultFinishEvent(-202,
          null, task.context.response));

      RequestStatistic rs = task.context.request.getStatistic();
      rs.statusCode = -202;
      rs.msg = ErrorConstant.getErrMsg(-202);

      AppMonitor.getInstance().commitStat(rs);
      AppMonitor.getInstance().commitStat(
          new ExceptionStatistic(-202, null, rs, null));
    }
  }
}
