// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a step that can change or answer a request before it is sent.
package anetwork.channel.interceptor;

import anet.channel.request.Request;

import java.util.concurrent.Future;

public interface Interceptor {

    interface Chain {
        Future proceed(Request request, RequestListener listener);
    }

    Future intercept(Chain chain);
}
