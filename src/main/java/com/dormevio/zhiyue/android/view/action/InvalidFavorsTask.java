/*
 * Calls the manager's accountFavorsInvalid, which takes no arguments, and puts the returned
 * ActionMessage into the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class InvalidFavorsTask extends QueryTask<ActionMessage> {
	InvalidFavorsTask(ServiceAccountApi api) {
		super();
		this.api = api;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = this.api.zhiyueModel.getServiceAccountManager().accountFavorsInvalid();
	}

	final ServiceAccountApi api;
}
