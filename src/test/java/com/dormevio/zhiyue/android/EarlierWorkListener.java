/*
 * JUnit RunListener that, at the start of every test, polls all live threads and waits until none
 * of them is running or blocked inside application code. A thread counts as busy when any frame in
 * its stack belongs to a class outside the excluded framework prefixes. The wait gives up after
 * ten seconds of real time, and the test then starts anyway.
 */
package com.dormevio.zhiyue.android;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.util.Map;

/**
 * Test support (surefire's listener): before a test starts, waits until the background work of the
 * tests before it (their HTTP calls, image loads and tasks) has ended. That work posts to the main
 * looper, and what it posts while Robolectric sets up the next test's application runs there before
 * the application exists; posted before, it is cleared with the looper.
 */
public class EarlierWorkListener extends RunListener {

    /**
     * Prefixes of framework classes; every other class name, including the app's and the test
     * helpers', counts as app code.
     */
    static final String[] NOT_THE_APPS = {"java.", "jdk.", "sun.", "com.sun.", "org.junit.",
            "org.apache.maven.", "org.robolectric."};

    @Override
    public void testStarted(Description description) throws InterruptedException {
        // The ten-second limit keeps a thread that never finishes from hanging the whole run;
        // busy() is rechecked every 5 ms until then.
        long end = System.currentTimeMillis() + 10000;
        while (busy() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
    }

    /** Whether a thread other than this one runs (or waits on a lock in) the app's or a stub's code. */
    static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            // The polling thread is skipped, and WAITING or TIMED_WAITING threads are ignored, so
            // idle pool threads parked in app code do not count as work.
            if (thread.getKey() != Thread.currentThread()
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (isTheApps(frame.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static boolean isTheApps(String className) {
        for (String prefix : NOT_THE_APPS) {
            if (className.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
