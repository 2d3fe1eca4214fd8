/*
 * CountBadge that writes the count into a Button as text.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.view.View;
import android.widget.Button;

/** A button that shows the count, "max+" above max, and hides at 0. */
public class CappedButtonBadge implements CountBadge {
    final Button button;
    final int max;

    public CappedButtonBadge(Button button, int max) {
        this.button = button;
        this.max = max;
    }

    @Override
    public void showCount(int count) {
        if (count <= 0) {
            button.setVisibility(View.GONE);
            return;
        }
        // With max 99, a count of 150 shows "99+" and a count of 99 shows "99"; max itself is not
        // capped.
        button.setText(count > max ? max + "+" : String.valueOf(count));
        button.setVisibility(View.VISIBLE);
    }
}
