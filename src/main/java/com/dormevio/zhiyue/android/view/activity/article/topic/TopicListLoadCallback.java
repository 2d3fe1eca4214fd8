package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

/**
 * Handles one page of topic list results; isRefresh tells a first-page load apart from loading
 * more.
 */
class TopicListLoadCallback implements QueryTask.QueryCallback {
    final TopicListActivity activity;
    final boolean isRefresh;

    TopicListLoadCallback(TopicListActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onBegin() {


    }

    @Override
    public void handle(Exception e, Object obj, int tag) {
        // The list state and the error and footer views are reset first, so each response starts
        // from a clean list.
        activity.feedList.reset();
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.atPublishView.setVisibility(View.VISIBLE);
        if (((ListView) (activity).listView.getListView()).getFooterViewsCount() > 0) {
            ((ListView) (activity).listView.getListView()).removeFooterView(activity.getErrorView());
            ((ListView) (activity).listView.getListView()).removeFooterView(activity.footerView);
        }

        String next;
        if (e == null && obj != null && obj instanceof TopicListMainBean) {
            TopicListMainBean zongheBean = (TopicListMainBean) obj;
            // A bean with no item list is ignored, and cursor and inform keep their old values.
            if (zongheBean == null || zongheBean.getItems() == null) {
                return;
            }
            // The cursor is saved for the next page request.
            activity.cursor = zongheBean.getNext();
            activity.inform = zongheBean.getInform();

            next = zongheBean.getNext();
            List<MixFeedItemBvo> items = zongheBean.getItems();
            if (isRefresh) { // 第一页
                if (items.size() > 0) {
                    activity.feedList.setData(items);
                    // A next cursor of "-1" turns off further paging.
                    activity.feedList.setHasMore(!StringUtils.equals(next, "-1"));
                    ((ListView) (activity).listView.getListView()).removeFooterView(activity.footerView);
                } else {
                    ((ListView) (activity).listView.getListView()).addFooterView(activity.footerView);
                    // An empty first page shows the footer view instead of list rows.
                    activity.feedList.setEmptyMessage("");

                }
            } else {
                // A later page removes the footer before new items are appended.
                if (((ListView) (activity).listView.getListView()).getFooterViewsCount() > 0) {
                    ((ListView) (activity).listView.getListView()).removeFooterView(activity.footerView);
                }

                if (items.size() > 0) {
                    activity.feedList.addData(items);
                }
                activity.feedList.setHasMore(!StringUtils.equals(next, "-1"));

            }
        } else {
            // On failure the error footer is shown, and share and publish are hidden, only when no
            // data is on screen yet; rows already shown stay.
            if (activity.feedList.getData().size() == 0) {
                ((ListView) (activity).listView.getListView()).addFooterView(activity.getErrorView());
                activity.shareButton.setVisibility(View.INVISIBLE);
                activity.atPublishView.setVisibility(View.INVISIBLE);
            }

            activity.feedList.setEmptyMessage("");
        }

    }
}
