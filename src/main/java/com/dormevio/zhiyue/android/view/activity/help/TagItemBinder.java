/*
 * Binds one top-level tag group to a row by setting the group's name as the row title and filling
 * the row's nested grid with the group's child tags through a TagSelectAdapter. The adapter is
 * cached on the grid view under the key R.drawable.key_ico. A reused row therefore keeps its
 * adapter and only receives new data.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class TagItemBinder extends ItemBinder<ClipTagFilterMeta> {
    final HelpTagSelectorActivity activity;

    TagItemBinder(HelpTagSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View viewHolder, ClipTagFilterMeta data) {
        // A null item leaves the row exactly as it was.
        if (data != null) {
            // 1. 设置内容
            HelpTagSelectorActivity.TagItemViewHolder holder = (HelpTagSelectorActivity.TagItemViewHolder) viewHolder.getTag();
            holder.tagTitleView.setText(data.getName());

            // 2. 绑定数据
            HelpTagSelectorActivity.TagSelectAdapter tagSelectAdapter = (HelpTagSelectorActivity.TagSelectAdapter) holder.gridView.getTag(R.drawable.key_ico);
            if (tagSelectAdapter == null) {
                tagSelectAdapter = activity.new TagSelectAdapter(activity.getActivity());
                holder.gridView.setTag(R.drawable.key_ico, tagSelectAdapter);
            }
            holder.gridView.setAdapter(tagSelectAdapter);
            // The adapter gets both the child tags and the parent's tag id.
            tagSelectAdapter.setData(data.getChildren(), data.getTagId());
            final Context context = viewHolder.getContext();
            // 屏幕宽度减去两侧边距后三等分
            float newColumnWidth = (viewHolder.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(context, 16.0F) * 2) / 3;
            if (newColumnWidth < DisplayUtils.dpToPx(context, 6.6F)) {
                holder.gridView.setHorizontalSpacing((int) newColumnWidth);
            }
            // Notifying after setData makes the grid redraw with the new children.
            tagSelectAdapter.notifyDataSetChanged();
        }
    }
}
