/*
 * Action named "pay" that takes the price and the order number as parameters. execute starts
 * WebPayActivity for a result with payRequestCode when both values are non-blank. onActivityResult
 * then loads the WEBCB extra from the returned intent into the web view, which lets the page run
 * its callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;

public class PayAction extends ActivityAction {

	static int type = 2;

	Activity activity;
	WebView webView;
	int payRequestCode;

	public PayAction(Activity activity, WebView webView, int payRequestCode) {
		super("pay", type);
		this.activity = activity;
		this.webView = webView;
		this.payRequestCode = payRequestCode;
	}

	public String getPrice() {
		return getParam(0);
	}

	public String getOrderNo() {
		return getParam(1);
	}

	@Override
	public void execute() {
		String orderNo = getOrderNo();
		String price = getPrice();
		if (StringUtils.isNotBlank(orderNo) && StringUtils.isNotBlank(price)) {
			// The parameters arrive as price then order number, but WebPayActivity takes the order
			// number first.
			WebPayActivity.startForResult(activity, orderNo, price, payRequestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked; any returned intent with a non-blank WEBCB extra is
		// loaded.
		if (data != null && webView != null) {
			String callbackFunUrl = data.getStringExtra("WEBCB");
			if (StringUtils.isNotBlank(callbackFunUrl)) {
				webView.loadUrl(callbackFunUrl);
			}
		}
	}

}
