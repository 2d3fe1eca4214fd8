package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * a list placed inside another scrolling view: it measures to the full height of all its rows, so
 * the outer view does the scrolling.
 */
public class ListViewForEmbed extends ListView {

    public ListViewForEmbed(Context context) {
        super(context);
    }

    public ListViewForEmbed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForEmbed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
