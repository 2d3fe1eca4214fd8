/*
 * Action named register that starts VipRegisterActivity for an anonymous login user. When a result
 * comes back and that user is no longer anonymous, it reloads the web view.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;

public class RegisterEntry extends ActivityAction {

	Activity activity;
	int requestCode;
	WebView webView;
	static int tabType = 0;

	public RegisterEntry(Activity a, int requestCode, WebView webView) {
		super("register", tabType);
		activity = a;
		this.requestCode = requestCode;
		this.webView = webView;
	}

	@Override
	public void execute() {
		ZhiyueApplication application = ZhiyueApplication.getInstance();
		// A null login user, or one who is not anonymous, gets the toast instead. The register
		// screen reports back under the requestCode given at construction.
		if (application.getLoginUser() != null && application.getLoginUser().isUserAnonymous()) {
			VipRegisterActivity.start(activity, requestCode);
		} else {
			ToastHelper.showToastIfNotNull(activity, "您已登录，不能进行注册操作");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 匿名注册成功，刷新下页面
		if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getLoginUser() != null
				&& !ZhiyueApplication.getInstance().getLoginUser().isUserAnonymous()) {
			if (webView != null) {
				String url = webView.getUrl();
				webView.loadUrl(url, ZhiyueApplication.getInstance().getExtraHeaders());
			}
		}
	}

}
