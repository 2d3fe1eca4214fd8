/*
 * Adapter for the outer tag list, built on BaseCommentAdapter with the given columns, header,
 * empty view, list and delegate. Its only override builds the view holder for a row: a title text
 * view and a nested grid view, both looked up by id. TagItemBinder later fills these in.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

class TagHolderCreator extends BaseCommentAdapter<ClipTagFilterMeta> {
    final HelpTagSelectorActivity selectorActivity;

    TagHolderCreator(HelpTagSelectorActivity selectorActivity, Activity activity, int columns, View headerView, View empty, ListView parent, AdapterDelegate delegate) {
        super(activity, columns, headerView, empty, parent, delegate);
        this.selectorActivity = selectorActivity;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        // TagItemViewHolder is an inner class of the selector activity, so it must be created
        // through that activity instance.
        HelpTagSelectorActivity.TagItemViewHolder holder = selectorActivity.new TagItemViewHolder();
        holder.itemView = view;
        holder.tagTitleView = (TextView) view.findViewById(R.id.tv_hutsi_tag_name);
        holder.gridView = (GridView) view.findViewById(R.id.gv_hutsi_tag);
        return holder;
    }
}
