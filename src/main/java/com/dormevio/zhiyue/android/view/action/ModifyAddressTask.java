/*
 * Sends an edited AddressDetailMeta to the service account manager and stores the ActionMessage it
 * returns as the task result; the task holds the same address object the caller passed in.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

class ModifyAddressTask extends QueryTask<ActionMessage> {

	final ServiceAccountApi host;
	final AddressDetailMeta address;

	ModifyAddressTask(ServiceAccountApi host, AddressDetailMeta address) {
		this.host = host;
		this.address = address;
	}

	@Override
	protected void query(
			QueryTask<ActionMessage>.QueryResult queryResult)
			throws Exception {
		queryResult.result = host.zhiyueModel.getServiceAccountManager().modifyAddress(address);
	}

}
