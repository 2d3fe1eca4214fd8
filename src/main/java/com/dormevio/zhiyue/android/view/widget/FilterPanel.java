/*
 * Lazily creates one TextView from the application context on the first getView, show or hide,
 * then reuses it. show and hide only switch its visibility between VISIBLE and GONE.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The "筛选" bar at the top of a feed: hidden until show; the feed sets its click listener to open
 * the filters.
 */
public class FilterPanel {

    private TextView view;

    public View getView() {
        if (view == null) {
            Context context = ZhiyueApplication.getInstance();
            view = new TextView(context);
            view.setText("筛选");
            view.setGravity(Gravity.CENTER);
            // The padding is 10 dp in pixels on every side, for example 20 px at density 2.0. The
            // view starts GONE.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setVisibility(View.GONE);
        }
        return view;
    }

    public void show() {
        getView().setVisibility(View.VISIBLE);
    }

    public void hide() {
        getView().setVisibility(View.GONE);
    }
}
