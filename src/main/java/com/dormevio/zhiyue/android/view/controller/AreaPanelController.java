/*
 * Builds the strip in code: a description text that takes the width the close mark leaves, and a
 * close mark sized to its content at the end. Both constructors and both setAreaDesc forms end in
 * the string form, which shows an empty text for null.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The strip above a feed item that names the area the item comes from, with a close mark at its
 * end; tapping the mark runs the close listener.
 */
public class AreaPanelController {

    final LinearLayout root;
    final TextView descView;
    final TextView closeView;

    public AreaPanelController(Activity activity, String areaDesc, View.OnClickListener closeListener) {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // The sides get 8dp of padding and the top and bottom half that. At density 2.0, dp
        // returns 16 px, so the top and bottom get 8 px each.
        int padding = dp(activity, 8);
        root.setPadding(padding, padding / 2, padding, padding / 2);
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));

        descView = new TextView(activity);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descView.setTextColor(Color.parseColor("#666666"));
        descView.setSingleLine(true);
        // Width 0 with weight 1 gives the text all the room left after the close mark, and
        // single-line keeps the strip one row high.
        root.addView(descView, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        closeView = new TextView(activity);
        closeView.setText("×");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        closeView.setTextColor(Color.parseColor("#999999"));
        closeView.setPadding(padding, 0, 0, 0);
        closeView.setOnClickListener(closeListener);
        root.addView(closeView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setAreaDesc(areaDesc);
    }

    /** The strip for a feed item's area description (it names the area by its id). */
    public AreaPanelController(Activity activity, AreaDesc areaDesc, View.OnClickListener closeListener) {
        // A null AreaDesc reaches the string constructor as null and shows an empty text.
        this(activity, areaDesc == null ? null : areaDesc.getAreaId(), closeListener);
    }

    public void setAreaDesc(AreaDesc areaDesc) {
        setAreaDesc(areaDesc == null ? null : areaDesc.getAreaId());
    }

    static int dp(Activity activity, int dp) {
        // Scales by the display density and rounds to the nearest pixel; example: 8 at density 1.5
        // gives 12.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public void setAreaDesc(String areaDesc) {
        descView.setText(areaDesc == null ? "" : areaDesc);
    }

    /**
     * The strip, taken out of the row it was in before, so that it can be added to another.
     */
    public View getView() {
        // Android lets a view have only one parent, and adding it while it still has one throws.
        // Removing it first lets a row take the strip from another row.
        if (root.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }
}
