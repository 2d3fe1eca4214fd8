/*
 * Serves a ClipMetaList to a list or grid, using the view building and caching shared in
 * BaseClipAdapter. A null list counts as empty. bindImage is left empty, so item images keep the
 * size their layout gives them.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;

public class AppClipAdapter extends BaseClipAdapter {

    private ClipMetaList appClips;

    public AppClipAdapter(ClipState host, ClipMetaList appClips) {
        super(host);
        this.appClips = appClips;
    }

    /**
     * Swapping the list also drops every cached item view, through the notifyDataSetChanged
     * override. Without that, views built for clips of the old list would still be returned.
     */
    public void setAppClips(ClipMetaList appClips) {
        this.appClips = appClips;
        notifyDataSetChanged();
    }

    @Override
    public ClipMeta getClipMeta(int position) {
        return appClips.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports 0 items, and getItem then returns null.
        return appClips == null ? 0 : appClips.size();
    }

    @Override
    public Object getItem(int position) {
        return appClips == null ? null : appClips.get(position);
    }

    @Override
    protected void bindImage(ImageView imageView, ItemSize itemSize) {
    }
}
