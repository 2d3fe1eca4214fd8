/*
 * Receives the list of app payment methods. It closes the loading state that onBegin opened on the
 * manager, shows a toast on an error or an empty list, and then passes the list on.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class AppPayItemsCallback implements QueryTask.QueryCallback {
	final OrderPayManager outer;
	final OrderPayManager.AppPayItemsListener listener;

	AppPayItemsCallback(OrderPayManager outer, OrderPayManager.AppPayItemsListener listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handle(Exception e, Object result, int len) {
		handleResult(e, (List<AppPayItem>) result, len);
	}

	@Override
	public void onBegin() {
		outer.onLoadingStart();
	}

	public void handleResult(Exception e, List<AppPayItem> result, int len) {
		outer.onLoadingEnd();
		if(e != null){
			ToastHelper.showToastIfNotNull(outer.activity, e.getMessage());
		}else if (result == null || result.size() <= 0) {
			ToastHelper.showToastResource(outer.activity, R.string.get_fail);
		}
		// The listener is called even after an error or an empty result, so it must accept a null
		// or empty list.
		if (listener != null) {
			listener.onAppPayItems(result);
		}
	}
}
