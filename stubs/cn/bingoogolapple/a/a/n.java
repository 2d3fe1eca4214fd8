// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of the view
// holder): holds a row and its helper (p); clicks, long clicks and touches on the row go to the
// adapter's listeners. gO() is the row's view type (the adapter's layout id for it); position() its
// position among the adapter's items (headers left out).
package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class n extends RecyclerView.ViewHolder {

    final m adapter;
    protected final p helper;
    /** The row's view (the library's own name for it). */
    public final View yN;

    public n(m adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.yN = itemView;
        this.helper = new p(adapter.mRecyclerView, itemView);
        this.helper.setHolder(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n.this.adapter.itemClicked(v, position());
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return n.this.adapter.itemLongClicked(v, position());
            }
        });
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return n.this.adapter.itemTouched(n.this, v, event);
            }
        });
    }

    public p getViewHolderHelper() {
        return helper;
    }

    public int gO() {
        return getItemViewType();
    }

    public int position() {
        int pos = getAdapterPosition();
        return pos == RecyclerView.NO_POSITION ? pos : pos - adapter.getHeadersCount();
    }
}
