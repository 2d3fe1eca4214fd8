package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of images, one per item, laid into the given container. A subclass makes each item's
 * image view (createImageView adds it to the row it is given); setData lays the row out again.
 */
public abstract class LinearImageAdapter<T> {
    final LinearLayout container;
    final Context context;
    final LinearLayout.LayoutParams params;
    final List<T> items = new ArrayList<T>();
    LinearLayout row;

    public LinearImageAdapter(LinearLayout container, Context context, List<T> items, LinearLayout.LayoutParams params) {
        this.container = container;
        this.context = context;
        this.params = params;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public abstract ImageView createImageView(Context context, ViewGroup group, int position, List<T> items);

    /** Lays out one image per item (again, after setData). */
    public void show() {
        container.removeAllViews();
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row, params);
        for (int i = 0; i < items.size(); i++) {
            createImageView(context, row, i, items);
        }
    }

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        show();
    }
}
