package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dating guide's end: after the guide cards, how swiping works (finished is false when the guide ran by itself the first time, true when it was opened again). Shown as soon as it is made; "知道了" closes it.
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Activity activity, boolean finished) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText(finished ? "左滑不喜欢，右滑喜欢，上滑超级喜欢" : "新手引导完成，开始认识新朋友吧！左滑不喜欢，右滑喜欢，上滑超级喜欢");
        layout.addView(text);
        Button ok = new Button(activity);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
        show();
    }
}
