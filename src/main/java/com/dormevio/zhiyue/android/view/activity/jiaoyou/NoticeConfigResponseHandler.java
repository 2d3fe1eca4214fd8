/*
 * Reply handler for the notice-config request sent by SettingPresenter. The reply is applied to
 * the switches only when response.atg() is true, the bean is present, its code is 0 and its data
 * is present. A non-zero code shows the server message as a toast unless the message is empty.
 * Every other case is dropped without feedback.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouNoticeConfigBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouNoticeConfigDataBean;

import java.io.IOException;

class NoticeConfigResponseHandler extends com.okhttplib.a.e<JiaoYouNoticeConfigBean> {
    final SettingPresenter settingPresenter;

    NoticeConfigResponseHandler(SettingPresenter settingPresenter) {
        this.settingPresenter = settingPresenter;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.atg()) {
            JiaoYouNoticeConfigBean data = (JiaoYouNoticeConfigBean) response.getData();
            if (data != null) {

                if (data.getCode() == 0) {

                    JiaoYouNoticeConfigDataBean dataBean = data.getData();
                    if (dataBean != null) {
                        settingPresenter.applyNoticeConfig(dataBean);
                    }
                } else {
                    String msg = data.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        settingPresenter.showToast(msg);
                    }
                }
            }
        }

    }

    /**
     * Tells the base class which bean type to parse the reply into; it must match the cast in
     * onResponse.
     */
    @Override
    public Class<JiaoYouNoticeConfigBean> parserResultBean() {
        return JiaoYouNoticeConfigBean.class;
    }
}
