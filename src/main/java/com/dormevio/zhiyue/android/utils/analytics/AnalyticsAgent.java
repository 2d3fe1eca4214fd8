/*
 * Keeps a bounded in-memory log of events, errors and page visits behind static methods, with the
 * events list as shared state guarded by its own lock. Every entry point builds an Event stamped
 * with the current time and passes it to record, which trims the list and optionally writes to the
 * log; getEvents copies the list and onKillProcess drains it. The current page lives apart in a
 * volatile field set by onResume and cleared by onPause. The debug flag is only stored and
 * returned here.
 */
package com.dormevio.zhiyue.android.utils.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's statistics agent. No statistics service is reached from here: each event, error and
 * page visit is recorded in memory (the newest MAX_EVENTS), and written to the log when logging is
 * on. getEvents gives what was recorded, oldest first.
 */
public final class AnalyticsAgent {

    static final String TAG = "AnalyticsAgent";

    static final int MAX_EVENTS = 500;

    /**
     * One recorded thing: its id ("error" and "page" for errors and page visits), the label, and
     * when it happened.
     */
    public static final class Event {
        public final String id;
        public final String label;
        public final long time;

        Event(String id, String label) {
            this.id = id;
            this.label = label;
            // The time is taken when the Event is built, that is when the call reaches this class.
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            // A null label gives just the id, e.g. "page"; otherwise id and label, e.g. "click:
            // share".
            return label == null ? id : id + ": " + label;
        }
    }

    private static final List<Event> events = new ArrayList<Event>();

    private static volatile boolean debugMode;

    private static volatile boolean logEnabled;

    private static volatile String currentPage;

    private AnalyticsAgent() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void onEvent(Context context, String eventId) {
        record(new Event(eventId, null));
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(new Event(eventId, label));
    }

    public static void reportError(Context context, Throwable error) {
        // A null Throwable is still recorded, as an error with a null label; otherwise the label
        // is the full stack trace text.
        record(new Event("error", error == null ? null : Log.getStackTraceString(error)));
    }

    public static void reportError(Context context, String message) {
        record(new Event("error", message));
    }

    /**
     * A screen came to the front: it is the page the next events belong to.
     */
    public static void onResume(Context context) {
        // The page is the simple class name of the context, so all screens of one class share a
        // name, and a null context records a page event with a null label.
        currentPage = context == null ? null : context.getClass().getSimpleName();
        record(new Event("page", currentPage));
    }

    public static void onPause(Context context) {
        currentPage = null;
    }

    public static String getCurrentPage() {
        return currentPage;
    }

    /**
     * The process is about to end: the events recorded so far are written to the log once more
     * and dropped.
     */
    public static void onKillProcess(Context context) {
        // Logging and clearing happen under the same lock, so an event recorded meanwhile waits
        // and lands in the emptied list rather than being dropped unlogged.
        synchronized (events) {
            for (Event e : events) {
                Log.i(TAG, e.toString());
            }
            events.clear();
        }
    }

    public static List<Event> getEvents() {
        synchronized (events) {
            // Returns a snapshot: later events don't appear in it, and the caller can't change it.
            return Collections.unmodifiableList(new ArrayList<Event>(events));
        }
    }

    private static void record(Event event) {
        synchronized (events) {
            // Once the list holds MAX_EVENTS (500), the oldest is dropped before adding, so the
            // 501st event pushes out the first.
            if (events.size() >= MAX_EVENTS) {
                events.remove(0);
            }
            events.add(event);
        }
        // The log write is outside the lock, so a slow log call doesn't hold up other threads that
        // are recording.
        if (logEnabled) {
            Log.d(TAG, event.toString());
        }
    }
}
