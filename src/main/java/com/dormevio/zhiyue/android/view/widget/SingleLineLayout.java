/*
 * Measures a horizontal row so that it holds only the children that fit on one line. onMeasure
 * lets LinearLayout measure as usual. It then measures each visible child again at its natural
 * width and walks the children left to right, adding up their widths and margins. Once one child
 * overflows, that child and every later one get zero width. setData fills the row with one
 * single-line label per tag, replacing whatever was there.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;

import java.util.List;

/**
 * A horizontal row that shows only the children that fit its width: the first child that would
 * overflow and all after it are laid out with no room, so the row never wraps or clips one.
 */
public class SingleLineLayout extends LinearLayout {

    public SingleLineLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width the children may share is the spec's size less the left and right padding; it
        // only matters when the width is bounded.
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unbounded width every child fits, so the children keep the measurements
        // LinearLayout gave them.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int used = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The width and height from LinearLayout's pass are saved here, because the probe
            // measure below overwrites them.
            int mw = child.getMeasuredWidth();
            int mh = child.getMeasuredHeight();
            // Probe pass: an unbounded width gives the width the child wants, with its height
            // pinned to what it already had.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY));
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Once one child has overflowed, every later child collapses too, even a short one
            // that would fit. Example: with 200 available and children of 80, 90 and 50 (margins
            // included), used reaches 170, 170 + 50 > 200 collapses the third, and a fourth child
            // of 20 collapses as well.
            if (full || used + cw > available) {
                full = true;
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY));
            } else {
                // A child that fits gets back the width from LinearLayout's pass, but used grows
                // by its probed width plus margins.
                child.measure(MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY));
                used += cw;
            }
        }
    }

    /** Shows one label per tag, by name, in order; a null or empty list clears the row. */
    public void setData(List<JiaoYouTagsBean> tags) {
        // Old labels are removed first, so each call replaces the row rather than adding to it.
        removeAllViews();
        if (tags == null) {
            return;
        }
        // Multiplying by the density turns dp into pixels, truncated to int: at density 3, 8 dp of
        // padding becomes 24 px.
        float density = getResources().getDisplayMetrics().density;
        for (JiaoYouTagsBean tag : tags) {
            // Null entries make no label; the rest keep the list's order.
            if (tag == null) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setText(tag.getName());
            label.setSingleLine(true);
            label.setPadding((int) (8 * density), (int) (2 * density), (int) (8 * density), (int) (2 * density));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) (6 * density);
            addView(label, lp);
        }
    }
}
