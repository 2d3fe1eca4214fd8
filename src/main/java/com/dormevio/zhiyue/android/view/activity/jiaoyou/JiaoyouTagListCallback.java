/*
 * Handles the tag-list reply for the edit page and passes a non-empty tag list to
 * page.addTagViews. A failed response, a null body, or a null or empty list adds nothing and shows
 * no error.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouListTagBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;
import java.util.ArrayList;

class JiaoyouTagListCallback extends JsonResponseHandler<JiaoYouListTagBean> {

    final JiaoyouEditPage page;

    JiaoyouTagListCallback(JiaoyouEditPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        // The base handler processes the response first; only then is the success flag checked.
        super.onResponse(httpResponse);
        if (httpResponse.isSuccess()) {
            JiaoYouListTagBean jiaoYouListTagBean = (JiaoYouListTagBean) httpResponse.getData();
            if (jiaoYouListTagBean == null) return;
            ArrayList<JiaoYouTagsBean> tagsList = jiaoYouListTagBean.getData();
            if (tagsList == null || tagsList.size() == 0) return;
            page.addTagViews(tagsList);
        }
    }

    /**
     * Returns the bean class that matches the cast of getData() in onResponse.
     */
    @Override
    public Class<JiaoYouListTagBean> parserResultBean() {
        return JiaoYouListTagBean.class;
    }
}
