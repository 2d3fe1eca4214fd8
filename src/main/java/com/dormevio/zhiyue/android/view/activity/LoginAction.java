/*
 * Action named "login" that sends an anonymous user to the VIP login screen for a result and shows
 * a toast if a user is already logged in. When that screen returns, onActivityResult reloads the
 * web view's current URL with the app's web headers. The reload happens only if the user is no
 * longer anonymous, so the page picks up the logged-in state.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class LoginAction extends ActivityAction {

	static int type = 0;

	Activity activity;
	int requestCode;

	WebView webView;

	public LoginAction(Activity activity, int requestCode, WebView webView) {
		super("login", type);
		this.activity = activity;
		this.requestCode = requestCode;
		this.webView = webView;
	}

	@Override
	public void execute() {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		// A null model falls to the else branch, so the already-logged-in toast also shows when no
		// model is loaded.
		if (app.getZhiyueModel() != null && app.getZhiyueModel().isUserAnonymous()) {
			VipLoginActivity.startForResult(activity, requestCode);
		} else {
			ToastHelper.showToastIfNotNull(activity, "您已登录，不能进行登录操作");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are ignored; only the current login state decides whether to
		// reload.
		if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getZhiyueModel() != null
				&& !ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
			if (webView != null) {
				String url = webView.getUrl();
				webView.loadUrl(url, ZhiyueApplication.getInstance().getWebHeaders());
			}
		}
	}

}
