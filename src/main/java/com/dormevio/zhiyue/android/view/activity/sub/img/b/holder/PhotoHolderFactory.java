/*
 * Builds view holders from an inflated photo item layout by looking up child views by id. Both
 * kinds share the item view and image view lookups. The grid holder adds a number label, a
 * duration layout and an optional selection view; the deletable holder adds a delete button and a
 * number label. Callers keep the returned holder, for example as the root view's tag, so later
 * binds skip these lookups.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.b.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class PhotoHolderFactory {

    public static GridItemHolder createGridHolder(View rootView) {
        GridItemHolder holder = new GridItemHolder();
        holder.setItemView(rootView.findViewById(R.id.photo_grid_item));
        holder.setImageView((ImageView) rootView.findViewById(R.id.grid_item_img));
        holder.setNumber((TextView) rootView.findViewById(R.id.grid_offset));
        holder.setDurationView((LinearLayout) rootView.findViewById(R.id.pi_ll_duration));
        if (rootView.findViewById(R.id.grid_pic_selete) != null) {
            holder.setSelectView(rootView.findViewById(R.id.grid_pic_selete));
        }
        return holder;
    }

    public static DeletableItemHolder createDeletableHolder(View rootView) {
        DeletableItemHolder holder = new DeletableItemHolder();
        holder.setItemView(rootView.findViewById(R.id.photo_grid_item));
        holder.setImageView((ImageView) rootView.findViewById(R.id.grid_item_img));
        holder.setDeleteButton((ImageView) rootView.findViewById(R.id.btn_delete));
        holder.setNumber((TextView) rootView.findViewById(R.id.grid_offset));
        return holder;
    }
}
