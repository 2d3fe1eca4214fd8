/*
 * Keeps one process-wide loading dialog in a static field. showLoading always dismisses the
 * previous dialog before building and showing a new spinner dialog, so at most one is tracked.
 * dismissLoading clears the field before dismissing, and isShowing checks both that a dialog is
 * tracked and that it is still on screen.
 */
package com.dormevio.zhiyue.android.view.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one loading spinner shown over a screen while an image or a page loads. Showing it again
 * replaces the one already up; dismissLoading takes it away (and does nothing when none is up).
 */
public class LoadingIndicator {

    /**
     * Shared by every caller in the process; it holds the last dialog shown, or null once
     * dismissed.
     */
    static Dialog current;

    public static void showLoading(Context context) {
        dismissLoading();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // A cancelable dialog can be closed with back; the field still holds it, but isShowing
        // then reports false.
        dialog.setCancelable(true);
        dialog.show();
        current = dialog;
    }

    public static boolean isShowing() {
        return current != null && current.isShowing();
    }

    public static void dismissLoading() {
        Dialog dialog = current;
        // The field is cleared before dismissing, so a dismiss that throws still leaves no dialog
        // tracked.
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The screen it was shown over is already gone.
            }
        }
    }
}
