/*
 * Scroll listener for the comment list. In forum and question-answer activities that contain
 * line_user_info, it shows or hides the user-info views depending on whether the list has scrolled
 * past its first row. When scrolling goes idle it saves the list's scroll offsets into the
 * controller for loadAndScroll. It pauses Glide image requests during touch scrolling and flings
 * and resumes them when idle.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CommentScrollListener implements LoadMoreListView.ListScrollListener {
    final CommentListController controller;
    final Activity activity;
    final LoadMoreListView listView;
    /**
     * First visible row from the previous callback, used to compare scroll direction.
     */
    int lastFirstVisible;

    CommentScrollListener(CommentListController controller, Activity activity, LoadMoreListView listView) {
        this.controller = controller;
        this.activity = activity;
        this.listView = listView;
        lastFirstVisible = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if ((activity instanceof ArticleForumActivity
                || activity instanceof ArticleQuestionAnswersActivity)
                && activity.findViewById(R.id.line_user_info) != null) {
            // The divider view is GONE at the top and VISIBLE once the first row scrolls off.
            if (firstVisibleItem > 0) {
                activity.findViewById(R.id.line_user_info).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.line_user_info).setVisibility(View.GONE);
            }

            // Both directions give the same result: user_info is VISIBLE past row 0 and INVISIBLE
            // at the top, where it still takes up its space.
            if (firstVisibleItem > lastFirstVisible) {
                if (firstVisibleItem > 0) {
                    activity.findViewById(R.id.user_info).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
                }

            } else if (firstVisibleItem <= lastFirstVisible) {
                if (firstVisibleItem > 0) {
                    activity.findViewById(R.id.user_info).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
                }
            }

            // Updated only inside the activity check, so other activities never change this value.
            lastFirstVisible = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://空闲状态
                // Saved only when scrolling stops, so loadAndScroll restores the last resting
                // position.
                controller.scrollX = listView.getScrollX();
                controller.scrollY = listView.getScrollY();
                // Glide is called only for a live activity, and image loading resumes once the
                // list stops.
                if (activity != null && !activity.isFinishing())
                	com.bumptech.glide.Glide.with(activity).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸后滚动
                // Image requests stay paused while a finger drags or a fling runs, and resume only
                // on idle.
                if (activity != null && !activity.isFinishing())
                	com.bumptech.glide.Glide.with(activity).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING://滚动状态
                if (activity != null && !activity.isFinishing())
                	com.bumptech.glide.Glide.with(activity).pauseRequests();
                break;
        }
    }
}
