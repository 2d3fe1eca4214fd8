/*
 * Plain holder tying an item's root view and image view to the ImageDraftImpl it shows.
 * PhotoAdapter and its load callbacks read the draft's path from it to key the bitmap cache and to
 * choose the image source.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.b.holder;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

public class PhotoItemHolder {
    private View itemView;
    private ImageView img;
    private ImageDraftImpl draft;

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public ImageView getImageView() {
        return img;
    }

    public void setImageView(ImageView img) {
        this.img = img;
    }

    public ImageDraftImpl getDraft() {
        return draft;
    }

    public void setDraft(ImageDraftImpl draft) {
        this.draft = draft;
    }
}
