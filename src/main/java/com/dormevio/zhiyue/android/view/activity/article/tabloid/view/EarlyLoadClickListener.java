/*
 * Click handler that loads the issue after the current one, using the activity's stored next id.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

class EarlyLoadClickListener implements View.OnClickListener {
    final TabloidEarlyArticlesActivity activity;

    EarlyLoadClickListener(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the load so TabloidDetailLoadMoreCallback scrolls to the new issue and
        // handles the footer, then clears the flag.
        activity.isExpanded = true;
        activity.loadMoreTabloid(activity.next);
    }
}
