/*
 * Records the direction of touch movement on the owner's list for the holder to read, without
 * consuming any touch event.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class TopicListTouchListener2 implements LoadMoreListView.TouchListener {
    final TopicHeaderHolder owner;

    TopicListTouchListener2(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // scrollOffset holds the down y and is reset to 0 on up.
            case MotionEvent.ACTION_DOWN:
                this.owner.scrollOffset = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.owner.scrollOffset = 0.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is judged against the down point. Down at 500 then y 450 gives
                // SCROLL_DOWN, while y 520 or 500 gives SCROLL_UP. After up resets the offset,
                // moves compare against 0, so any y of 0 or more reads as SCROLL_UP.
                if (event.getY() >= this.owner.scrollOffset) {
                    this.owner.scrollDirection = TopicHeaderHolder.SCROLL_UP;
                    break;
                }
                this.owner.scrollDirection = TopicHeaderHolder.SCROLL_DOWN;
                break;
        }
        // Returning false lets the list keep handling the touch.
        return false;
    }
}
