/*
 * Sends the stored AddressDetailMeta to the service account manager's createAddress and puts the
 * returned ActionMessage into the query result. Both fields are set once in the constructor and
 * never change afterwards.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

class CreateAddressTask extends QueryTask<ActionMessage> {
	CreateAddressTask(ServiceAccountApi api, AddressDetailMeta addressMeta) {
		super();
		this.api = api;
		this.addressMeta = addressMeta;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().createAddress(addressMeta);

	}

	final ServiceAccountApi api;
	final AddressDetailMeta addressMeta;
}
