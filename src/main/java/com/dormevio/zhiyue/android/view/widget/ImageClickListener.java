/*
 * Opens a fixed URL in the app's own browser when the image is clicked.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;

/**
 * VImageView's click: opens the action URL in the app's browser; no URL, no action.
 */
class ImageClickListener implements View.OnClickListener {

    final VImageView view;
    final String actionUrl;

    ImageClickListener(VImageView view, String actionUrl) {
        this.view = view;
        this.actionUrl = actionUrl;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty covers both null and "", so either one makes the click do nothing.
        if (!TextUtils.isEmpty(actionUrl)) {
            InternalBrowserIntents.openBrowser(view.getContext(), actionUrl, "");
        }
    }
}
