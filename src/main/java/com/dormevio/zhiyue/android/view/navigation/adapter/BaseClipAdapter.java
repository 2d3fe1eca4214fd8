/*
 * Builds one item view per clip for a navigation grid and caches it by clip id. Later getView
 * calls for the same clip return that same View, and convertView is never used. Each new view is
 * inflated from a layout chosen by column type, show type and the host's clip size. The view then
 * gets text, image and background from the host ClipState, a size from the host's layout info, and
 * a click listener. Subclasses supply the data through getClipMeta, getCount and getItem, and may
 * size the image in bindImage.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.badge.CueNumberStyler;
import com.dormevio.zhiyue.android.view.navigation.clip.setter.ClipBackgroundSetter;
import com.dormevio.zhiyue.android.view.navigation.clip.setter.ClipImageSetter;
import com.dormevio.zhiyue.android.view.navigation.clip.setter.ClipTextSetter;
import com.dormevio.zhiyue.android.view.navigation.clip.view.ClipViewHolder;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavItemTypes;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;
import com.dormevio.zhiyue.android.view.utils.listener.district.DistrictMenuClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseClipAdapter extends BaseAdapter {

    /**
     * Maps clip id to the view built for it, with a starting capacity of 7. Entries live until
     * notifyDataSetChanged. Two clips with the same id share one view.
     */
    protected final HashMap<String, View> viewCache = new HashMap<String, View>(7);

    protected final ClipState host;

    protected BaseClipAdapter(ClipState host) {
        this.host = host;
    }

    @Override
    public void notifyDataSetChanged() {
        // Each cached view goes to ImageViewRecycler.recycle before the references are dropped.
        // Clearing the entry set view empties the map itself, so the next getView rebuilds every
        // item.
        Set<Map.Entry<String, View>> entries = viewCache.entrySet();
        for (Map.Entry<String, View> entry : entries) {
            ImageViewRecycler.recycle(entry.getValue());
        }
        entries.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a clip when the data order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClipMeta clip = getClipMeta(position);
        // A cache hit returns the view built earlier for this clip id, even if that was at another
        // position. Its click listener keeps the position it was built with.
        View view = viewCache.get(clip.getId());
        if (view == null) {
            view = createItemView(clip);
            // createItemView always sets the ClipViewHolder as the tag, so this cast holds for
            // freshly built views.
            ClipViewHolder holder = (ClipViewHolder) view.getTag();
            ClipTextSetter.applyText(holder, clip, host.getClipLayoutInfo(),
                    host.getContext().getResources());
            ClipImageSetter.applyImage(holder, clip, host.getImageRes(),
                    host.getHolder(), host.isSelected());
            ClipBackgroundSetter.applyBackground(holder, clip,
                    host.getBackgroundRes(), host.isSelected());
            sizeItemView(view);
            // The listener captures the position at build time. It keeps that position until
            // notifyDataSetChanged clears the cache.
            view.setOnClickListener(new DistrictMenuClickListener(
                    host.getNavItem(), this, position, host.getContext(),
                    host.getAppCountsManager(), host.getZhiyueModel()));
            // The view is prepared for the recycler before caching, matching the recycle call in
            // notifyDataSetChanged.
            ImageViewRecycler.prepare(view);
            viewCache.put(clip.getId(), view);
        }
        return view;
    }

    protected void sizeItemView(View view) {
        // A view inflated with a null parent has no layout params, so it gets new AbsListView
        // params with both width and height. Otherwise only the height is replaced and the width
        // is kept.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new AbsListView.LayoutParams(host.getClipLayoutInfo()
                    .getWidth(), host.getClipLayoutInfo().getHeight()));
        } else {
            view.getLayoutParams().height = host.getClipLayoutInfo()
                    .getHeight();
        }
    }

    private View createItemView(ClipMeta clip) {
        ClipViewHolder holder = new ClipViewHolder();
        holder.clipType = clip.getColumnType();
        // Column type 42 is stored in the holder and chosen for the layout as type 12, so both
        // types build the same item.
        if (holder.clipType == 42) {
            holder.clipType = 12;
        }
        View view = host.getInflater().inflate(
                NavItemTypes.selectByType(holder.clipType, clip.getShowType(),
                        host.getClipSize()), null);
        holder.img = (ImageView) view.findViewById(R.id.nav_grid_item_img);
        // The image is bound before the other lookups. If the layout has no nav_grid_item_img,
        // holder.img is null here.
        bindImage(holder.img, host.getHolder());
        holder.titleView = (TextView) view.findViewById(R.id.nav_grid_clip_name);
        holder.descView = (TextView) view.findViewById(R.id.nav_grid_clip_desc);
        holder.background = view.findViewById(R.id.nav_grid_item);
        // If the layout has no nav_grid_item, the root view takes the background.
        if (holder.background == null) {
            holder.background = view;
        }
        holder.divider = view.findViewById(R.id.nav_text_root);
        // If the layout has no nav_text_root, the title view stands in as the divider.
        if (holder.divider == null) {
            holder.divider = holder.titleView;
        }
        holder.clipMeta = clip;
        // The cast requires every chosen item layout to have a ViewGroup as its root.
        CueNumberStyler.refreshClipBadge(host.getContext(), (ViewGroup) view,
                clip);
        view.setTag(holder);
        return view;
    }

    protected abstract void bindImage(ImageView imageView,
                                      ItemSize itemSize);

    public abstract ClipMeta getClipMeta(int position);
}
