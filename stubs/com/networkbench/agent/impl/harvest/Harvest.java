// Stand-in for the APM agent's harvest settings (com.networkbench): no server hands out settings
// here, so ANR collection stays off unless a run turns it on.
package com.networkbench.agent.impl.harvest;

public final class Harvest {

    private static volatile boolean anrEnabled;

    private Harvest() {
    }

    public static boolean isAnr_enabled() {
        return anrEnabled;
    }

    public static void setAnr_enabled(boolean enabled) {
        anrEnabled = enabled;
    }
}
