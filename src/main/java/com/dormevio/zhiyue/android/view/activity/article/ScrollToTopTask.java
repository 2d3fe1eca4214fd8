/*
 * Selects position 0 of the given list when the Runnable runs, and does nothing once the screen is
 * finishing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ListView;

/**
 * Scrolls the answers back to the top.
 */
class ScrollToTopTask implements Runnable {
    final ArticleQuestionAnswersActivity activity;
    final ListView listView;

    ScrollToTopTask(ArticleQuestionAnswersActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            listView.setSelection(0);
        }
    }
}
