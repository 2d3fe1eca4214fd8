/*
 * Handles a page of TopicListBeans for the main topic list. It stores the next-page cursor on the
 * activity, filters the page down to contributable topics, hands them to subjectAdapter and
 * switches the screen to the topic list. An empty page marks the adapter as having no more data,
 * and a failed query shows an error message. Every branch calls finishLoading, so the adapter
 * always leaves its loading state.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;
import java.util.List;

class TopicLoadMoreCallback implements QueryTask.QueryCallback {

    final SubjectSearchActivity activity;

    TopicLoadMoreCallback(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception exception, Object data, int what) {
        if (exception == null && data != null) {
            TopicListBeans topicListBeans = (TopicListBeans) data;
            if (topicListBeans.getItems() != null && topicListBeans.getItems().size() > 0) {
                // The cursor is stored as a string, and TopicLoadMoreTask reads it as the first
                // argument of the next request.
                activity.next = topicListBeans.getNext() + "";
                List<TopicListBean> topicList = topicListBeans.getItems();
                boolean hasData = false;
                if (topicList != null && topicList.size() > 0) {
                    hasData = true;
                }
                // A next value of -1 marks the last page: next 40 gives "40" and hasMoreData true,
                // while -1 gives "-1" and false.
                final boolean hasMoreData = !StringUtils.equals(topicListBeans.getNext() + "", "-1");

                activity.subjectAdapter.finishLoading();
                // keep only topics that accept contributions
                List<TopicListBean> dataList = new ArrayList<>();
                if (topicList != null && topicList.size() > 0) {
                    for (int i = 0, s = topicList.size(); i < s; i++) {
                        // Only a flag equal to exactly 1 passes, so a page with flags 1, 0, 1
                        // yields two rows.
                        if (topicList.get(i).getCanContribute() == 1) {
                            dataList.add(topicList.get(i));
                        }
                    }
                }
                activity.subjectAdapter.setData(dataList);
                if (!hasData) {
                    activity.subjectAdapter.setNoDataMessage(activity.getString(R.string.no_community_message));
                } else {
                    activity.subjectAdapter.setHasMore(hasMoreData);
                }
                // Showing the topic list hides the search list and the empty view, the reverse of
                // what TopicSearchCallback does on success.
                activity.subjectList.setVisibility(View.VISIBLE);
                activity.searchList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.subjectAdapter.finishLoading();
                activity.subjectAdapter.setNoMoreData();
            }
        } else {
            activity.subjectAdapter.finishLoading();
            activity.showMessage("加载失败，请重试");
        }
    }
}
