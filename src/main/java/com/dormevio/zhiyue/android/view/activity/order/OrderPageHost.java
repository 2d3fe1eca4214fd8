/*
 * Holds the activity that shows the pictures and gives each picture strip a listener built from
 * this host and that strip's image list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.widget.picker.PickerListener;

import java.util.List;

/**
 * The screen that shows an order's or a product's pictures. A tap on a picture opens the picture
 * viewer at that picture (and counts the goods entrance).
 */
public class OrderPageHost {

    final Activity activity;

    public OrderPageHost(Activity activity) {
        this.activity = activity;
    }

    /** The listener of a picture strip that shows these images. */
    public PickerListener imagesListener(List<ImageDraftImpl> images) {
        // Each call builds a new listener over the given images and this host.
        return new OrderListListener(this, images);
    }
}
