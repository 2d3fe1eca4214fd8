/*
 * Confirming the input dialog with a card id sets RESULT_OK and finishes the activity, as
 * cancelling or dismissing does.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.InputDialog;

class TougaoSubmitListener implements InputDialog.PostConfirmListener {
    final HelpTougaoActivity activity;

    TougaoSubmitListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted(String cardId) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
