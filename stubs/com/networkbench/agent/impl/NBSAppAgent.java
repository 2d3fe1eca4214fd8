// Stand-in for the APM agent's entry point (com.networkbench): no agent is started and nothing is
// reported here. It keeps the user identifier and the open tracers so the calls keep their meaning.
package com.networkbench.agent.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NBSAppAgent {

    private static volatile String userIdentifier;
    private static final Map<String, Long> TRACERS = new ConcurrentHashMap<String, Long>();

    private NBSAppAgent() {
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
