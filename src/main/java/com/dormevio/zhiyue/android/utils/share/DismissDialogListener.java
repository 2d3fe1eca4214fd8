/*
 * Closes its dialog as soon as the share panel reports completion through
 * SharePanel.Listener.onComplete.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Dialog;

class DismissDialogListener implements SharePanel.Listener {
    final ShareManager2 shareManager;
    final Dialog dialog;

    DismissDialogListener(ShareManager2 shareManager, Dialog dialog) {
        this.shareManager = shareManager;
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
