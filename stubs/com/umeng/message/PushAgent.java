// Stand-in for the Umeng push SDK's agent (com.umeng.message): no Umeng server is reached here;
// it notes that the app started.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private int appStarts;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public synchronized void onAppStart() {
        appStarts++;
    }

    public synchronized int getAppStarts() {
        return appStarts;
    }
}
