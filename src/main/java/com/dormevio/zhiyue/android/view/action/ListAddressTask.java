/*
 * Loads the address list through the manager's listAddress, which takes no arguments, and puts the
 * returned AddressDetailMetas into the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;

class ListAddressTask extends QueryTask<AddressDetailMetas> {
	ListAddressTask(ServiceAccountApi api) {
		super();
		this.api = api;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = this.api.zhiyueModel.getServiceAccountManager().listAddress();

	}

	final ServiceAccountApi api;
}
