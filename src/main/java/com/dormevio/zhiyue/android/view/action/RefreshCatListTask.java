/*
 * Category-list task that passes its refresh flag to the cats manager's updateSpCatList and
 * returns that list for CatListTask to deliver.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;

class RefreshCatListTask extends SpLoader.CatListTask {

	final SpLoader loader;
	final boolean refresh;

	RefreshCatListTask(SpLoader loader, boolean refresh) {
		loader.super();
		this.loader = loader;
		this.refresh = refresh;
	}

	@Override
	protected SpCatList fetchCatList() throws Exception {
		return loader.zhiyueModel.getSpManagers().getSpCatsManager()
				.updateSpCatList(refresh);
	}
}
