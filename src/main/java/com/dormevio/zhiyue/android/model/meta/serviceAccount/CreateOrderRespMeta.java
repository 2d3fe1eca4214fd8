/*
 * Holds one order_id string, null when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class CreateOrderRespMeta implements Serializable {
	private String order_id;

	public String getOrder_id() {
		return order_id;
	}
}
