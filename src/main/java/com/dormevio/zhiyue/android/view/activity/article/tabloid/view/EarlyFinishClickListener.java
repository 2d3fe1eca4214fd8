/*
 * Click handler that finishes the owning TabloidEarlyArticlesActivity, closing that screen.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

class EarlyFinishClickListener implements View.OnClickListener {
    final TabloidEarlyArticlesActivity activity;

    EarlyFinishClickListener(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
