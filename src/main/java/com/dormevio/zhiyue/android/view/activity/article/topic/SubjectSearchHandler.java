/*
 * Applies a topic-list page to the activity's subjectAdapter. It stores the page cursor in the
 * activity's next field, which SubjectSearchQueryTask sends with the following request. It keeps
 * only topics that accept contributions and tells the adapter whether another page exists. Errors
 * show a retry message, and an empty page clears the list and stops loading.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

import java.util.ArrayList;
import java.util.List;

class SubjectSearchHandler implements QueryTask.QueryCallback {
    final SubjectSearchActivity searchActivity;

    SubjectSearchHandler(SubjectSearchActivity subjectSearchActivity) {
        searchActivity = subjectSearchActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int total) {
        if (ex != null || result == null) {
            // On failure the adapter and next keep their old values, so a retry asks for the same
            // page.
            searchActivity.showMessage("加载失败，请重试");
            return;
        }

        TopicListBeans topicListBeans = (TopicListBeans) result;

        // An empty page clears the list and stops paging without updating next.
        if (topicListBeans.getItems() == null || topicListBeans.getItems().size() <= 0) {
            searchActivity.subjectAdapter.clear();
            searchActivity.subjectAdapter.setNoMoreData();
            return;
        }

        // Example: a next of 20 becomes "20", which the next SubjectSearchQueryTask passes as the
        // start of the page.
        searchActivity.next = topicListBeans.getNext() + "";
        List retList = topicListBeans.getItems();
        int count = 0;
        boolean hasMoreUsers = false;

        if (retList != null && retList.size() > 0) {
            count = retList.size();
        }

        // "-1" is the only value that ends paging; the check compares the string form of
        // getNext().
        hasMoreUsers = !StringUtils.equals(topicListBeans.getNext() + "", "-1");

        // The adapter is cleared first, so each page replaces what was shown instead of being
        // added below it.
        searchActivity.subjectAdapter.clear();
        List<Object> canContributeList = new ArrayList();
        if (retList != null && retList.size() > 0) {
            int size = retList.size();
            for (int i = 0; i < size; i++) {
                // Keeps a topic only when getCanContribute() equals exactly 1.
                if (((TopicListBean) retList.get(i)).getCanContribute() == 1) {
                    canContributeList.add(retList.get(i));
                }
            }
        }
        searchActivity.subjectAdapter.appendItems(canContributeList);
        // count is the unfiltered page size, so a page whose topics are all filtered out still
        // calls setHasMore and shows an empty list.
        if (count == 0) {
            searchActivity.subjectAdapter.showEmptyMessage(searchActivity.getString(R.string.no_community_message));
        } else {
            searchActivity.subjectAdapter.setHasMore(hasMoreUsers);
        }
    }
}
