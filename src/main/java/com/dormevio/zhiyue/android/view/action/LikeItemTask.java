/*
 * Action task that marks an item as liked: when run, it takes the liked manager from the loader's
 * model and returns the ActionMessage from like with the category id and item.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.SpLikedManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

class LikeItemTask extends ActionTask {

	final SpLoader loader;
	final String catId;
	final SpItem item;

	LikeItemTask(SpLoader loader, String catId, SpItem item) {
		this.loader = loader;
		this.catId = catId;
		this.item = item;
	}

	@Override
	protected ActionMessage performAction() throws Exception {
		SpLikedManager manager = loader.zhiyueModel.getSpManagers()
				.getSpLikedManager();
		return manager.like(catId, item);
	}

}
