/*
 * Scrolls the question screen's answer list to the top when run, unless the screen is closing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Opened at a floor: the answers scroll to the top, where the newest (the floor) is.
 */
class FloorScrollTask implements Runnable {
    final ArticleQuestionAnswersActivity activity;

    FloorScrollTask(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If this runs while the activity is finishing, it does nothing.
        if (!activity.isFinishing()) {
            activity.scrollListToTop();
        }
    }
}
