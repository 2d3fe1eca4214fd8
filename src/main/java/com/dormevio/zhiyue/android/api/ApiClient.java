/*
 * Lets background jobs ask the server for its hosts outside a screen, going through the
 * application's shared client and turning every failure into null.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.utils.Logger2;

/**
 * Calls of the API that background jobs make outside a screen, through the application's client.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    /**
     * Asks the server which hosts to use (main, backup, image) for the signed-in user whose token
     * is given. Null when the query fails or nobody is signed in.
     */
    public static HostQueryResult queryHosts(String token) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The token only decides whether to ask: getHost is called without it.
        if (app == null || token == null || token.length() == 0) {
            return null;
        }
        try {
            return app.getApi().getHost();
        } catch (Exception e) {
            Logger2.error(TAG, e);
            return null;
        }
    }
}
