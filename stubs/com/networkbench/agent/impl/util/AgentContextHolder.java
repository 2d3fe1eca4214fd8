// Stand-in for the APM agent's context holder (com.networkbench): keeps the application context
// that the agent would have been started with.
package com.networkbench.agent.impl.util;

import android.content.Context;

public final class AgentContextHolder {

    private static final AgentContextHolder INSTANCE = new AgentContextHolder();
    private volatile Context context;

    private AgentContextHolder() {
    }

    public static AgentContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static String getPreferencesName(String packageName) {
        return "NBSAppAgent_" + packageName;
    }
}
