/*
 * Backs a GridView of emoticons with one extra trailing cell showing the system delete icon. The
 * count is therefore the list size plus one, and getItem returns null for that last position.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;

import java.util.List;

/** The cells of an emoticon grid: each emoticon's picture, then a backspace key. */
class EmoticonGridAdapter extends BaseAdapter {
    /**
     * Shared with the caller, not copied.
     */
    final List<Emoticon> emoticons;

    EmoticonGridAdapter(List<Emoticon> emoticons) {
        this.emoticons = emoticons;
    }

    @Override
    public int getCount() {
        return emoticons.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < emoticons.size() ? emoticons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is an ImageView; otherwise a new one is made.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        // 36 dp in pixels, truncated: 36 * 2.625 gives 94.
        int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
        cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (position < emoticons.size()) {
            cell.setImageResource(emoticons.get(position).getResId());
            cell.setContentDescription(emoticons.get(position).getName());
        } else {
            cell.setImageResource(android.R.drawable.ic_input_delete);
            // A fixed description for screen readers, not read from a resource.
            cell.setContentDescription("删除");
        }
        return cell;
    }
}
