// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: its one-time setup (keeps the application context).
package anetwork.channel.setup;

import android.content.Context;

public final class NetworkSetup {

    private static volatile Context appContext;

    private NetworkSetup() {
    }

    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
