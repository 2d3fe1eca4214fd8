// Replacement of the staggered grid library (com.huewu.pla) with the members the app calls: the
// adapter's cells go into columns (each into the shortest one so far), headers above them, footers below, and
// scrolling to the bottom asks the load-more listener for more once, until aaj() says the load
// has ended.
package com.huewu.pla.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public class MultiColumnListView extends PLA_AbsListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int DEFAULT_COLUMNS = 2;

    protected final LinearLayout root;
    private final LinearLayout columnsRow;
    private final LinearLayout footers;
    private LinearLayout[] columns;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private int selectorRes;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public MultiColumnListView(Context context) {
        this(context, null);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        columnsRow = new LinearLayout(context);
        columnsRow.setOrientation(LinearLayout.HORIZONTAL);
        footers = new LinearLayout(context);
        footers.setOrientation(LinearLayout.VERTICAL);
        root.addView(columnsRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(footers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setColumnCount(DEFAULT_COLUMNS);
    }

    public void setColumnCount(int count) {
        columnsRow.removeAllViews();
        columns = new LinearLayout[Math.max(1, count)];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new LinearLayout(getContext());
            columns[i].setOrientation(LinearLayout.VERTICAL);
            columnsRow.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        fill();
    }

    public int getColumnCount() {
        return columns.length;
    }

    public void setSelector(int resId) {
        selectorRes = resId;
    }

    /** The header views above the columns (the pull-to-refresh header). */
    public int getHeaderViewsCount() {
        // The count is the columns row's index in root: 0 here, or 1 once the pull-to-refresh
        // subclass puts its header first. The library instead counts the header views that were
        // added.
        return root.indexOfChild(columnsRow);
    }

    /**
     * The data and isSelectable arguments are ignored, and footers sit below the columns outside
     * the adapter, unlike a list footer, which becomes a selectable item carrying that data.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        footers.addView(v);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Says the load asked for has ended. */
    public void aaj() {
        loadingMore = false;
    }

    /** True when no load-more is running. */
    public boolean aqo() {
        return !loadingMore;
    }

    private void fill() {
        int[] heights = new int[columns.length];
        for (LinearLayout c : columns) {
            c.removeAllViews();
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            int col = 0;
            for (int c = 1; c < columns.length; c++) {
                if (heights[c] < heights[col]) col = c;
            }
            // Every cell is built at once with no view to reuse, unlike the library's list, which
            // creates only the cells on screen and recycles them.
            final View cell = adapter.getView(i, null, columns[col]);
            if (cell == null) {
                continue;
            }
            if (cell.getParent() instanceof ViewGroup) {
                ((ViewGroup) cell.getParent()).removeView(cell);
            }
            if (selectorRes != 0 && cell.getBackground() == null) {
                cell.setBackgroundResource(selectorRes);
            }
            // As in a list: a cell's own click listener takes its taps; else a tap is an item
            // click, whose position counts the header views.
            final int position = i + getHeaderViewsCount();
            final long id = adapter.getItemId(i);
            if (!cell.hasOnClickListeners()) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performItemClick(v, position, id);
                    }
                });
            }
            ViewGroup.LayoutParams lp = cell.getLayoutParams();
            columns[col].addView(cell);
            heights[col] += lp != null && lp.height > 0 ? lp.height : 1;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!canScrollVertically(1) && !loadingMore && loadMoreListener != null && adapter != null
                && adapter.getCount() > 0) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
