// Replacement of the staggered grid library (com.huewu.pla): the list base and the layout params
// that cells carry (a cell's own width and height).
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
