/*
 * CountBadge that writes the count as text into a TextView, with a fixed cap.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.view.View;
import android.widget.TextView;

/** A text that shows the count, "99+" above 99, and hides at 0. */
public class LimitedTextCountBadge implements CountBadge {
    static final int MAX = 99;
    final TextView view;

    public LimitedTextCountBadge(TextView view) {
        this.view = view;
    }

    @Override
    public void showCount(int count) {
        if (count <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        // Example: 100 shows "99+" and 99 shows "99".
        view.setText(count > MAX ? MAX + "+" : String.valueOf(count));
        view.setVisibility(View.VISIBLE);
    }
}
