/*
 * Click handler built with the fragment and its dialog. onClick dismisses that dialog and reports
 * no result anywhere, so the tap carries no choice.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * A tap anywhere on the help-answer success dialog closes it.
 */
class DialogClickListener implements View.OnClickListener {

    final HelpAnswerSuccessDialogFragment fragment;
    final Dialog dialog;

    DialogClickListener(HelpAnswerSuccessDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
