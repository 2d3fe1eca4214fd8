/*
 * Scrolls the callback's activity list so that its second attached child lines up with the list's
 * top edge, and only when more than one child is attached.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

class ScrollToSecondItemRunnable implements Runnable {
    final CommentsLoadCallback owner;

    ScrollToSecondItemRunnable(CommentsLoadCallback callback) {
        this.owner = callback;
    }

    public void run() {
        if (this.owner.activity.recyclerView.getChildCount() > 1) {
            // Child index 1 is the second view currently attached, not adapter position 1;
            // scrolling by its top brings that view to the top.
            int childTop = this.owner.activity.recyclerView.getChildAt(1).getTop();
            this.owner.activity.recyclerView.scrollBy(0, childTop);
        }

    }
}
