/*
 * Applies the result of one recommended-topic page query to the owning fragment. It ends the
 * loading state and clears any earlier error footer. It then either shows the error or empty
 * state, or appends the page and updates paging. It shares the fragment's offset with the loader:
 * it writes the next offset, and the following query reads it.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

class TopicAttentionLoadCallback implements QueryTask.QueryCallback<TopicAttentionMain> {
    final RecommendTopicFragment fragment;

    TopicAttentionLoadCallback(RecommendTopicFragment recommendTopicFragment) {
        this.fragment = recommendTopicFragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exc, TopicAttentionMain topicAttentionMain, int i) {
        handleResult(exc, topicAttentionMain, i);
    }

    public void handleResult(Exception exc, TopicAttentionMain topicAttentionMain, int i) {
        // A result that arrives after the activity is gone or finishing is dropped without
        // touching any views.
        if (this.fragment.activity != null && !this.fragment.activity.isFinishing()) {
            this.fragment.adapter.finishLoading();
            // Any footer at all triggers removal of the error view, so a retry that succeeds no
            // longer shows the old error.
            if (((ListView) this.fragment.listView.getRefreshableView()).getFooterViewsCount() > 0) {
                ((ListView) this.fragment.listView.getRefreshableView()).removeFooterView(this.fragment.errorViewProvider.getErrorView());
            }
            if (exc != null || topicAttentionMain == null) {
                // An error with nothing loaded yet shows the error footer with a wired retry
                // button. An error after earlier pages only stops paging.
                if (this.fragment.adapter.getData().size() <= 0) {
                    ((ListView) this.fragment.listView.getRefreshableView()).addFooterView(this.fragment.errorViewProvider.getErrorView());
                    this.fragment.errorViewProvider.getErrorView().findViewById(R.id.bt_dle_action).setOnClickListener(new RetryClickListener(this));
                    this.fragment.adapter.showEmptyView("");
                    return;
                }
                this.fragment.adapter.setHasMore(false);
                return;
            }
            // A next value of -1 marks the last page. For example, next 40 stores offset 40 and
            // keeps hasMore true, while next -1 sets hasMore false.
            this.fragment.offset = topicAttentionMain.getNext();
            List<TopicListBean> items = topicAttentionMain.getItems();
            if (items != null && items.size() > 0) {
                this.fragment.adapter.appendData(items);
                this.fragment.adapter.setHasMore(topicAttentionMain.getNext() != -1);
            } else if (this.fragment.adapter.getData() == null || this.fragment.adapter.getData().size() == 0) {
                this.fragment.adapter.showEmptyView("");
            } else {
                this.fragment.adapter.setHasMore(false);
            }
        }
    }
}
