/*
 * Adapter callback that sends every data change and every status change to the fragment's
 * updateListState. It ignores the list and the status flag it is given.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class TopicRefreshCallback implements PagedListAdapter.AdapterCallback {
    final RecommendTopicFragment fragment;

    TopicRefreshCallback(RecommendTopicFragment recommendTopicFragment) {
        this.fragment = recommendTopicFragment;
    }

    @Override
    public void onDataChanged(List<Object> list) {
        this.fragment.updateListState();
    }

    @Override
    public void onStatusChanged(boolean status) {
        this.fragment.updateListState();
    }
}
