/*
 * Category-list task that returns querySpCatList from the cats manager, with no refresh flag, for
 * CatListTask to deliver to its callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;

class QueryCatListTask extends SpLoader.CatListTask {

	final SpLoader loader;

	QueryCatListTask(SpLoader loader) {
		loader.super();
		this.loader = loader;
	}

	@Override
	protected SpCatList fetchCatList() throws Exception {
		return loader.zhiyueModel.getSpManagers().getSpCatsManager().querySpCatList();
	}

}
