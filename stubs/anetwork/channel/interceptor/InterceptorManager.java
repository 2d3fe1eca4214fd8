// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the registered interceptors, in order.
package anetwork.channel.interceptor;

import java.util.concurrent.CopyOnWriteArrayList;

public final class InterceptorManager {

    private static final CopyOnWriteArrayList<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<Interceptor>();

    private InterceptorManager() {
    }

    public static void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !INTERCEPTORS.contains(interceptor)) INTERCEPTORS.add(interceptor);
    }

    public static void removeInterceptor(Interceptor interceptor) {
        INTERCEPTORS.remove(interceptor);
    }

    public static int getSize() {
        return INTERCEPTORS.size();
    }

    public static Interceptor getInterceptor(int index) {
        return INTERCEPTORS.get(index);
    }
}
