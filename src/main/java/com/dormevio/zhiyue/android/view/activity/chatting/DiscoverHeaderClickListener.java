/*
 * Opens the group list (DiscoverGroupNewActivity) when the header's button is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

/** The header's right button of the discover page: all groups. */
class DiscoverHeaderClickListener implements View.OnClickListener {
    final DiscoverDiscoverActivity activity;

    DiscoverHeaderClickListener(DiscoverDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DiscoverGroupNewActivity.start(activity);
    }
}
