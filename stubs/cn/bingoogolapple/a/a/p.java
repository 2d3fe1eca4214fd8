// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of the view
// holder helper): finds a row's views once and keeps them (cj any view, ck an ImageView, cl a
// TextView), sets text (a) and text colour (aq), registers child views whose clicks go to the
// adapter's child click listeners (ci), and gives the holder (jD) and the row view (jE).
package cn.bingoogolapple.a.a;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class p {

    private final SparseArray<View> views = new SparseArray<View>();
    private final ViewGroup adapterView;
    private final View convertView;
    private n holder;

    public p(ViewGroup adapterView, View convertView) {
        this.adapterView = adapterView;
        this.convertView = convertView;
    }

    void setHolder(n holder) {
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T cj(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public ImageView ck(int viewId) {
        return cj(viewId);
    }

    public TextView cl(int viewId) {
        return cj(viewId);
    }

    public p a(int viewId, CharSequence text) {
        cl(viewId).setText(text == null ? "" : text);
        return this;
    }

    public p aq(int viewId, int textColor) {
        cl(viewId).setTextColor(textColor);
        return this;
    }

    /** Clicks on this child view go to the adapter's item child click listeners. */
    public p ci(int viewId) {
        View child = cj(viewId);
        if (child != null) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder != null) {
                        holder.adapter.childClicked(adapterView, v, holder.position());
                    }
                }
            });
            child.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return holder != null && holder.adapter.childLongClicked(adapterView, v, holder.position());
                }
            });
        }
        return this;
    }

    public n jD() {
        return holder;
    }

    public View jE() {
        return convertView;
    }
}
