/*
 * Touch listener that records where a press started and, during a move, sets the activity's scroll
 * direction by comparing the current y with that start.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class TopicListTouchListener implements LoadMoreListView.TouchListener {
    final TopicListActivity activity;
    TopicListTouchListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down y is kept in scrollRatio and reset to 0 on release.
                activity.scrollRatio = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                activity.scrollRatio = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger above its start (smaller y) gives forward play order; anything else,
                // including no movement, gives reverse.
                if (ev.getY() < activity.scrollRatio) {
                    activity.scrollDirection = TopicListActivity.PLAY_ORDER_FORWARD;
                } else {
                    activity.scrollDirection = TopicListActivity.PLAY_ORDER_REVERSE;
                }
                break;
            default:
                break;
        }
        // Returns false for every action.
        return false;
    }
}
