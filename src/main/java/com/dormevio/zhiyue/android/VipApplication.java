/*
 * Tracks the one portal app that runs now through a class-wide reference: each new instance
 * becomes current, and getCurrent reads that reference, not this instance. All access to it locks
 * on the class, so every thread sees the latest.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * In VIP (portal) mode the app runs one of the portal's apps: this is that app, with its id and
 * model. Selecting another app terminates it and closes its screens.
 */
public class VipApplication {

    private static VipApplication current;

    private final ZhiyueApplication host;
    private final String appId;
    private final ZhiyueModel zhiyueModel;

    public VipApplication(ZhiyueApplication host, String appId, ZhiyueModel zhiyueModel) {
        this.host = host;
        this.appId = appId;
        this.zhiyueModel = zhiyueModel;
        synchronized (VipApplication.class) {
            current = this;
        }
    }

    /**
     * The app that runs now; null once it was terminated.
     */
    public VipApplication getCurrent() {
        synchronized (VipApplication.class) {
            return current;
        }
    }

    public String getAppId() {
        return appId;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public void onTerminate() {
        synchronized (VipApplication.class) {
            // The check stops an older instance from clearing a newer one that has taken over.
            if (current == this) {
                current = null;
            }
        }
    }

    /**
     * Closes the screens of the app.
     */
    public void finish() {
        // With null, only the screens on the activity stack are closed.
        host.exitApp(null);
    }
}
