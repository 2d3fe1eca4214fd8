/*
 * Action task that reverses a like: it takes the liked manager from the loader's model, calls
 * unlike with the category id and item, and returns the resulting ActionMessage, mirroring
 * LikeItemTask.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.SpLikedManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

class UnlikeItemTask extends ActionTask {

	final SpLoader loader;
	final String catId;
	final SpItem item;

	UnlikeItemTask(SpLoader loader, String catId, SpItem item) {
		this.loader = loader;
		this.catId = catId;
		this.item = item;
	}

	@Override
	protected ActionMessage performAction() throws Exception {
		SpLikedManager manager = loader.zhiyueModel.getSpManagers()
				.getSpLikedManager();
		return manager.unlike(catId, item);
	}

}
