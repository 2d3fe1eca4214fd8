/*
 * Action named productDetail that opens the order product detail screen for the id given as its
 * first parameter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

public class ProductDetailEntry extends ActivityAction {

	Activity activity;
	static int tabType = 1;

	public ProductDetailEntry(Activity a) {
		super("productDetail", tabType);
		activity = a;

	}

	public String getProductId() {
		return getParam(0);
	}

	@Override
	public void execute() {
		String productId = getProductId();
		// A blank id launches nothing, and the two false flags are passed to start as they stand.
		if (StringUtils.isNotBlank(productId)) {
			OrderProductDetailInfoActivity.start(activity, productId, false, false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
