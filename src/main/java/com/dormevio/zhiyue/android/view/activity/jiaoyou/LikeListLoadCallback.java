/*
 * Ends a like-list load. On HTTP success with a body, it lets the list view apply the page, then
 * shows the empty view when the adapter has no rows and hides it otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeListBean;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;

class LikeListLoadCallback extends JsonResponseHandler<JiaoYouLikeListBean> {
    final JiaoyouLikeListView owner;

    LikeListLoadCallback(JiaoyouLikeListView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse.isSuccess()){
            JiaoYouLikeListBean model = (JiaoYouLikeListBean) httpResponse.getData();
            // A null body stops the indicators and returns, and so does a failed response.
            if (model == null) {
                owner.refreshLayout.endRefreshing();
                owner.refreshLayout.endLoadingMore();
                return;
            }
            owner.onLikeListLoaded(model);
            // This is checked after onLikeListLoaded, so visibility reflects the rows just set or
            // appended; an empty later page keeps the earlier rows, so the empty view stays
            // hidden.
            if (owner.adapter.getData() == null || owner.adapter.getData().size() == 0) {
                owner.emptyView.setVisibility(View.VISIBLE);
            } else {
                owner.emptyView.setVisibility(View.GONE);
            }
            // Both indicators are stopped on every path, because the same callback serves both
            // refresh and load-more.
            owner.refreshLayout.endRefreshing();
            owner.refreshLayout.endLoadingMore();
        } else {
            owner.refreshLayout.endRefreshing();
            owner.refreshLayout.endLoadingMore();
        }
    }

    @Override
    public Class<JiaoYouLikeListBean> parserResultBean() {
        return JiaoYouLikeListBean.class;
    }
}
