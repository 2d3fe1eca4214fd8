/*
 * Runs one Alipay payment on the thread it is started on and posts the raw result string to the
 * manager's handler as message 1.
 */
package com.dormevio.zhiyue.android.expert;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
	final OrderPayManager payManager;
	final String payInfoString;

	AlipayRunnable(OrderPayManager payManager, String payInfoString) {
		this.payManager = payManager;
		this.payInfoString = payInfoString;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(payManager.activity);
		String result = alipay.pay(payInfoString, false);
		Message msg = new Message();
		// PayResultHandler acts only on what 1 and reads the result from msg.obj.
		msg.what = 1;
		msg.obj = result;
		payManager.mHandler.sendMessage(msg);
	}
}
