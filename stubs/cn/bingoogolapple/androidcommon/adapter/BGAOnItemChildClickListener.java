// Replacement of the RecyclerView adapter library (cn.bingoogolapple): the item child click
// listener under its real name.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
