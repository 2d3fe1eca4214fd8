/*
 * Scroll hook for the comment list, doing two jobs. On each scroll, and only on screens that have
 * a line_user_info view, it shows line_user_info and user_info once the first visible row is past
 * 0, and hides them at the top. Scroll-state changes pause Glide image requests during touch
 * scrolling and flings and resume them when idle; they also record the list's scroll offsets into
 * the controller for loadAndRestoreScroll.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CommentScrollListener implements LoadMoreListView.ListScrollListener {
    final ArticleCommentController controller;
    final Activity activity;
    final LoadMoreListView listView;
    /**
     * The first visible row from the previous onScroll; it is updated only when line_user_info
     * exists.
     */
    int lastFirstVisibleItem;

    CommentScrollListener(ArticleCommentController controller, final Activity activity, LoadMoreListView listView) {
        this.controller = controller;
        this.activity = activity;
        this.listView = listView;
        lastFirstVisibleItem = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.findViewById(R.id.line_user_info) != null) {
            if (firstVisibleItem > 0) {
                activity.findViewById(R.id.line_user_info).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.line_user_info).setVisibility(View.GONE);
            }

            // Both branches give the same outcome. user_info uses INVISIBLE rather than GONE at
            // the top, so it keeps its layout space.
            if (firstVisibleItem > lastFirstVisibleItem) {
                if (firstVisibleItem > 0) {
                    activity.findViewById(R.id.user_info).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
                }

            } else if (firstVisibleItem <= lastFirstVisibleItem) {
                if (firstVisibleItem > 0) {
                    activity.findViewById(R.id.user_info).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
                }
            }
            lastFirstVisibleItem = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (activity != null && !activity.isFinishing()) {
                    Glide.with(activity).pauseRequests();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Saved only when idle, so loadAndRestoreScroll returns to the last place where
                // scrolling stopped.
                controller.scrollX = listView.getScrollX();
                controller.scrollY = listView.getScrollY();

                // Glide is called only while the activity is not finishing; a null activity skips
                // the call too.
                if (activity != null && !activity.isFinishing()) {
                    Glide.with(activity).resumeRequests();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (activity != null && !activity.isFinishing()) {
                    Glide.with(activity).pauseRequests();
                }
                break;
        }

    }
}
