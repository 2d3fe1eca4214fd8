// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of the item
// child click listener): a(parent, childView, position) when a registered child view is clicked.
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface g {
    void a(ViewGroup parent, View childView, int position);
}
