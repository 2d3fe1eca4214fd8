/*
 * Passes the raw screen Y of each touch to updateInputOffset on the host activity, for the three
 * host types that have that method; touches in other contexts change nothing.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

class NavTouchListener implements View.OnTouchListener {
    final TopicFeedHolder adapter;
    final Context context;

    NavTouchListener(TopicFeedHolder adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The raw Y is measured on the screen, not inside the view, and is cut to an int.
        int rawY = (int) event.getRawY();
        if (context instanceof FixNavActivity) {
            ((FixNavActivity) context).updateInputOffset(rawY);
        } else if (context instanceof TopicMainActivity) {
            ((TopicMainActivity) context).updateInputOffset(rawY);
        } else if (context instanceof TopicListActivity) {
            ((TopicListActivity) context).updateInputOffset(rawY);
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still run.
        return false;
    }
}
