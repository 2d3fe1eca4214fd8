/*
 * Click handler for ImagePicker2's three-item options dialog, whose indexes 0 to 2 match the item
 * order built in showOptionsDialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;

class ImageOptionClickListener implements DialogInterface.OnClickListener {
    final ImagePicker2 owner;
    final View view;
    final ImagePicker2.ImageActionListener listener;

    ImageOptionClickListener(
            ImagePicker2 owner, View imageView,
            ImagePicker2.ImageActionListener listener) {
        this.owner = owner;
        this.view = imageView;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        // Item 0 dismisses the dialog first, then reopens the picker for a single image.
        case 0: {
            dialog.dismiss();
            owner.imageSelector.pickImages(true, 1, new ArrayList());

            break;
        }
        // Item 1 clears the owner's draft before calling the listener, so the picker already
        // counts as empty when the listener runs; with ImageDeleteAction that listener releases
        // and blanks the view.
        case 1: {
            ImageDraftImpl draft = (ImageDraftImpl) view.getTag();
            owner.imageDraft = null;

            if (listener != null)
                listener.onOptionSelected(which);
            dialog.dismiss();
            break;
        }
        // Item 2 only dismisses; any other index does nothing and leaves the dialog open.
        case 2: {
            dialog.dismiss();
            break;
        }
        }
    }
}
