/*
 * Runs one unified network request. The constructor tags the callback with the request's sequence
 * number and stamps the start time. Execute walks the interceptor chain, and the chain's final
 * step picks a cached or network call, submits it, arms a timeout and returns a future that can
 * cancel the task. Cancel and timeout race on the shared finished flag so that only one of them
 * reports a result.
 */
package anetwork.channel.unified;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.executor.TaskExecutor;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.CacheEntry;
import anetwork.channel.cache.CacheManager;
import anetwork.channel.config.NetworkConfig;
import anetwork.channel.entity.CallbackEntity;
import anetwork.channel.entity.RequestEntity;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;
import anetwork.channel.interceptor.RequestListener;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class RequestTask {
  RequestContext context;

  public RequestTask(RequestEntity request, CallbackEntity callback) {

    callback.setSeqNo(request.getSeqNo());
    context = new RequestContext(request, callback);

    request.getStatistic().start = System.currentTimeMillis();

  }

  public Future execute() {
    if (ALog.isPrintLog(2)) {
      ALog.i("ANet.UnifiedRequestTask", "request", context.seqNum, "Url", context.request.getUrlString());
    }

    // The chain starts at index 0. Each proceed either hands off to the next interceptor or, past
    // the last one, starts the call.
    return new RequestChain(0, context.request.getRequest(), context.listener)
        .proceed(context.request.getRequest(), context.listener);
  }

  /**
   * The delay is the request's timeout in milliseconds. The future is stored so that cancel or
   * completion can stop it.
   */
  private void scheduleTimeout() {
    context.timeoutFuture = TaskExecutor.schedule(new TimeoutRunnable(this),
        context.request.getTimeout(), TimeUnit.MILLISECONDS);
  }

  void cancelTask() {
    // Only the first caller to set finished goes on, so a repeated cancel, or a cancel after a
    // timeout, does nothing.
    if (context.finished.compareAndSet(false, true)) {

      if (ALog.isPrintLog(2)) {
        ALog.i("ANet.UnifiedRequestTask", "task cancelled", context.seqNum);
      }

      context.cancelCall();
      context.cancelTimeout();

      // Cancellation is reported with code -204, both in the finish event and in the exception
      // statistic.
      context.response.resultCode = -204;
      context.listener.onFinish(
          new DefaultFinishEvent(-204, null, context.response));

      AppMonitor.getInstance().commitStat(
          new ExceptionStatistic(-204, null, context.request.getStatistic(),
              null));
    }
  }

  class RequestChain implements Interceptor.Chain {

    private int index = 0;
    private Request request = null;
    private RequestListener listener = null;

    RequestChain(int i, Request req, RequestListener listener) {
      index = i;
      request = req;
      this.listener = listener;
    }

    public Future proceed(Request request, RequestListener listener) {

      // For example, with two interceptors, indexes 0 and 1 each delegate to an interceptor, and
      // index 2 reaches the else branch that starts the call.
      if (index < InterceptorManager.getSize()) {
        RequestChain next = new RequestChain(index + 1, request, listener);

        Interceptor interceptor = InterceptorManager.getInterceptor(index);
        ALog.e("awcn.UnifiedRequestChain", "[proceed]", request.getSeq(), "index", index,
            "interceptor", interceptor);

        return interceptor.intercept(next);
      } else {

        // Interceptors may have replaced the request or listener passed along the chain, so the
        // final ones are stored back into the context before the call is built.
        context.request.setRequest(request);
        context.listener = listener;

        CacheEntry cache = null;
        // The cache lookup is skipped when caching is disabled or when the request's Cache-Control
        // header equals "no-cache".
        if (NetworkConfig.isCacheEnabled() && !"no-cache".equals(request.getHeaders().get("Cache-Control"))) {
          cache = CacheManager.getCache(context.request.getUrlString(), context.request.getHeaders());
        }

        if (cache != null) {
          context.call = new CacheCall(context, cache);
        } else {

          context.call = new ApiEndpoint(context, null, null);
        }

        TaskExecutor.submit(context.call, 0);

        // The timeout is armed only after submission, so it counts from the moment the call is
        // queued.
        scheduleTimeout();

        return new TaskFuture(RequestTask.this);
      }
    }

  }
}
