// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of its
// RecyclerView adapter): keeps the rows' models (Hg), inflates the row layout (Hf, or the layout
// id that getItemViewType gives) unless e(parent, viewType) makes a holder itself, binds each row
// through a(helper, position, model), and sends clicks to the listeners set with a(...) or the
// real-name setters. Header and footer views go through the adapter that jA() gives.
package cn.bingoogolapple.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class m<M> extends RecyclerView.Adapter<n> {

    public Context mContext;
    protected int Hf;
    protected List<M> Hg = new ArrayList<M>();
    protected RecyclerView mRecyclerView;
    /** The list the adapter serves (the library's own name for it). */
    public RecyclerView sR;

    private g childClick;
    private h childLongClick;
    private l itemLongClick;
    private j itemTouch;
    private BGAOnItemChildClickListener childClickListener;
    private BGAOnRVItemClickListener itemClickListener;
    private HeaderFooterAdapter wrapper;

    public m(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.sR = recyclerView;
        this.mContext = recyclerView.getContext();
    }

    public m(RecyclerView recyclerView, int itemLayoutId) {
        this(recyclerView);
        this.Hf = itemLayoutId;
    }

    /** A holder made by the subclass for this view type, or null for the default one. */
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    /** Called once for each new row, to register its clickable child views (helper.ci). */
    protected void a(p helper, int viewType) {
    }

    /** Binds one row. */
    protected abstract void a(p helper, int position, M model);

    @Override
    public int getItemViewType(int position) {
        return Hf;
    }

    @Override
    public n onCreateViewHolder(ViewGroup parent, int viewType) {
        n holder = e(parent, viewType);
        if (holder == null) {
            View v = LayoutInflater.from(mContext).inflate(viewType, parent, false);
            holder = new n(this, v);
        }
        a(holder.helper, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(n holder, int position) {
        a(holder.helper, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return Hg == null ? 0 : Hg.size();
    }

    public M getItem(int position) {
        return Hg.get(position);
    }

    public List<M> getData() {
        return Hg;
    }

    public void setData(List<M> data) {
        Hg = data == null ? new ArrayList<M>() : data;
        jz();
    }

    /** The same as setData. */
    public void setItems(List<M> data) {
        setData(data);
    }

    /** The same as setData. */
    public void setDatas(List<M> data) {
        setData(data);
    }

    /**
     * Prepending always reports a full data-set change here; the library reports only the inserted
     * range at the start.
     */
    public void addNewData(List<M> data) {
        if (data != null) {
            Hg.addAll(0, data);
            jz();
        }
    }

    /**
     * Appending always reports a full data-set change here; the library reports only the inserted
     * range after the old last row.
     */
    public void addMoreData(List<M> data) {
        if (data != null && !data.isEmpty()) {
            Hg.addAll(data);
            jz();
        }
    }

    /** Adds the models at the end (the next page of a list). */
    public void l(List<M> data) {
        addMoreData(data);
    }

    /** Tells the list that the row at position changed. */
    public void ch(int position) {
        if (wrapper != null) {
            wrapper.notifyItemChanged(position + wrapper.getHeadersCount());
        } else {
            notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        Hg.remove(position);
        if (wrapper != null) {
            wrapper.notifyItemRemoved(position + wrapper.getHeadersCount());
        } else {
            notifyItemRemoved(position);
        }
    }

    public void removeItem(M model) {
        int position = Hg.indexOf(model);
        if (position >= 0) {
            removeItem(position);
        }
    }

    public void clear() {
        Hg.clear();
        jz();
    }

    /** Adds the model first (its caller then scrolls to the top to show it). */
    public void o(M model) {
        b(0, model);
    }

    /** Adds the model at position. */
    public void b(int position, M model) {
        Hg.add(position, model);
        if (wrapper != null) {
            wrapper.notifyItemInserted(position + wrapper.getHeadersCount());
        } else {
            notifyItemInserted(position);
        }
    }

    /** Tells the list (through the header/footer adapter when there is one) that all rows changed. */
    public void jz() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /** The adapter to set on the RecyclerView when header or footer views are used. */
    public HeaderFooterAdapter jA() {
        if (wrapper == null) {
            wrapper = new HeaderFooterAdapter(this);
        }
        return wrapper;
    }

    public HeaderFooterAdapter getHeaderAndFooterAdapter() {
        return jA();
    }

    public void addHeaderView(View header) {
        jA().addHeaderView(header);
    }

    public void addFooterView(View footer) {
        jA().addFooterView(footer);
    }

    public int getHeadersCount() {
        return wrapper == null || (mRecyclerView != null && mRecyclerView.getAdapter() != wrapper)
                ? 0 : wrapper.getHeadersCount();
    }

    public int getFootersCount() {
        return wrapper == null ? 0 : wrapper.getFootersCount();
    }

    public void a(g listener) {
        childClick = listener;
    }

    public void a(h listener) {
        childLongClick = listener;
    }

    public void a(l listener) {
        itemLongClick = listener;
    }

    public void a(j listener) {
        itemTouch = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(g listener) {
        childClick = listener;
    }

    void itemClicked(View itemView, int position) {
        if (itemClickListener != null) itemClickListener.onRVItemClick(mRecyclerView, itemView, position);
    }

    boolean itemLongClicked(View itemView, int position) {
        return itemLongClick != null && itemLongClick.d(mRecyclerView, itemView, position);
    }

    boolean itemTouched(n holder, View view, MotionEvent event) {
        return itemTouch != null && itemTouch.a(holder, view, event);
    }

    void childClicked(ViewGroup parent, View child, int position) {
        if (childClick != null) childClick.a(parent, child, position);
        if (childClickListener != null) childClickListener.onItemChildClick(parent, child, position);
    }

    boolean childLongClicked(ViewGroup parent, View child, int position) {
        return childLongClick != null && childLongClick.b(parent, child, position);
    }
}
