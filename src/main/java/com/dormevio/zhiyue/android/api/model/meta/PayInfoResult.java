/*
 * Adds an order id and a pay info string to the result, code, message, data and reward inherited
 * from VoActionResult.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * The server's answer to a top-up: the order it opened and the text the pay channel takes.
 */
public class PayInfoResult extends VoActionResult implements Serializable {
	private String orderId;
	private String payInfo;

	public String getOrderId() {
		return orderId;
	}

	public String getPayInfo() {
		return payInfo;
	}
}
