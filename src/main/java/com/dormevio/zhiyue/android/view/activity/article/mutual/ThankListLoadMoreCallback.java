/*
 * Appends the next page of thank items to the thank-list adapter after a load-more request. It
 * also advances the activity's cursor, which the refresh callback sets as well.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankData;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;

import java.io.IOException;
import java.util.List;

class ThankListLoadMoreCallback extends com.okhttplib.a.e {
    final MutualThankListActivity activity;

    ThankListLoadMoreCallback(MutualThankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        activity.refreshLayout.finishLoadMore();
        if (response.atg()) {
            MutualNewThankData data = (MutualNewThankData) response.getData();
            if (data != null) {
                // The cursor advances whenever data is present, even if the page holds no items.
                // The refresh callback, by contrast, only moves it when items arrive.
                activity.cursor = data.getNext();
                List<MutualNewThankItem> items = data.getItems();
                if (items != null && items.size() > 0) {
                    activity.thankAdapter.appendData(items);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return MutualNewThankData.class;
    }
}
