// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of the item
// long-click listener): d(parent, itemView, position); true consumes the long click.
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface l {
    boolean d(ViewGroup parent, View itemView, int position);
}
