// Replacement of the RecyclerView adapter library (cn.bingoogolapple): the row click listener
// under its real name.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
