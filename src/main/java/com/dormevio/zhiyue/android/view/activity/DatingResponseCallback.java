/*
 * Handles the reply to the dating request: when atg() on the response is true, the parsed personal
 * bean's data opens the JiaoYou main screen under the app's JiaoYou clip, using the activity held
 * by the originating DatingAction.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.okhttplib.a.e;

import java.io.IOException;

class DatingResponseCallback extends e {
    final DatingAction datingAction;

    DatingResponseCallback(DatingAction action) {
        this.datingAction = action;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The superclass handler runs first, before any navigation.
        super.onResponse(response);
        if (response.atg()) {
            JiaoYouPersonalBean jiaoYouPersonalBean = (JiaoYouPersonalBean) response.getData();
            // A null bean opens nothing.
            if (jiaoYouPersonalBean != null) {
                ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getJiaoYouClip();
                JiaoYouMainActivity.startWithItem(this.datingAction.activity, clipMeta, jiaoYouPersonalBean.getData());
            }
        }

    }

    /**
     * Names the bean class that onResponse casts getData() to, so the two must stay the same type.
     */
    @Override
    public Class parserResultBean() {
        return JiaoYouPersonalBean.class;
    }
}
