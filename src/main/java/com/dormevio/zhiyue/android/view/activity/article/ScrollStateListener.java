/*
 * Closes the answer input's panels whenever the answers list leaves the idle state, whether
 * touch-scrolling or flinging; returning to idle changes nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.AbsListView;

/**
 * The answers scroll: while they move the answer input stays closed.
 */
class ScrollStateListener implements ArticleDetailController.ScrollListener {
    final ArticleQuestionAnswersActivity activity;

    ScrollStateListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        // A screen without a comment input view ignores scrolls.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.commentInputView != null) {
            activity.commentInputView.hidePanels();
        }
    }
}
