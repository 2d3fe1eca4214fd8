/*
 * Finishes a suspend or resume request for one product. It shows the presenter's progress while
 * the request runs, then re-enables the button that started it, reports the outcome in a toast and
 * reloads the list on success.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ProductSuspendCallback implements QueryTask.QueryCallback {
	
	final ServiceProductPresenter owner;
	final View view;
	final ProductMeta product;
	
	ProductSuspendCallback(ServiceProductPresenter owner, View view, ProductMeta product) {
		this.owner = owner;
		this.view = view;
		this.product = product;
	}
	
	@Override
	public void handle(Exception e, Object result, int queryId) {
		handleSuspendResult(e, (ActionMessage) result, queryId);
	}

	@Override
	public void onBegin() {
		if (this.owner.progressDialog != null) {
			this.owner.progressDialog.showProgress();
		}
	}
	
	public void handleSuspendResult(Exception e, ActionMessage message, int tag) {
		// Undoes the setClickable(false) done in ServiceProductPresenter.toggleSuspend, whatever
		// the outcome.
		this.view.setClickable(true);
		if (owner.progressDialog != null) {
			owner.progressDialog.hideProgress();
		}
		if (e == null && message != null) {
			switch (message.getCode()) {
			case 0:
				// product holds its state from before the request, so a product that was running
				// gets the stopped message and a suspended one gets the resumed message.
				if (!this.product.isSuspendedEx1()) {
					ToastHelper.showToastIfNotNull(owner.activity, "已停止该服务");
				} else {
					ToastHelper.showToastIfNotNull(owner.activity, "已继续该服务");
				}
				owner.listAdapter.loadData(true);
				break;
			default:
				// On a non-zero code the server's message, if not blank, is shown before the
				// generic failure toast.
				if (StringUtils.isNotBlank(message.getMessage())) {
					ToastHelper.showToastIfNotNull(owner.activity, message.getMessage());
				}
				ToastHelper.showToastIfNotNull(owner.activity, "操作失败");
				break;
			}
		} else {
			ToastHelper.showToastIfNotNull(owner.activity, "操作失败");
		}
	}
}
