// Replacement of the event bus that the IM SDK ships (io.rong.eventbus) with the members the app
// calls: register(subscriber) finds its public onEvent / onEventMainThread /
// onEventBackgroundThread / onEventAsync methods of one parameter; post(event) calls those whose
// parameter type accepts the event, on the posting thread, the main thread, a background thread
// (the posting one when it is not the main thread) or a new task.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EventBus {

    private final List<Subscription> subscriptions = new ArrayList<Subscription>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "eventbus");
            t.setDaemon(true);
            return t;
        }
    };
    private static final EventBus DEFAULT = new EventBus();
    private final ExecutorService background = Executors.newSingleThreadExecutor(DAEMON);
    private final ExecutorService async = Executors.newCachedThreadPool(DAEMON);

    public static EventBus getDefault() {
        return DEFAULT;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;

        Subscription(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
        }
    }

    public synchronized void register(Object subscriber) {
        // Registering the same subscriber a second time is ignored, and a subscriber with no
        // matching method registers nothing, unlike EventBus, which throws EventBusException in
        // both cases.
        if (isRegistered(subscriber)) {
            return;
        }
        for (Method m : subscriber.getClass().getMethods()) {
            String n = m.getName();
            if (m.getParameterTypes().length == 1 && (n.equals("onEvent") || n.equals("onEventMainThread")
                    || n.equals("onEventBackgroundThread") || n.equals("onEventAsync"))) {
                subscriptions.add(new Subscription(subscriber, m));
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) return true;
        }
        return false;
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) subscriptions.remove(i);
        }
    }

    public void post(final Object event) {
        List<Subscription> targets = new ArrayList<Subscription>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.method.getParameterTypes()[0].isInstance(event)) targets.add(s);
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : targets) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    invoke(s, event);
                }
            };
            String n = s.method.getName();
            if (n.equals("onEventMainThread")) {
                if (onMain) call.run(); else main.post(call);
            } else if (n.equals("onEventBackgroundThread")) {
                if (onMain) background.execute(call); else call.run();
            } else if (n.equals("onEventAsync")) {
                async.execute(call);
            } else {
                call.run();
            }
        }
    }

    private void invoke(Subscription s, Object event) {
        synchronized (this) {
            if (!subscriptions.contains(s)) return;
        }
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e("EventBus", "subscriber " + s.subscriber.getClass().getName() + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e("EventBus", "cannot call " + s.method, e);
        }
    }
}
