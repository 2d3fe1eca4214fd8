/*
 * Wraps a ClickDialog.ClickListener as a view click handler so that closing and the caller's
 * callback always run in the same order: dismiss first.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/** A ClickDialog button: closes the dialog (unless told to stay), then tells the listener. */
class ButtonClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ClickDialog.ClickListener listener;
    final boolean close;

    ButtonClickListener(Dialog dialog, ClickDialog.ClickListener listener, boolean close) {
        this.dialog = dialog;
        this.listener = listener;
        this.close = close;
    }

    @Override
    public void onClick(View v) {
        // The isShowing check lets a second tap, or a tap after the dialog closed some other way,
        // skip the dismiss.
        if (close && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
