// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of the item
// child long-click listener): b(parent, childView, position); true consumes the long click.
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface h {
    boolean b(ViewGroup parent, View childView, int position);
}
