/*
 * Adapter callback that makes the topic list activity reload: a refresh request reloads with true,
 * and a finished data load reloads with false.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class ListStateListener implements PagedListAdapter.AdapterCallback {
    final TopicListActivity activity;

    ListStateListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isRequesing) {
        activity.reload(true);

    }

    @Override
    public void onDataLoaded(List<Object> items) {
        activity.reload(false);
    }
}
