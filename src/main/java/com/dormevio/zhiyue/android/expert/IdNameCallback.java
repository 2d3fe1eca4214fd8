/*
 * Receives a list of id-name entries from a query and records the entry at the area wheel's
 * current index as the adapter's selected area. When the list is null or shorter than that index,
 * the earlier selection stays.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class IdNameCallback implements QueryTask.QueryCallback {

	final ItemSelectCallback parent;

	IdNameCallback(ItemSelectCallback parent) {
		this.parent = parent;
	}

	@Override
	public void handle(Exception e, Object result, int queryId) {
		// The cast checks only for ArrayList, because element types are erased at runtime.
		syncSelected(e, (ArrayList<IdNameMeta>) result, queryId);
	}

	@Override
	public void onBegin() {
	}

	public void syncSelected(Exception e, ArrayList<IdNameMeta> list, int tag) {
		if (list != null
				&& parent.adapter.areaWheel.getCurrentItem() < list.size()) {
			IdNameMeta meta = list.get(parent.adapter.areaWheel.getCurrentItem());
			if (meta != null) {
				parent.adapter.selectedArea = meta;
			}
		}
	}
}
