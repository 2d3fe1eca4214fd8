/*
 * Dismissing the dialog sets RESULT_OK and finishes the activity, the same outcome as cancelling
 * or submitting it.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.DialogInterface;

class TougaoDismissListener implements DialogInterface.OnDismissListener {
    final HelpTougaoActivity activity;

    TougaoDismissListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
