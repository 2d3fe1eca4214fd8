/*
 * Section adapter for column clips. On construction it sets the host position to a third of the
 * layout width. It sizes each item image to the host's ItemSize.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.bar.ClipPageModel;

public class ColumnClipAdapter extends SectionClipAdapter {

    public ColumnClipAdapter(ClipState host, ClipPageModel dataSource,
                             int sectionIndex) {
        super(host, dataSource, sectionIndex);
        // Integer division truncates, e.g. width 720 gives 240 and 721 also gives 240.
        host.setPosition(host.getClipLayoutInfo().getWidth() / 3);
    }

    @Override
    protected void bindImage(ImageView imageView,
                             ItemSize itemSize) {
        // Nothing is resized if the layout has no image view or the host has no ItemSize.
        if (imageView != null && itemSize != null) {
            imageView.getLayoutParams().width = itemSize.getWidth();
            imageView.getLayoutParams().height = itemSize.getHeight();
        }
    }
}
