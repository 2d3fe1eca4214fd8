/*
 * Click handler that dismisses the input panel of the owning TabloidEarlyArticlesActivity, reading
 * that activity's inputHelper field directly on each click.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

class AgreeUserClickListener implements View.OnClickListener {
    /**
     * Owning activity, whose package-visible inputHelper is read on every click.
     */
    final TabloidEarlyArticlesActivity activity;

    AgreeUserClickListener(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing unless inputHelper.isShowing() returns true.
        if (activity.inputHelper.isShowing()) {
            activity.inputHelper.closePanel();
        }
    }
}
