/*
 * Closes the WhatICanDoActivity it was made for when clicked, setting no result.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

/** The title bar's back arrow: leaves without saving. */
class BackClickListener implements View.OnClickListener {
    final WhatICanDoActivity activity;

    BackClickListener(WhatICanDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
