/*
 * Watches the image count of the ad editor and clears the "add image" notice as soon as an image
 * is present.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.admin.BaseTougaoActivity;

/** The ad takes one image: once it is picked, the notice under the grid is cleared. */
class AdEditCallback implements BaseTougaoActivity.EditCallback {
    final ProfileADEditActivity activity;

    AdEditCallback(ProfileADEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesChanged(int count) {
        // A count of 0 leaves the notice alone; it is not restored when the image is later
        // removed.
        if (count > 0) {
            ((TextView) activity.findViewById(R.id.notice_add_img)).setText(null);
        }
    }
}
