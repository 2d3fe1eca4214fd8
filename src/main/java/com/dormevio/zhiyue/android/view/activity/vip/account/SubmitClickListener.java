/*
 * Passes a click on to WhatICanDoActivity.submitDesc, which saves the typed description.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

/** The title bar's 提交: saves what I can do. */
class SubmitClickListener implements View.OnClickListener {
    final WhatICanDoActivity activity;

    SubmitClickListener(WhatICanDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitDesc();
    }
}
