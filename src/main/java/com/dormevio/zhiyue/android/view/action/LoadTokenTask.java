/*
 * Fetches the in-shop token from the user manager rather than the service provider manager, and
 * uses the owner only to reach the model.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;

class LoadTokenTask extends QueryTask<TokenMeta> {

	final ServiceProviderApi owner;

	LoadTokenTask(ServiceProviderApi owner) {
		this.owner = owner;
	}

	@Override
	protected void query(
			QueryTask<TokenMeta>.QueryResult queryResult)
			throws Exception {
		queryResult.result = owner.zhiyueModel
				.getUserManager()
				.getTokenInShop();
	}

}
