/*
 * Dismisses the dialog before calling the listener, so the listener runs with the dialog already
 * gone; a null listener just closes it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/** The input dialog's confirm button: closes it and hands over the trimmed text. */
class InputConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText input;
    final ClickDialog.InputListener listener;

    InputConfirmListener(Dialog dialog, EditText input, ClickDialog.InputListener listener) {
        this.dialog = dialog;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            // Trimming turns "  abc " into "abc"; text made only of spaces arrives as an empty
            // string.
            listener.onLinkInput(v, input.getText().toString().trim());
        }
    }
}
