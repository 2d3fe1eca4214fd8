/*
 * Handles the member-ding dialog's cancel button and reads the listener from the fragment on each
 * tap.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * "Cancel" on the member-ding dialog: closes it and tells the listener no.
 */
class CancelClickListener implements View.OnClickListener {

    final MemberDingDialogFragment fragment;
    final Dialog dialog;

    CancelClickListener(MemberDingDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The fragment's listener is read at tap time, so one set after this handler was built is
        // still told; with none set, the tap only closes the dialog.
        if (fragment.listener != null) {
            fragment.listener.onResult(false);
        }
    }
}
