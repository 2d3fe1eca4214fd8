/*
 * Applies a loaded page of topic feed items to the topic list activity. Each call first resets the
 * list and its footers. A successful page stores the paging cursor and inform value for the next
 * TopicListQueryTask, then replaces the data on refresh or appends it otherwise. A failure shows
 * the error footer only when the list is empty.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class TopicListLoadCallback implements QueryTask.QueryCallback {
    final TopicListActivity activity;
    /**
     * True for the first page, which replaces the data; false for a load-more page, which appends.
     */
    final boolean isRefresh;

    TopicListLoadCallback(TopicListActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onBegin() {


    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The reset and restored visibility come before any branch, so an earlier error state is
        // cleared on each result.
        activity.feedList.reset();
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.atPublishView.setVisibility(View.VISIBLE);
        // Both the error and loading footers are removed whenever any footer exists; the branches
        // below add back the one they need.
        if (activity.listView.getListView().getFooterViewsCount() > 0) {
            activity.listView.getListView().removeFooterView(activity.getErrorView());
            activity.listView.getListView().removeFooterView(activity.footerView);
        }

        String next;
        if (e == null && result != null && result instanceof TopicListMainBean) {
            TopicListMainBean page = (TopicListMainBean) result;
            // A page without items returns here, after the reset, and leaves the cursor and inform
            // unchanged.
            if (page == null || page.getItems() == null) {
                return;
            }
            // The cursor is saved before the branch so the next query continues from this page.
            activity.cursor = page.getNext();
            activity.inform = page.getInform();

            next = page.getNext();
            List<MixFeedItemBvo> items = page.getItems();
            if (isRefresh) { // 第一页
                if (items.size() > 0) {
                    activity.feedList.setData(items);
                    // A next value of "-1" marks the last page: "-1" sets hasMore to false, and
                    // any other value sets it to true.
                    activity.feedList.setHasMore(!StringUtils.equals(next, "-1"));
                    activity.listView.getListView().removeFooterView(activity.footerView);
                } else {
                    // An empty first page shows the footer view and an empty message text.
                    activity.listView.getListView().addFooterView(activity.footerView);
                    activity.feedList.setEmptyMessage("");

                }
            } else {
                if (activity.listView.getListView().getFooterViewsCount() > 0) {
                    activity.listView.getListView().removeFooterView(activity.footerView);
                }

                // An empty later page appends nothing, but hasMore is still updated from next.
                if (items.size() > 0) {
                    activity.feedList.addData(items);
                }
                activity.feedList.setHasMore(!StringUtils.equals(next, "-1"));

            }
        } else {
            // On error with no items, the error footer appears and the share and publish buttons
            // are hidden; items already shown stay as they are.
            if (activity.feedList.getData().size() == 0) {
                activity.listView.getListView().addFooterView(activity.getErrorView());
                activity.shareButton.setVisibility(View.INVISIBLE);
                activity.atPublishView.setVisibility(View.INVISIBLE);
            }

            activity.feedList.setEmptyMessage("");
        }

    }
}
