/*
 * Replaces the thank-list adapter's contents with the first page after a refresh and resets the
 * cursor used by later load-more requests.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankData;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;

import java.io.IOException;
import java.util.List;

class ThankListRefreshCallback extends com.okhttplib.a.e {
    final MutualThankListActivity activity;

    ThankListRefreshCallback(MutualThankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Stopped before the response is checked, so failed replies also end the refresh.
        activity.refreshLayout.finishRefresh();
        if (response.atg()) {
            MutualNewThankData data = (MutualNewThankData) response.getData();
            if (data != null) {
                List<MutualNewThankItem> items = data.getItems();
                // A missing or empty item list leaves both the adapter and the cursor untouched,
                // so the old contents and old cursor remain after an empty refresh.
                if (items != null && items.size() > 0) {
                    activity.thankAdapter.setData(items);
                    activity.cursor = data.getNext();
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return MutualNewThankData.class;
    }
}
