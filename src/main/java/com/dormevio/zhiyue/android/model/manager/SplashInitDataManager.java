/*
 * Counts finished splashes, remembers how long the last one took and tells registered callbacks of
 * each finish, passing the elapsed time.
 */
package com.dormevio.zhiyue.android.model.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts how often the splash finished (on time or by timeout) and how long it took; listeners
 * hear each finish.
 */
public class SplashInitDataManager {

    public interface Callback {
        void done(long elapsedMillis);
    }

    private final List<Callback> callbacks = new ArrayList<Callback>();
    private int splashCount;
    private long lastElapsed;

    /**
     * One more finished splash, which took elapsedMillis.
     */
    public void splashCountPlus(long elapsedMillis) {
        List<Callback> listeners;
        synchronized (this) {
            splashCount++;
            lastElapsed = elapsedMillis;
            // Callbacks run on a copy taken under the lock and are called after the lock is
            // released, so a callback may add or remove callbacks, or read the counters, without a
            // ConcurrentModificationException or a wait on this lock.
            listeners = new ArrayList<Callback>(callbacks);
        }
        for (Callback c : listeners) {
            c.done(elapsedMillis);
        }
    }

    public synchronized int getSplashCount() {
        return splashCount;
    }

    public synchronized long getLastElapsed() {
        return lastElapsed;
    }

    public synchronized void addCallback(Callback callback) {
        // Null is ignored and a callback already registered is not added twice, so each callback
        // hears a finish only once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }
}
