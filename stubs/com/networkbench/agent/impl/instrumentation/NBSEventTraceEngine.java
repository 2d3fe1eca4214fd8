// Stand-in for the APM agent's UI event tracer (com.networkbench): the app calls it around every
// click, item click and page change. No agent reports anywhere here; the tracer keeps the event
// that is running on the calling thread so that the enter/exit pairs stay balanced.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSEventTraceEngine {

    private static final ThreadLocal<String> CURRENT = new ThreadLocal<String>();

    private NBSEventTraceEngine() {
    }

    private static void enter(String kind, Object owner) {
        CURRENT.set(kind + ":" + (owner == null ? "" : owner.getClass().getName()));
    }

    private static void exit() {
        CURRENT.remove();
    }

    /** The event being handled on this thread, or null. */
    public static String currentEvent() {
        return CURRENT.get();
    }

    public static void onClickEventEnter(View view, Object owner) {
        enter("click", owner);
    }

    public static void onClickEventExit() {
        exit();
    }

    public static void onItemClickEnter(View view, int position, Object owner) {
        enter("itemClick#" + position, owner);
    }

    public static void onItemClickExit() {
        exit();
    }

    public static void onPageSelectedEnter(int position, Object owner) {
        enter("pageSelected#" + position, owner);
    }

    public static void onPageSelectedExit() {
        exit();
    }
}
