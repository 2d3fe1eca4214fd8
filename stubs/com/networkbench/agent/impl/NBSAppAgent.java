// Stand-in for the APM agent's entry point (com.networkbench): nothing is reported here. start keeps
// the application's context and starts the agent's ANR watcher on the system's trace directory
// (where that directory exists); the user identifier and the open tracers are kept so the calls
// keep their meaning.
package com.networkbench.agent.impl;

import android.content.Context;
import android.os.FileObserver;

import com.networkbench.agent.impl.anr.AnrFileObserver;
import com.networkbench.agent.impl.util.AgentContextHolder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NBSAppAgent {

    private static volatile String userIdentifier;
    private static final Map<String, Long> TRACERS = new ConcurrentHashMap<String, Long>();
    static final String ANR_DIR = "/data/anr/";
    private static AnrFileObserver anrObserver;

    private NBSAppAgent() {
    }

    /**
     * Starts the agent for the application: its context, and the process's one ANR watcher on ANR_DIR
     * (a watcher holds a system file-watch instance until the process ends, so a later start keeps it).
     */
    public static synchronized void start(Context context) {
        AgentContextHolder.getInstance().setContext(context);
        if (anrObserver != null) {
            return;
        }
        anrObserver = new AnrFileObserver(context.getApplicationContext(), ANR_DIR, FileObserver.CLOSE_WRITE);
        if (new File(ANR_DIR).isDirectory()) {
            anrObserver.startWatching();
        }
    }

    /** The ANR watcher of the last start, or null before one. */
    public static synchronized AnrFileObserver getAnrObserver() {
        return anrObserver;
    }

    public static void setUserIdentifier(String id) {
        userIdentifier = id;
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }

    public static void beginTracer(String name) {
        if (name != null) {
            TRACERS.put(name, System.nanoTime());
        }
    }

    /** Closes the tracer; returns its length in ms, or -1 when it was not begun. */
    public static long endTracer(String name) {
        Long start = name == null ? null : TRACERS.remove(name);
        return start == null ? -1 : (System.nanoTime() - start) / 1000000L;
    }
}
