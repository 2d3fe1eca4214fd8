/*
 * Holds the shared state of one request: the request entity, its sequence number, the listener to
 * notify, the response data (host prefilled from the request URL), a finished flag, the running
 * call and the timeout future. Helpers cancel the call and the timeout and clear them.
 */
package anetwork.channel.unified;

import anetwork.channel.entity.RequestEntity;
import anetwork.channel.interceptor.RequestListener;
import anetwork.channel.statist.ResponseData;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

class RequestContext {

  public final RequestEntity request;
  public final String seqNum;
  public RequestListener listener;
  public volatile ResponseData response = new ResponseData();
  /**
   * The cancel path and the timeout path both use compareAndSet on this flag, so only the first of
   * them to run reports a finish.
   */
  public volatile AtomicBoolean finished = new AtomicBoolean();

  public volatile Call call = null;
  public volatile Future timeoutFuture = null;

  public RequestContext(RequestEntity request, RequestListener listener) {
    this.request = request;
    this.seqNum = request.getSeqNo();
    this.listener = listener;

    response.host = request.getHttpUrl().host();
  }

  /**
   * Interrupts the pending timeout and clears the reference, so a second call does nothing.
   */
  public void cancelTimeout() {
    if (timeoutFuture != null) {
      timeoutFuture.cancel(true);
      timeoutFuture = null;
    }
  }

  public void cancelCall() {
    if (call != null) {
      call.cancel();
      call = null;
    }
  }
}
