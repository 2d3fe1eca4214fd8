/*
 * Keeps the given container and hides it with GONE at once, so the bar takes no room in the row; a
 * null container is kept without error.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The link bar of a post row: the row's bar of a linked page, which stays hidden while the row
 * shows no link.
 */
public class LinkBarView {

    final RelativeLayout container;

    public LinkBarView(Context context, RelativeLayout container) {
        this.container = container;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
