/*
 * Query task that fetches the app's payment methods from the model with load mode LOCAL_FIRST.
 * AppPayItemsCallback handles the resulting list.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class AppPayItemsTask extends QueryTask<List<AppPayItem>> {

	final OrderPayManager outer;

	AppPayItemsTask(OrderPayManager outer) {
		this.outer = outer;
	}

	@Override
	protected void query(QueryTask<List<AppPayItem>>.QueryResult queryResult) throws Exception {
		queryResult.result = ZhiyueApplication.getInstance().getZhiyueModel()
				.getAppPay(CachedProvider.LoadMode.LOCAL_FIRST);
	}
}
