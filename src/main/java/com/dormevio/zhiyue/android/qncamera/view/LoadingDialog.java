/*
 * The layout is built in code rather than inflated: a vertical, centered column with the spinner
 * above one line of text. The spinner never reports a value; only the text shows progress, and it
 * stays empty until the first setProgress call.
 */
package com.dormevio.zhiyue.android.qncamera.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small cancelable dialog with a spinner and the progress of a running video job in percent.
 */
public class LoadingDialog extends Dialog {

    private final TextView progressText;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // This converts 16 dp to pixels; at density 2.0 it gives 32 px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        layout.addView(progressText);
        setContentView(layout);
        // Back cancels the dialog, but a tap outside it does not, so a stray touch leaves the
        // progress on screen.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /** Shows the progress, 0 to 100. */
    public void setProgress(int percent) {
        progressText.setText(percent + "%");
    }
}
