// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of its
// drawable divider): draws the drawable below every row of a vertical list but the last.
package cn.bingoogolapple.a.a.a;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.divider.DrawableDivider;

public class a_2 extends DrawableDivider {

    public a_2(Context context, int drawableResId) {
        super(context, drawableResId);
    }
}
