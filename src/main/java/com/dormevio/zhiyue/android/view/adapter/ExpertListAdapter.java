/*
 * Thin subclass of ExpertAdapter that gives two of its library calls page-facing names: the item
 * click setter and the header/footer wrapping adapter.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.a.a.HeaderFooterAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

/**
 * The experts list of a page: rows bound as ExpertAdapter binds them, a row tap going to the
 * page's listener, and the adapter that the list shows (with room for header and footer rows).
 */
public class ExpertListAdapter extends ExpertAdapter {

    public ExpertListAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    public void setOnItemClickListener(BGAOnRVItemClickListener listener) {
        // Passes straight to setOnRVItemClickListener; nothing is stored here.
        setOnRVItemClickListener(listener);
    }

    public HeaderFooterAdapter getWrappedAdapter() {
        return getHeaderAndFooterAdapter();
    }
}
