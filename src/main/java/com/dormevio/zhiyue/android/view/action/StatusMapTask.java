/*
 * Map task that takes the item manager for catId from the loader's model and returns that
 * manager's status map for one item id from fetchMap.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.SpItemsManager;

import java.util.Map;

class StatusMapTask extends MapTask {

	final SpLoader loader;
	final String catId;
	final String itemId;

	StatusMapTask(SpLoader loader, String catId, String itemId) {
		this.loader = loader;
		this.catId = catId;
		this.itemId = itemId;
	}

	@Override
	protected Map<String, String> fetchMap() throws Exception {
		SpItemsManager manager = loader.zhiyueModel.getSpManagers()
				.getSpItemsManagers().grab(catId);
		return manager.getStatusMap(itemId);
	}

}
