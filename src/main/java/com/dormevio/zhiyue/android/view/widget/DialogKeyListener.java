/*
 * Key listener holding the fragment and its dialog. Every key other than back passes through
 * untouched.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the help-answer success dialog; the key is left to the default handling too.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {

    final HelpAnswerSuccessDialogFragment fragment;
    final Dialog dialog;

    DialogKeyListener(HelpAnswerSuccessDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        // There is no action check, so both the down and the up event of one back press call
        // dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return false;
    }
}
