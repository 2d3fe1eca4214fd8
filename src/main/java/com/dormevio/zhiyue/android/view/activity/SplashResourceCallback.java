/*
 * Handles the app resource HTTP response for SplashActivityBase. The body is parsed as
 * AppResource; when atg() is true and the data is a non-null AppResource, a callback built with
 * type 1 passes it to the activity's onAppResource.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.okhttplib.a.e;

import java.io.IOException;

class SplashResourceCallback extends e {
    final SplashActivityBase activity;
    final int type;

    SplashResourceCallback(SplashActivityBase splashActivityBase, int i) {
        this.activity = splashActivityBase;
        this.type = i;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        Object data;
        super.onResponse(httpResponse);
        if (httpResponse.atg()) {
            data = httpResponse.getData();
            if (data != null && (data instanceof AppResource)) {
                AppResource appResource = (AppResource) data;
                // Any other type ends after parsing and the response is not used.
                if (this.type == 1) {
                    Logger2.d("SplashActivityBase", "appBoot ");
                    this.activity.onAppResource(appResource);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return AppResource.class;
    }
}
