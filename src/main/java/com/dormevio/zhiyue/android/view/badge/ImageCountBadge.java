/*
 * CountBadge that switches an ImageView between VISIBLE and GONE; the image itself is set by
 * whoever creates it, as refreshClipBadge does.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.view.View;
import android.widget.ImageView;

/** A dot image, shown while the count is above 0. */
public class ImageCountBadge implements CountBadge {
    final ImageView view;

    public ImageCountBadge(ImageView view) {
        this.view = view;
    }

    @Override
    public void showCount(int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
