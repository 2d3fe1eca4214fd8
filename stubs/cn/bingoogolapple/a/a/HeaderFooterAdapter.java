// Replacement of the RecyclerView adapter library (cn.bingoogolapple): the adapter that shows an
// adapter's header views above and footer views below its rows (m.jA() gives it; az removes a
// footer).
package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_BASE = Integer.MIN_VALUE;
    private static final int FOOTER_BASE = Integer.MIN_VALUE / 2;

    final m inner;
    final List<View> headers = new ArrayList<View>();
    final List<View> footers = new ArrayList<View>();

    HeaderFooterAdapter(m inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    public void addHeaderView(View v) {
        headers.add(v);
        notifyDataSetChanged();
    }

    public void addFooterView(View v) {
        footers.add(v);
        notifyDataSetChanged();
    }

    /** Removes a footer view. */
    public void az(View v) {
        if (footers.remove(v)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_BASE + position;
        }
        int p = position - headers.size();
        if (p < inner.getItemCount()) {
            return inner.getItemViewType(p);
        }
        return FOOTER_BASE + (p - inner.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = null;
        if (viewType >= HEADER_BASE && viewType < HEADER_BASE + headers.size()) {
            fixed = headers.get(viewType - HEADER_BASE);
        } else if (viewType >= FOOTER_BASE && viewType < FOOTER_BASE + footers.size()) {
            fixed = footers.get(viewType - FOOTER_BASE);
        }
        if (fixed != null) {
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(fixed);
            return new RecyclerView.ViewHolder(box) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int p = position - headers.size();
        if (p >= 0 && p < inner.getItemCount() && holder instanceof n) {
            inner.onBindViewHolder((n) holder, p);
        }
    }
}
