/*
 * Fills one group row: sets its title, then feeds the group's children into a GridAdapter for the
 * row's grid.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class GroupItemBinder extends ItemBinder<ClipTagFilterMeta> {

	final ClipTagFilterSelectorActivity activity;
	
	GroupItemBinder(final ClipTagFilterSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void bind(View v, ClipTagFilterMeta meta) {

		if (meta != null) {
			ClipTagFilterSelectorActivity.GroupViewHolder holder = (ClipTagFilterSelectorActivity.GroupViewHolder) v.getTag();
			holder.titleView.setText(meta.getName());

			// The GridAdapter is cached on the grid view's tag under R.drawable.key_ico, so a
			// recycled row reuses its adapter and only swaps the list. A null meta leaves the row
			// exactly as it was.
			ClipTagFilterSelectorActivity.GridAdapter adapter = (ClipTagFilterSelectorActivity.GridAdapter) holder.gridView.getTag(R.drawable.key_ico);
			if (adapter == null) {
				adapter = activity.new GridAdapter(activity.getActivity());
				holder.gridView.setTag(R.drawable.key_ico, adapter);
			}

			adapter.setList(meta.getChildren());
			holder.gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}

}
