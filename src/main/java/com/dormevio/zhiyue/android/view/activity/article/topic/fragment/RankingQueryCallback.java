/*
 * Applies a ranking query result to the ranking fragment's list and its followed-topics title. It
 * returns early if the activity is gone. It then stops the refresh indicator and removes any old
 * error footer. Failures are handled as in the attention list: existing rows stop paging, and an
 * empty list gets an error footer with a retry button. Unlike the attention callback, it never
 * toggles the empty view or the list's visibility. An empty refresh also keeps any rows already
 * shown.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class RankingQueryCallback implements QueryTask.QueryCallback{

    final RankingTopicFragment fragment;
    final boolean refresh;

    RankingQueryCallback(RankingTopicFragment rankingTopicFragment,boolean finalRefresh){
        this.fragment = rankingTopicFragment;
        this.refresh = finalRefresh;
    }

    @Override
    public void handle(Exception e, Object result, int page) {
        // The result must be a TopicAttentionMain or null for this cast.
        showRankingResult(e, (TopicAttentionMain) result, page);
    }

    @Override
    public void onBegin() {

    }

    public void showRankingResult(Exception e, TopicAttentionMain result,int page){
        // No UI work once the activity is finishing or detached.
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        fragment.pagedAdapter.onRefreshComplete();
        // The error footer is removed first so it is never added twice.
        if(((ListView) fragment.listView.getRefreshableView()).getFooterViewsCount() > 0){
            ((ListView) fragment.listView.getRefreshableView()).removeFooterView(fragment.errorHolder.getErrorView());
        }
        // A null result without an exception still counts as a failure.
        if (e != null || result == null) {
            if (fragment.pagedAdapter.getData().size() > 0) {
                fragment.pagedAdapter.setHasMore(false);
            }else{
                ((ListView) fragment.listView.getRefreshableView()).addFooterView(fragment.errorHolder.getErrorView());
                fragment.errorHolder.getErrorView().findViewById(R.id.bt_dle_action).setOnClickListener(new RankingRetryClickListener(this));
                fragment.pagedAdapter.showNoData("");
            }
            return;
        }
        // The next offset selects the following page; -1 ends paging.
        fragment.offset = result.getNext();
        int followedCnt = result.getFollowedCnt();
        // 0 followed topics shows the plain title; 5 shows "我关注的话题(5)".
        if(followedCnt < 1){
            fragment.followedTitle.setText("我关注的话题");
        }else{
            fragment.followedTitle.setText("我关注的话题(" + followedCnt + ")");
        }
        List<TopicListBean> items = result.getItems();
        if (refresh) {
            if(items != null && items.size() > 0){
                fragment.pagedAdapter.setData(items);
                fragment.pagedAdapter.setHasMore(result.getNext() != -1);
            }else{
                // An empty refresh with rows already shown keeps those rows and only stops paging.
                if(fragment.pagedAdapter.getData() != null && fragment.pagedAdapter.getData().size() != 0){
                    fragment.pagedAdapter.setHasMore(false);
                }else{
                    fragment.pagedAdapter.showNoData("");
                }
            }
        } else {
            // Load-more appends items and keeps paging while next is not -1.
            fragment.pagedAdapter.appendData(items);
            fragment.pagedAdapter.setHasMore(result.getNext() != -1);
        }
    }

}
