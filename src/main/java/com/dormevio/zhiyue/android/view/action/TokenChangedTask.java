/*
 * Calls the user manager's handleTokenChanged rather than the service account manager, and stores
 * its Boolean result.
 */
package com.dormevio.zhiyue.android.view.action;

class TokenChangedTask extends QueryTask<Boolean> {
	TokenChangedTask(ServiceAccountApi api) {
		super();
		this.api = api;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = this.api.zhiyueModel.getUserManager().handleTokenChanged();
	}

	final ServiceAccountApi api;
}
