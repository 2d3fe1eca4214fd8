// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of the item
// click listener): c(parent, itemView, position) when a row is clicked.
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface k {
    void c(ViewGroup parent, View itemView, int position);
}
