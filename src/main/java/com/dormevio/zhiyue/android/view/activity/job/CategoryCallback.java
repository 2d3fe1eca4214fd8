/*
 * Handles the recommended-category response for ExactPushActivity. When the request succeeds with
 * code 0 and a non-null list, it replaces the activity's category adapter data with that list.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import com.dormevio.zhiyue.android.model.meta.job.CategoryBean;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.okhttplib.HttpResult;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;
import java.util.List;

class CategoryCallback extends JsonResponseHandler {
    final ExactPushActivity activity;

    CategoryCallback(ExactPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResult response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            CategoryBean data = (CategoryBean) response.getData();
            if (data == null) return;
            // A nonzero code, a null body or a null list leaves the adapter untouched and shows no
            // message, unlike ResumeCallback, which toasts the server message.
            if (data.getCode() == 0) {
                if (data.getData() == null) return;
                List<CategoryItemBean> itemBeans = data.getData();
                activity.categoryAdapter.setData(itemBeans);
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return CategoryBean.class;
    }
}
