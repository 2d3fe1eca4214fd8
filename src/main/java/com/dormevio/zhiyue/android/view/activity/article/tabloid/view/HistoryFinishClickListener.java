/*
 * Click handler that finishes the owning TabloidEarlyListActivity, closing the issue history
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

class HistoryFinishClickListener implements View.OnClickListener {
    final TabloidEarlyListActivity activity;

    HistoryFinishClickListener(TabloidEarlyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
