// Replacement of the pull-to-refresh library (cn.bingoogolapple.refreshlayout, shrunk name of the
// refresh view holder that apps extend with their own header).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public abstract class i extends BGARefreshViewHolder {

    public i(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
