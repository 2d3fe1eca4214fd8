/*
 * Marks one saved address, by id, as the default through the service account manager, and hands
 * back the resulting ActionMessage as the task result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class SetDefaultAddressTask extends QueryTask<ActionMessage>{

	final ServiceAccountApi host;
	final String id;
	SetDefaultAddressTask(ServiceAccountApi host, String id) {
		this.host = host;
		this.id = id;
	}
	@Override
	protected void query(
			QueryTask<ActionMessage>.QueryResult queryResult)
			throws Exception {
		queryResult.result = host.zhiyueModel.getServiceAccountManager().setDefaultAddress(id);
	}
	
}
