/*
 * Deletes one saved address, by id, through the service account manager when the task runs, and
 * stores the returned ActionMessage as the result for its callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class DeleteAddressTask extends QueryTask<ActionMessage>{

	final ServiceAccountApi host;
	final String id;
	DeleteAddressTask(ServiceAccountApi host, String id) {
		this.host = host;
		this.id = id;
	}
	@Override
	protected void query(
			QueryTask<ActionMessage>.QueryResult queryResult)
			throws Exception {
		queryResult.result = host.zhiyueModel.getServiceAccountManager().deleteAddress(id);
	}
	
}
