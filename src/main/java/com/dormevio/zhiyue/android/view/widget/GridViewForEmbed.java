/*
 * Lets a grid grow to the height of all its rows instead of scrolling by itself.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * a grid placed inside another scrolling view: it measures to the full height of all its rows, so
 * the outer view does the scrolling.
 */
public class GridViewForEmbed extends GridView {

    public GridViewForEmbed(Context context) {
        super(context);
    }

    public GridViewForEmbed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForEmbed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits. With AT_MOST the grid takes as much height as its rows need. The width spec
        // is passed through unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
