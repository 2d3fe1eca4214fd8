/*
 * Runnable posted to the gallery row that sets the row's height from the cover's measured width
 * once layout has run.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

class CoverHeightRunnable implements Runnable {
    final JiaoyouEditPage owner;

    CoverHeightRunnable(JiaoyouEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int coverWidth = this.owner.coverLayout.getMeasuredWidth();
        // The height is the cover width plus 12dp above and below. For a 300px cover at density 2
        // that is 300 + 24 * 2 = 348px.
        this.owner.galleryLayout.getLayoutParams().height = coverWidth + DisplayUtils.dp2px(this.owner.activity, 12.0F) * 2;
    }
}
