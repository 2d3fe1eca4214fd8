/*
 * Reply handler for the personal-profile request, bound to one JiaoYouProfileView. When
 * response.atg() is true and the code is 0, the profile bean is stored in the view's static data
 * field, then bound to the view, then the view's listeners are attached, in that order. A non-zero
 * code toasts the server message if it is non-empty.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;

import java.io.IOException;

class PersonalResponseHandler extends com.okhttplib.a.e<JiaoYouPersonalBean> {
    final JiaoYouProfileView presenter;

    PersonalResponseHandler(JiaoYouProfileView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.atg()) {
            JiaoYouPersonalBean bean = (JiaoYouPersonalBean) response.getData();
            if (bean != null) {
                if (bean.getCode() == 0) {
                    JiaoyouItemsBean itemsBean = bean.getData();
                    if (itemsBean != null) {
                        // The field is static, so the last loaded profile is shared by every
                        // JiaoYouProfileView instance, not just this presenter.
                        JiaoYouProfileView.data = itemsBean;
                        presenter.bindUserInfo(itemsBean);
                        presenter.initListener();
                    }
                } else {
                    String msg = bean.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        presenter.showToast(msg);
                    }
                }
            }
        }
    }

    @Override
    public Class<JiaoYouPersonalBean> parserResultBean() {
        return JiaoYouPersonalBean.class;
    }
}
