/*
 * Builds the holder for each group row, a GroupViewHolder with the row view, its title text and
 * its tag grid. GroupItemBinder later casts the row's tag back to this type and uses those fields.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

class GroupListAdapter extends BaseCommentAdapter<ClipTagFilterMeta> {

	final ClipTagFilterSelectorActivity activity;
	
	GroupListAdapter(final ClipTagFilterSelectorActivity activity, Activity cx, int layoutItemId, View headerView,
			View footerView, ListView listView, BaseCommentAdapter.AdapterDelegate delegate) {
		super(cx, layoutItemId, headerView, footerView, listView, delegate);
		this.activity = activity;
	}

	@Override
	public BaseCommentAdapter.ItemViewHolder createViewHolder(View view) {
		// GroupViewHolder is an inner class, so it is created through the owning activity. The ids
		// must exist in tag_filter_group_item; otherwise findViewById returns null and the binder
		// fails on those fields.
		ClipTagFilterSelectorActivity.GroupViewHolder holder = activity.new GroupViewHolder();
		holder.itemView = view;
		holder.gridView = (GridView) view.findViewById(R.id.gv_tfgi_tags);
		holder.titleView = (TextView) view.findViewById(R.id.tv_clt_title);
		return holder;
	}

}
