/*
 * Stores a personal-info response on the host. On success with code 0 and data, the returned item
 * becomes host.currentItem. The first comma-separated entry of its imageId becomes
 * host.pendingAction, which TipDialogResponse later passes to LoadingDialog.
 */
package com.dormevio.zhiyue.android.expert;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;

class PersonalInfoResponse extends JsonResponseHandler<JiaoYouPersonalBean> {
    final MeetCardPresenter host;

    PersonalInfoResponse(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            JiaoYouPersonalBean jiaoyouPersonal = (JiaoYouPersonalBean) response.getData();
            if (jiaoyouPersonal != null && jiaoyouPersonal.getCode() == 0) {
                JiaoyouItemsBean data = jiaoyouPersonal.getData();
                if (data != null) {
                    // Set before the imageId check, so currentItem is replaced even when the item
                    // has no images.
                    host.currentItem = data;
                    String imageId = host.currentItem.getImageId();
                    if (!TextUtils.isEmpty(imageId)) {
                        // For example, imageId "a,b,c" gives pendingAction "a". An empty or null
                        // imageId leaves the previous pendingAction in place.
                        String[] split = imageId.split(",");
                        if (split != null && split.length > 0) {
                            host.pendingAction = split[0];
                        }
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
