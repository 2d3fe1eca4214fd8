/*
 * Passes a click on to the wrapped listener unless the button's loading image is visible, so taps
 * while a request is pending are dropped.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * FollowButton's click: hands the tap to the caller's listener, but not while the button shows
 * its loading image (a follow request is under way).
 */
class FollowClickListener implements View.OnClickListener {

    final FollowButton button;
    final View.OnClickListener listener;

    FollowClickListener(FollowButton button, View.OnClickListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Looked up on every click; if the button has no such child, the tap always passes
        // through.
        View loading = button.findViewById(com.dormevio.zhiyue.android.R.id.iv_vfb_loading);
        if (loading != null && loading.getVisibility() == View.VISIBLE) {
            return;
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
