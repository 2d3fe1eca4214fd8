/*
 * Renders a count into the given text view, capping the text at MAX and hiding the view for zero
 * or negative counts.
 */
package com.dormevio.zhiyue.android.view.activity.community.counter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.badge.CountBadge;

/** Shows the new-contribution count in a text view, "99+" above 99; a count of 0 or less hides it. */
public class ContribCountBinder implements CountBadge {
    static final int MAX = 99;
    final Context context;
    final TextView countView;

    public ContribCountBinder(Context context, TextView countView) {
        this.context = context;
        this.countView = countView;
    }

    @Override
    public void showCount(int count) {
        if (count <= 0) {
            countView.setVisibility(View.GONE);
            return;
        }
        // Example: 5 shows "5", 99 shows "99", and 100 or more shows "99+". The view is made
        // visible again after any earlier hide.
        countView.setText(count > MAX ? MAX + "+" : String.valueOf(count));
        countView.setVisibility(View.VISIBLE);
    }
}
