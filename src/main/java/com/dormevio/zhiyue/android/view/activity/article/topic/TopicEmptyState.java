/*
 * Builds each of two views on first request and returns that same instance afterwards; because an
 * Android view can have only one parent, each can be attached in one place at a time.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The topic feed's two stand-in views: the error footer whose bt_dle_action button retries, and
 * the empty view shown when the topic has no posts yet. Each is made once and reused.
 */
public class TopicEmptyState {
    private final Activity activity;
    private View errorView;
    private View emptyView;

    public TopicEmptyState(Activity activity) {
        this.activity = activity;
    }

    public View getErrorView() {
        if (errorView == null) {
            // Inflated with no parent, so the layout's root layout params are dropped and the
            // caller's container sets them.
            errorView = activity.getLayoutInflater().inflate(R.layout.posting_topic_error, null);
        }
        return errorView;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            // A plain TextView made in code with default styling.
            TextView text = new TextView(activity);
            text.setText("还没有动态，快来发第一条吧");
            emptyView = text;
        }
        return emptyView;
    }
}
