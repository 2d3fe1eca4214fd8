/*
 * Starts and ends named traces through NBSAppAgent, printing and swallowing any Exception so that
 * it does not reach the caller.
 */
package com.dormevio.zhiyue.android.utils;

import com.networkbench.agent.impl.NBSAppAgent;

public class Tracer {
    public static void beginTracer(String tracerName) {
        try {
            NBSAppAgent.beginTracer(tracerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void endTracer(String tracerName) {
        try {
            NBSAppAgent.endTracer(tracerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
