/*
 * Keeps the typed description until the user confirms in a ClickDialog, then passes exactly that
 * text to WhatICanDoActivity.saveSkillDesc.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;

/** The user confirmed that changing the description resets the endorsements: it is saved. */
class ConfirmDialogCallback implements ClickDialog.ClickListener {
    final WhatICanDoActivity activity;
    final String descString;

    ConfirmDialogCallback(WhatICanDoActivity activity, String descString) {
        this.activity = activity;
        this.descString = descString;
    }

    @Override
    public void onClick(View v) {
        activity.saveSkillDesc(descString);
    }
}
