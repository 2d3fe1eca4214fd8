/*
 * Pages the list of selectable apps into a LoadMoreListView. The constructor attaches refresh and
 * scroll listeners and asks for the first page at once. loadPage asks appSelectApp for 20 items,
 * starting from the next token of the pages loaded so far. LoadCallback then merges the new page
 * into currentMeta, passes it to the ListCallback, and turns load-more on or off.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public class AppListLoader {
    final Activity activity;
    final LoadMoreListView listView;
    final String appId; // 当前appId
    final ZhiyueApplication application;
    final ZhiyueModel zhiyueModel;
    final ListCallback callback;
    /**
     * Holds every item loaded so far together with the latest page's next token; null means the
     * next request starts from the first page.
     */
    SelectAppMeta currentMeta; // 当前selectapp那一列表
    String lbs;

    public AppListLoader(Activity activity, LoadMoreListView listView, String appId, String lbs, ListCallback callback) {
        super();
        this.activity = activity;
        application = ZhiyueApplication.getInstance();
        this.zhiyueModel = application.getZhiyueModel();
        this.listView = listView;
        this.callback = callback;
        this.appId = appId;
        this.lbs = lbs;
        this.listView.setOnRefreshListener(new RefreshListener(this));
        this.listView.setOnScrollListener(new GlideScrollListener(this));
        // Building a loader also starts a network request, so every new instance reloads from the
        // top.
        loadPage(true);
    }

    /**
     * With false, the list is marked as having no more data and the empty-data image is hidden.
     * With true, a new LoadMoreHandler is installed to fetch the next page.
     */
    final void setLoadMoreEnabled(boolean enable) {
        if (!enable) {
            listView.setNoMoreData();
            listView.setNoDataImageVisible(false);
        } else {
            listView.setMore(new LoadMoreHandler(this));
        }
    }

    /**
     * With reload true, currentMeta is cleared, so next stays "" and the first page is requested.
     * Otherwise the stored next token picks up where the last page ended.
     */
    public void loadPage(boolean reload) {
        if (reload) {
            currentMeta = null;
        }
        String next = "";
        if (currentMeta != null) {
            next = currentMeta.getNext();
        }
        callback.onStart();
        listView.setLoadingData();
        ZhiyueApplication.getInstance().getApiClient().appSelectApp(activity, lbs, next, 20, new LoadCallback(this));
    }

    /**
     * Returns the list view's loading-more state. LoadMoreHandler and RefreshListener treat true
     * as a reason not to start a new load.
     */
    final boolean hasNoMoreData() {
        return listView.isLoadingMore();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    final void stopRefreshIfNeeded() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    final void destroy() {
        stopRefreshIfNeeded();
    }

    public interface ListCallback {
        void onStart();

        void onSuccess(SelectAppMeta appMeta, boolean hasMore);

        void onFail(String err);
    }
}
