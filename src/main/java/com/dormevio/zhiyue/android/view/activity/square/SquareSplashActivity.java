/*
 * Before the launcher's splash runs, records the app id from the intent as the current app in the
 * user settings and the app preferences, and names it in the API's request headers. A blank id
 * leaves the previous app in place. super.onCreate is called last so the splash starts with the
 * chosen app already set.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.http.ApiRequestHeaders;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.intent.SquareSplashIntents;

/**
 * The start of an app chosen in the portal (a region's app or one from the app list): makes it the
 * current app, then runs the launcher's start for it and opens its home frame.
 */
public class SquareSplashActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String appId = SquareSplashIntents.getAppId(getIntent());
        if (StringUtils.isNotBlank(appId)) {
            ZhiyueApplication app = (ZhiyueApplication) getApplication();
            app.getUserSettings().setSubAppId(appId);
            app.getAppPreferences().setSelectAppId(appId);
            // The requests from now on are the chosen app's.
            ((ApiRequestHeaders) app.getApi().getAuthHandler()).setAppName(appId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean choosesRegion() {
        return false;
    }
}
