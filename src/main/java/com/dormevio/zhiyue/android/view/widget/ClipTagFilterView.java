/*
 * Builds and owns a horizontal scroll row lazily instead of being a view itself. getView creates
 * the row once, and fill rebuilds all tag cells from the current filter and visibility flag.
 * setFilterTags and setFilterVisible only store state until the view exists, so they may be called
 * before or after getView. Taps go through FilterTagClickListener to the listener given at
 * construction.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

/**
 * A column's filter tags in one scrolling row, followed by "全部" which opens the full selector.
 * setFilterTags shows the children of the given filter (none hides the row); setFilterVisible
 * hides it on demand.
 */
public class ClipTagFilterView {

    /** Hears a tap on a filter tag, and on "全部". */
    public interface ClipTagFilterListener {
        void onFilterTagClick(ClipTagFilterMeta tag);

        void onOpenFilterSelector();
    }

    final String clipId;
    final ClipTagFilterListener listener;
    private HorizontalScrollView view;
    private LinearLayout row;
    private ClipTagFilterMeta filter;
    /**
     * Starts true, so a row with filters shows unless it is hidden explicitly.
     */
    private boolean filterVisible = true;

    public ClipTagFilterView(String clipId, ClipTagFilterListener listener) {
        this.clipId = clipId;
        this.listener = listener;
    }

    public String getClipId() {
        return clipId;
    }

    public View getView() {
        if (view == null) {
            // The views are built with the application instance as their context.
            Context context = ZhiyueApplication.getInstance();
            view = new HorizontalScrollView(context);
            view.setHorizontalScrollBarEnabled(false);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            view.addView(row);
            // Shows any filter that was set before the view existed.
            fill();
        }
        return view;
    }

    public void setFilterTags(ClipTagFilterMeta filter) {
        this.filter = filter;
        // Before getView the filter is only stored; fill runs once the view is built.
        if (view != null) {
            fill();
        }
    }

    /** Shows or hides the row; a row with no filters stays hidden. */
    public void setFilterVisible(boolean visible) {
        filterVisible = visible;
        if (view != null) {
            fill();
        }
    }

    void fill() {
        // Every call drops all cells and rebuilds them, so nothing from a previous filter remains.
        row.removeAllViews();
        boolean any = filter != null && filter.getChildren() != null && !filter.getChildren().isEmpty();
        // Example: a filter with three children and filterVisible false gives GONE. Making the row
        // visible later calls fill again and shows three tags plus 全部.
        view.setVisibility(any && filterVisible ? View.VISIBLE : View.GONE);
        if (!any) {
            return;
        }
        Context context = row.getContext();
        // 8dp is truncated rather than rounded: at density 2.75 it gives 22 pixels.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (ClipTagFilterMeta tag : filter.getChildren()) {
            TextView text = new TextView(context);
            text.setText(tag.getName());
            text.setPadding(pad, pad, pad, pad);
            text.setOnClickListener(new FilterTagClickListener(this, tag));
            row.addView(text);
        }
        TextView all = new TextView(context);
        all.setText("全部");
        all.setPadding(pad, pad, pad, pad);
        // A null tag marks the 全部 cell, which the click handler turns into onOpenFilterSelector.
        all.setOnClickListener(new FilterTagClickListener(this, null));
        row.addView(all);
    }

    /** A tap on a filter tag, or on "全部" (no tag). */
    static class FilterTagClickListener implements View.OnClickListener {
        final ClipTagFilterView owner;
        final ClipTagFilterMeta tag;

        FilterTagClickListener(ClipTagFilterView owner, ClipTagFilterMeta tag) {
            this.owner = owner;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // With no listener, a tap does nothing.
            if (owner.listener == null) {
                return;
            }
            if (tag == null) {
                owner.listener.onOpenFilterSelector();
            } else {
                owner.listener.onFilterTagClick(tag);
            }
        }
    }
}
