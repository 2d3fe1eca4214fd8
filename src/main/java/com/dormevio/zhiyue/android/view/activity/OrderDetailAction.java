/*
 * Action named "orderDetail" whose two parameters are the order id and the title. With a non-blank
 * id it starts the order screen built by OrderIntents; with a blank id it does nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.OrderIntents;

public class OrderDetailAction extends ActivityAction {

	static int type = 2;

	Activity activity;

	public OrderDetailAction(Activity activity) {
		super("orderDetail", type);
		this.activity = activity;
	}

	public String getOrderId() {
		return getParam(0);
	}

	public String getTitle() {
		return getParam(1);
	}

	@Override
	public void execute() {
		String orderId = getOrderId();
		if (StringUtils.isNotBlank(orderId)) {

			// Only the id is checked, so the title parameter may be blank here.
			Intent intent = OrderIntents.createOrderPlaceIntentDefault(activity, getTitle(), orderId);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
