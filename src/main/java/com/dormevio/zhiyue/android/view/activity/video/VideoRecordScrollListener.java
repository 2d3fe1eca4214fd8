/*
 * On every scroll of the list, asks the CommentListView to run pauseOffscreenVideos, so the check
 * repeats with each scroll step.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.support.v7.widget.RecyclerView;

class VideoRecordScrollListener extends RecyclerView.OnScrollListener {

    final CommentListView listener;

    VideoRecordScrollListener(CommentListView listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        listener.pauseOffscreenVideos();
    }
}
