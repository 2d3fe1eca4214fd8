/*
 * Forwards the paged adapter's events to the attention fragment: a refresh calls reload(true) and
 * a load-more calls reload(false), ignoring the succeed flag and the loaded elements.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class AttentionAdapterCallback implements PagedListAdapter.AdapterCallback{

    final AttentionTopicFragment fragment;

    AttentionAdapterCallback(AttentionTopicFragment attentionTopicFragment){
        this.fragment = attentionTopicFragment;
    }

    @Override
    public void onRefresh(boolean succeed) {
        this.fragment.reload(true);
    }

    @Override
    public void onLoadMore(List<Object> elements) {
        this.fragment.reload(false);
    }

}
