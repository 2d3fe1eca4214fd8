/*
 * Click handler that takes the user from the phone-verify screen to the user agreement page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;

/**
 * "验证表明您同意我们的…": opens the user agreement in the in-app browser.
 */
class AgreementClickListener implements View.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    AgreementClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The page address is built from apiHostUrl plus a fixed file name, so it follows
        // whichever host the API is pointed at; "用户协议" is passed as the browser title.
        InternalBrowserIntents.openBrowser(activity, ApiEndpoint.apiHostUrl() + "agreement.html", "用户协议");
    }
}
