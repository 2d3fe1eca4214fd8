/*
 * Applies the result of an attention query to the fragment's list. The handler first checks that
 * the activity is still alive, then stops the refresh indicator and clears any old error footer.
 * After that it shows an error state or writes the data. A failed query keeps existing rows but
 * stops paging; with no rows it adds the error footer with a retry button. On success the
 * next-page offset is stored in the fragment, and refresh decides whether items replace or extend
 * the list. An empty first page swaps the list for the empty view with its own text.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class AttentionQueryCallback implements QueryTask.QueryCallback{

    final AttentionTopicFragment fragment;
    final boolean refresh;

    AttentionQueryCallback(AttentionTopicFragment attentionTopicFragment,boolean finalRefresh){
        this.fragment = attentionTopicFragment;
        this.refresh = finalRefresh;
    }

    @Override
    public void handle(Exception e, Object result, int page) {
        // The result is cast before any checks, so it must be a TopicAttentionMain or null.
        showAttentionResult(e, (TopicAttentionMain) result, page);
    }

    @Override
    public void onBegin() {

    }

    public void showAttentionResult(Exception e, TopicAttentionMain result,int page){
        // A finishing or detached activity means its views are no longer in use, so no UI is
        // touched.
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        fragment.pagedAdapter.onRefreshComplete();
        // The error footer is taken off first so a repeated failure does not add it a second time.
        if(((ListView) fragment.listView.getRefreshableView()).getFooterViewsCount() > 0){
            ((ListView) fragment.listView.getRefreshableView()).removeFooterView(fragment.errorHolder.getErrorView());
        }
        if(fragment.emptyView != null){
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.listView.setVisibility(View.VISIBLE);
        // A null result counts as a failure even when no exception came back.
        if (e != null || result == null) {
            if (fragment.pagedAdapter.getData().size() > 0) {
                fragment.pagedAdapter.setHasMore(false);
            }else{
                ((ListView) fragment.listView.getRefreshableView()).addFooterView(fragment.errorHolder.getErrorView());
                // The retry button gets a new listener on each failure, bound to this callback's
                // fragment.
                fragment.errorHolder.getErrorView().findViewById(R.id.bt_dle_action).setOnClickListener(new AttentionRetryClickListener(this));
                fragment.pagedAdapter.showNoData("");
            }
            return;
        }
        // The stored offset is what the next query asks for; -1 means the server has no further
        // page.
        fragment.offset = result.getNext();
        List<TopicListBean> items = result.getItems();
        if (refresh) {
            if(items != null && items.size() > 0){
                fragment.pagedAdapter.setData(items);
                fragment.pagedAdapter.setHasMore(result.getNext() != -1);
                // With fewer than 4 items the footer is hidden; for example 3 items show no
                // footer, while 4 keep it.
                if(items.size() < 4){
                    fragment.pagedAdapter.setFooterVisable(false);
                }
            }else{
                fragment.pagedAdapter.showNoData("");
                if(fragment.emptyView != null){
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyText.setText("您还没有关注任何东西哦~");
                fragment.emptyHint.setVisibility(View.GONE);
            }
        } else {
            // A load-more result is appended as is and paging continues while next is not -1.
            fragment.pagedAdapter.appendData(items);
            fragment.pagedAdapter.setHasMore(result.getNext() != -1);
        }
    }

}
