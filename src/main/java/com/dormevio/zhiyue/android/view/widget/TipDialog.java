/*
 * Shows a centred tip text with one button below it that dismisses the dialog. The constructor
 * builds the layout, adds the button through addCloseButton and shows the dialog, so constructing
 * it is enough to display it. addCloseButton is static and works on any Dialog and layout.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip with its text and a "知道了" button that closes it. Shown as soon as it is made.
 */
public class TipDialog extends Dialog {

    public TipDialog(Activity activity, CharSequence tip) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The padding is 16 dp on every side, converted to pixels with the activity's density.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText(tip);
        layout.addView(text);
        // The button goes in after the text, so it sits below it in the vertical layout.
        addCloseButton(this, layout);
        setContentView(layout);
        // Shown here, while the constructor runs, so callers need no separate show().
        show();
    }

    /** Adds a "知道了" button that closes dialog to layout. */
    static void addCloseButton(final Dialog dialog, LinearLayout layout) {
        // The button is built with the dialog's own context.
        Button ok = new Button(dialog.getContext());
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(ok);
    }
}
