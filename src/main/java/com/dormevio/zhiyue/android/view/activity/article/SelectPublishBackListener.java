/*
 * Finishes the column picker activity on a click, whatever view was clicked.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * The back arrow of the column picker closes it.
 */
class SelectPublishBackListener implements View.OnClickListener {
    final SelectPublishActivity activity;

    SelectPublishBackListener(SelectPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
