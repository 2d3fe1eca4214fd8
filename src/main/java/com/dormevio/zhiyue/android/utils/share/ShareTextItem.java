/*
 * Text-only variant of ShareChannel: its layout builds a LinearLayout holding one centred 18 dp
 * label, full width and 58 dp tall. The icon, width, height and margin passed in are not used by
 * this layout; the type still comes from the constructor.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class ShareTextItem extends ShareChannel {

    public ShareTextItem(Context context, int iconResId, String text,
                         int width, int height, int bottomMargin, int type) {
        super(context, iconResId, text, width, height, bottomMargin, type);
    }

    @Override
    protected void layout(int width, int height, int bottomMargin) {
        // This runs from ShareChannel's constructor after its fields are set, so text and context
        // are available here.
        view = new LinearLayout(context);

        TextView tv = new TextView(context);
        tv.setText(text);
        // The 58 dp height is fixed, independent of the height argument.
        tv.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 58)));
        ((LinearLayout) view).addView(tv);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tv.setTextColor(context.getColor(R.color.iOS7_h0__district));

    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public View getView() {
        return view;
    }

}
