// Replacement of the RecyclerView adapter library (cn.bingoogolapple, shrunk name of the item
// touch listener): a(holder, view, event) for each touch on a row; true consumes it.
package cn.bingoogolapple.a.a;

import android.view.MotionEvent;
import android.view.View;

public interface j {
    boolean a(n holder, View view, MotionEvent event);
}
