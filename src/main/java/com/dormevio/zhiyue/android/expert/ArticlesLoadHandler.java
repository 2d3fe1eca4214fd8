/*
 * Handles the result of a query for a user's article list and updates the owning panel. It stops
 * the loading state, hands the items to the list adapter and decides whether more pages exist. It
 * also toggles the panel's placeholder view and tells an optional listener that the list loaded,
 * has data, is empty or failed.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/*package*/ class ArticlesLoadHandler implements QueryTask.QueryCallback {

    /*package*/ final UserDynamicsPanel host;

    ArticlesLoadHandler(UserDynamicsPanel host) {
        this.host = host;
    }

    @Override
    public void handle(Exception e, Object result, int what) {
        // The cast assumes the query produced VoArticles; any other result type throws
        // ClassCastException here.
        onArticlesLoaded(e, (VoArticles) result, what);
    }

    @Override
    public void onBegin() {

    }

    public void onArticlesLoaded(Exception e, VoArticles data, int what) {
        // Loading is finished before any branch, so the list leaves its loading state on success,
        // on an empty result and on failure alike.
        host.listAdapter.finishLoading();

        if (e == null && data != null) {
            if (host.dynamicsListener != null) {
                host.dynamicsListener.onLoaded();
            }
            host.listAdapter.setData(data.getItems());
            //to judge whether is the last page
            boolean isEmpty = (data.getItems() == null || data.getItems().size() <= 0);
            // A next value of "-1" marks the last page: for example, next "-1" makes hasMore
            // false, while next "2" keeps it true.
            boolean isLast = StringUtils.equals(data.getNext(), String.valueOf(-1));

            if (!isEmpty) {

                host.listAdapter.setHasMore(!isLast);
                if (host.vipInfo != null && host.vipInfo.getDefaultView() != null)
                    host.vipInfo.getDefaultView().setVisibility(View.GONE);
                if (host.dynamicsListener != null) {
                    host.dynamicsListener.onHasData();
                }
            } else {
                // On an empty page setHasMore is not called, so the previous more-pages state
                // stays. The adapter's no-data text is cleared because the panel placeholder shows
                // its own image and text instead.
                host.listAdapter.setNoDataText("");
                if (host.vipInfo != null && host.vipInfo.getDefaultView() != null) {
                    host.vipInfo.getDefaultView().setVisibility(View.VISIBLE);
                    host.vipInfo.setDefaultImage(R.drawable.pic_dongtai_default);
                    host.vipInfo.setDefaultText("闭关修炼中......");
                }
                if (host.dynamicsListener != null) {
                    host.dynamicsListener.onEmpty();
                }
            }
        } else {
            if (host.dynamicsListener != null) {
                host.dynamicsListener.onFailed();
            }
            // The toast text is the fail string followed by the exception message, or the fail
            // string alone when there was no exception and only the data was null.
            ToastHelper.showToastIfNotNull(host.activity,
                    host.activity.getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
        }
    }

}
