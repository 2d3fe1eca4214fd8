/*
 * Passes the stored provider object, typed only as Object, to the manager's modifyProvider and
 * puts the returned ActionMessage into the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ModifyProviderTask extends QueryTask<ActionMessage> {
	final ServiceAccountApi api;
	final Object meta;

	ModifyProviderTask(ServiceAccountApi api, Object meta) {
		super();
		this.api = api;
		this.meta = meta;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().modifyProvider(meta);
	}
}
