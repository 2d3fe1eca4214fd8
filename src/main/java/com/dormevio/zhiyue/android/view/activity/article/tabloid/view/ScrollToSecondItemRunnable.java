package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

/**
 * Scrolls commentList so the top of its second attached child reaches the list top. With fewer
 * than two children attached, nothing moves.
 */
class ScrollToSecondItemRunnable implements Runnable {
    final CommentsLoadCallback owner;

    ScrollToSecondItemRunnable(CommentsLoadCallback callback) {
        this.owner = callback;
    }

    public void run() {
        if (this.owner.activity.commentList.getChildCount() > 1) {
            int childTop = this.owner.activity.commentList.getChildAt(1).getTop();
            this.owner.activity.commentList.scrollBy(0, childTop);
        }

    }
}
