/*
 * Handles the result of a topic search for SubjectSearchActivity. The keyboard is hidden first,
 * whatever the outcome. A non-empty result stores the search cursor in searchNext, filters the
 * topics down to contributable ones, fills searchAdapter and shows the search list. An empty or
 * failed result shows a not-found message and the empty view, and hides both lists.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;
import java.util.List;

class TopicSearchCallback implements QueryTask.QueryCallback {

    final SubjectSearchActivity activity;

    TopicSearchCallback(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception exception, Object data, int what) {
        ViewUtils.hideOrToggleSoftInput(activity.searchEditText, activity.getActivity(), true);
        if (exception == null && data != null) {
            TopicListBeans topicListBeans = (TopicListBeans) data;
            if (topicListBeans.getItems() != null && topicListBeans.getItems().size() > 0) {
                // TopicSearchTask reads searchNext for its next request, so later pages continue
                // from this result.
                activity.searchNext = topicListBeans.getNext() + "";
                List<TopicListBean> topicList = topicListBeans.getItems();
                boolean hasData = false;
                if (topicList != null && topicList.size() > 0) {
                    hasData = true;
                }
                // A cursor of -1 marks the last page; any other value, such as 20, leaves the
                // adapter expecting more.
                final boolean hasMoreData = !StringUtils.equals(topicListBeans.getNext() + "", "-1");
                // finishLoading is called only on this path; the empty and failed paths below only
                // switch views.
                activity.searchAdapter.finishLoading();
                // keep only topics that accept contributions
                List<TopicListBean> dataList = new ArrayList<>();
                if (topicList != null && topicList.size() > 0) {
                    for (int i = 0, s = topicList.size(); i < s; i++) {
                        // A topic whose flag is anything other than 1, such as 0, is dropped
                        // before it reaches the adapter.
                        if (topicList.get(i).getCanContribute() == 1) {
                            dataList.add(topicList.get(i));
                        }
                    }
                }
                activity.searchAdapter.setData(dataList);
                if (!hasData) {
                    activity.searchAdapter.setNoDataMessage(activity.getString(R.string.no_community_message));
                } else {
                    activity.searchAdapter.setHasMore(hasMoreData);
                }
                activity.searchList.setVisibility(View.VISIBLE);
                activity.subjectList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                // An empty item list is handled exactly like a failed query.
                activity.showMessage("未搜索到相关话题");
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.searchList.setVisibility(View.GONE);
                activity.subjectList.setVisibility(View.GONE);
            }
        } else {
            activity.showMessage("未搜索到相关话题");
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.searchList.setVisibility(View.GONE);
            activity.subjectList.setVisibility(View.GONE);
        }
    }
}
