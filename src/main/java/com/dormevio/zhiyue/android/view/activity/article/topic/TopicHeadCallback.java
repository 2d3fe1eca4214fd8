/*
 * Applies the loaded topic header to the topic list activity. On success it records the contribute
 * flag, shows or hides the publish layout, binds the header and installs it on the feed list; on
 * failure it can only fall back to an empty view.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class TopicHeadCallback implements QueryTask.QueryCallback {
    final TopicListActivity activity;
    TopicHeadCallback(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }


    @Override
    public void handle(Exception e, Object result, int count) {
        handleHeadResult(e, (TopicListHeadMainBean) result, count);
    }


    public void handleHeadResult(Exception e, TopicListHeadMainBean headBean,
                                 int count) {
        if (e == null && headBean != null) {
            activity.canContribute = headBean.getCanContribute();

            // A contribute flag of 0 hides the publish layout; any other value shows it.
            if (activity.canContribute == 0)
               activity.atPublishLayout.setVisibility(View.GONE);
            else
                activity.atPublishLayout.setVisibility(View.VISIBLE);
           activity.bindHead(headBean);
            activity.feedList.setHeader(activity.headView);
        } else {
            // On failure, the empty view replaces the header only while the feed has no items, so
            // a list with items keeps its current header.
            if (activity.feedList.getData().size() == 0) {
                activity.feedList.setHeader(activity.getEmptyView());
            }
        }

    }
}
