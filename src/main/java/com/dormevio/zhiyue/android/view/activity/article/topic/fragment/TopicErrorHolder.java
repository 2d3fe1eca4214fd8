package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * The footer that a topic list shows when its first page fails; its bt_dle_action button retries.
 * The view is made once and reused, so it is added and removed as the same footer.
 */
class TopicErrorHolder {
    private final Activity activity;
    private View errorView;

    TopicErrorHolder(Activity activity) {
        this.activity = activity;
    }

    View getErrorView() {
        if (errorView == null) {
            errorView = activity.getLayoutInflater().inflate(R.layout.posting_topic_error, null);
        }
        return errorView;
    }
}
