/*
 * Click handler for one image in a grid that opens the image viewer over all of the grid's images,
 * starting at the clicked position.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

import java.util.ArrayList;
import java.util.List;

/*package*/ class ImagePreviewClickListener implements View.OnClickListener {
    /*package*/ final UserDynamicsPanel.ImageGridAdapter holder;
    /*package*/ final int position;

    ImagePreviewClickListener(UserDynamicsPanel.ImageGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // URLs are rebuilt in the order of holder.list, so position still points at the clicked
        // image. Each one is requested at the screen width in pixels with height 0; for example, a
        // 1080-pixel-wide screen asks for 1080-wide thumbnails.
        List<String> list = new ArrayList<>();
        for (String str : holder.list) {
            list.add(ApiUrls.thumbnailUrl(str,
                    ZhiyueApplication.getInstance().getDisplayInfo().getDisplayMetrics().widthPixels, 0));
        }
        ImgViewerIntents.openImages(holder.panel.activity, list, position, null, null, null, false);
    }
}
