/*
 * Photo item holder that adds a delete button and a number label, both set by PhotoHolderFactory;
 * nothing here reads them back.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.b.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class DeletableItemHolder extends PhotoItemHolder {
    private ImageView deleteButton;
    private TextView number;

    public void setNumber(TextView number) {
        this.number = number;
    }

    public void setDeleteButton(ImageView deleteButton) {
        this.deleteButton = deleteButton;
    }
}
