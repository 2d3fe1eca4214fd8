/*
 * Takes a topic-list query result and loads it into the activity's searchAdapter. A failure shows
 * a retry message and an empty page clears the list and stops paging. Otherwise it keeps the
 * next-page marker, replaces the list with only the topics that accept contributions, and sets
 * whether more pages follow.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

import java.util.ArrayList;
import java.util.List;

class SubjectListHandler implements QueryTask.QueryCallback {
	final SubjectSearchActivity searchActivity;
	
	SubjectListHandler(SubjectSearchActivity subjectSearchActivity) {
		searchActivity = subjectSearchActivity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception ex, Object result, int total) {
		// The Chinese message reads "load failed, please retry"; the adapter is left unchanged on
		// this path.
		if (ex != null || result == null) {
			searchActivity.showMessage("加载失败，请重试");
			return;
		}

		TopicListBeans topicListBeans = (TopicListBeans) result;

		if (topicListBeans.getItems() == null
				|| topicListBeans.getItems().size() <= 0) {
			searchActivity.searchAdapter.clear();
			searchActivity.searchAdapter.setNoMoreData();
			return;
		}

		// The next-page marker is stored as a string in the activity's keyword field, e.g. a next
		// of 40 becomes "40".
		searchActivity.keyword = topicListBeans.getNext() + "";
		List retList = topicListBeans.getItems();
		int count = 0;
		boolean hasMoreUsers = false;

		if (retList != null && retList.size() > 0) {
			count = retList.size();
		}

		// Only the value "-1" means no further page; any other value, such as "40", enables
		// paging.
		hasMoreUsers = !StringUtils.equals(topicListBeans.getNext() + "", "-1");

		// Clearing before appending means each response replaces the list rather than extending
		// it.
		searchActivity.searchAdapter.clear();
		List<Object> canContributeList = new ArrayList();
		if (retList != null && retList.size() > 0) {
			int size = retList.size();
			for (int i = 0; i < size; i++) {
				// Only topics whose getCanContribute() is 1 are kept; 0 or any other value drops
				// the topic.
				if (((TopicListBean) retList.get(i)).getCanContribute() == 1) {
					canContributeList.add(retList.get(i));
				}
			}
		}
		searchActivity.searchAdapter.appendItems(canContributeList);

		// count is taken before filtering, so when every topic is filtered out, setHasMore still
		// runs and the list shows no rows.
		if (count == 0) {
			searchActivity.searchAdapter.showEmptyMessage(searchActivity
					.getString(R.string.no_community_message));
		} else {
			searchActivity.searchAdapter.setHasMore(hasMoreUsers);
		}
	};

}
