/*
 * Holds its own copy of a draft's pictures and renders each one as an ImageView through
 * ImageLoader. removeAt drops a picture by index and refreshes the grid. Item ids are positions,
 * so they shift after a removal.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a draft as a grid, in the draft's own order (ImageDraftRemover drops a picture
 * from the draft and from here at the same index).
 */
public class DraftImageAdapter extends BaseAdapter {
    final Context context;
    final List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();

    public DraftImageAdapter(Context context, List<ImageDraftImpl> images) {
        this.context = context;
        if (images != null) {
            // Copied, so later changes to the caller's list do not reach the grid; a null list
            // gives an empty grid.
            this.images.addAll(images);
        }
    }

    public void removeAt(int index) {
        // An out-of-range index is ignored rather than thrown.
        if (index >= 0 && index < images.size()) {
            images.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled ImageView; any other view is replaced by a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        ImageDraftImpl image = images.get(position);
        String path = image.getPath();
        ImageLoader.getInstance().displayImage(image.isLocal() ? "file://" + path : path, view);
        return view;
    }
}
