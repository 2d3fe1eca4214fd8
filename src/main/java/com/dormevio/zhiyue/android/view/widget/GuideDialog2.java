package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The super like guide: a swipe up (or the star) is a super like, once a day. Shown as soon as it is made; "知道了" closes it.
 */
public class GuideDialog2 extends Dialog {

    public GuideDialog2(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText("上滑或点击星星即超级喜欢，TA会优先看到你，每天只能用一次");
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
