// Replacement of the staggered grid library (com.huewu.pla) with the members the app calls: the
// column list that also refreshes when pulled down at its top (or by setRefreshing()), telling the
// refresh listener, until onRefreshComplete().
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MultiColumnPullToRefreshListView extends MultiColumnListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean showLastUpdatedText;
    private final TextView header;
    private float downY;
    private final int touchSlop;

    public MultiColumnPullToRefreshListView(Context context) {
        this(context, null);
    }

    public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setText("加载中...");
        header.setVisibility(GONE);
        root.addView(header, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setShowLastUpdatedText(boolean show) {
        showLastUpdatedText = show;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setText("加载中...");
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        if (showLastUpdatedText) {
            header.setText("最后更新: " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        }
        header.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (getScrollY() == 0 && ev.getY() - downY > touchSlop * 4) {
                    setRefreshing();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
