/*
 * Sets the text of the activity's header_title view, from either a string resource or a plain
 * string. A resource id of 0, or a null or empty string, falls back to the char_null resource.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class HeaderTitleSetter {
    private final Activity activity;

    public HeaderTitleSetter(Activity parent) {
        this.activity = parent;
    }

    public void setTitleRes(int titleResId) {
        TextView titleView = (TextView) activity.findViewById(R.id.header_title);

        // If the activity's layout has no header view, this method does nothing.
        if (titleView != null) {
            if (titleResId != 0)
                titleView.setText(titleResId);
            else {
                titleView.setText(R.string.char_null);
            }
        }
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) activity.findViewById(R.id.header_title);
        if ((title == null) || (title.length() <= 0))
            titleView.setText(R.string.char_null);
        else
            titleView.setText(title);
    }
}
