/*
 * Response callback for a personal-profile request. It reports the JiaoyouItemsBean inside a
 * successful reply to the ProfileCallback, and reports null for any other outcome.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;

import java.io.IOException;

final class PersonalInfoCallback extends com.okhttplib.a.e<JiaoYouPersonalBean> {
    final JiaoYouInfoActivity.ProfileCallback callback;

    PersonalInfoCallback(JiaoYouInfoActivity.ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Success needs both response.atg() and a code of 0. Every other path falls through to the
        // null report, so a non-null callback is called exactly once per response.
        if (response.atg()) {
            JiaoYouPersonalBean personal = (JiaoYouPersonalBean)response.getData();
            if (personal != null && personal.getCode() == 0) {
                JiaoyouItemsBean item = personal.getData();
                if (this.callback != null) {
                    this.callback.onProfileLoaded(item);
                }
                return;
            }
        }

        if (this.callback != null) {
            this.callback.onProfileLoaded(null);
        }

    }

    @Override
    public Class<JiaoYouPersonalBean> parserResultBean() {
        return JiaoYouPersonalBean.class;
    }
}
