/*
 * Handles the server's answer to portalSetApp. When the result code is "0", it stores the chosen
 * app id in the user settings and app preferences, launches the splash for that app, and sets
 * RESULT_OK on the activity. In VIP mode it also terminates and finishes the VIP application. Any
 * other code, or a null response, changes nothing.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

import com.dormevio.zhiyue.android.VipApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.SquareSplashIntents;

import java.io.IOException;

class SetAppCallback extends com.okhttplib.a.e<VoActionResult> {
    final SelectAppAdapter adapter;
    final String appId;

    SetAppCallback(SelectAppAdapter adapter, String appId) {
        this.adapter = adapter;
        this.appId = appId;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse != null && httpResponse.getData() != null) {
            VoActionResult bean = (VoActionResult) httpResponse.getData();
            // Only code "0" counts as success; any other code is dropped without a message to the
            // user.
            if (bean != null && StringUtils.equals(bean.getCode(), "0")) {
                adapter.application.getUserSettings().setSubAppId(appId);
                adapter.application.getAppPreferences().setSelectAppId(appId);
                VipApplication vipApp = adapter.application.getVipApplication();
                // VIP mode is read before the splash is started. vipApp is dereferenced only when
                // this flag is true.
                boolean needKillMainActivity = adapter.application.isVipMode();
                SquareSplashIntents.startSquareSplash(adapter.activity, appId);
                adapter.activity.setResult(Activity.RESULT_OK);
                // In VIP mode the VIP application is terminated and finished after the new splash
                // has been started.
                if (needKillMainActivity) {
                    vipApp.onTerminate();
                    vipApp.finish();
                }
            }
        }
    }

    @Override
    public Class<VoActionResult> parserResultBean() {
        return VoActionResult.class;
    }
}
