/*
 * Sizes each grid cell's image to the ItemSize that the base SectionClipAdapter passes to
 * bindImage, and hands the host, data source and section index straight to that base.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.navigation.bar.ClipPageModel;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;

/**
 * One page of the column grid; each cell's picture takes the host's holder size.
 */
public class ClipGridAdapter extends SectionClipAdapter {

    public ClipGridAdapter(ClipState host, ClipPageModel dataSource, int sectionIndex) {
        super(host, dataSource, sectionIndex);
    }

    @Override
    protected void bindImage(ImageView imageView, ItemSize itemSize) {
        if (imageView == null || itemSize == null) {
            return;
        }
        // Existing layout params are changed in place, so their type and any other fields the row
        // layout set on them stay; plain new params are made only when the view has none.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            imageView.setLayoutParams(new ViewGroup.LayoutParams(itemSize.getWidth(), itemSize.getHeight()));
        } else {
            params.width = itemSize.getWidth();
            params.height = itemSize.getHeight();
        }
    }
}
