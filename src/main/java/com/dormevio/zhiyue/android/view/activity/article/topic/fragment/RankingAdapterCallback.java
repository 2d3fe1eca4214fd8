/*
 * Forwards the paged adapter's events to the ranking fragment: refresh calls reload(true) and
 * load-more calls reload(false); the flag and elements are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class RankingAdapterCallback implements PagedListAdapter.AdapterCallback{

    final RankingTopicFragment fragment;

    RankingAdapterCallback(RankingTopicFragment rankingTopicFragment){
        this.fragment = rankingTopicFragment;
    }

    @Override
    public void onRefresh(boolean succeed) {
        fragment.reload(true);
    }

    @Override
    public void onLoadMore(List<Object> elements) {
        fragment.reload(false);
    }

}
