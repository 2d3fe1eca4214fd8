/*
 * Adapts VendorUserQuery's action callback for VIP login. On success it starts VipLoginActivity
 * with the login request that the delegate builds from the result. On failure it passes the result
 * to the delegate.
 */
package com.dormevio.zhiyue.android.view.action;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

final class VipLoginCallback implements VendorUserQuery.ActionCallback {

	final Activity activity;
	final VendorUserQuery.VipLoginDelegate delegate;

	VipLoginCallback(Activity activity, VendorUserQuery.VipLoginDelegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	@Override
	public void onSuccess(Object r) {
		VipLoginActivity.start(activity, delegate.getLoginRequest(r));
	}

	@Override
	public void onFailure(Object r) {
		delegate.onFailure(r);
	}
}
