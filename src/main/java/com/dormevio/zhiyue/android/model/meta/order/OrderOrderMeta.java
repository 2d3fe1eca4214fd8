package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderOrderMeta implements Serializable {
	private String orderId;
	private String itemId;
	private String amount;
	private int status;
	private String buyerId;

	public String getOrderId() {
		return orderId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getAmount() {
		return amount;
	}

	public int getStatus() {
		return status;
	}

	public String getBuyerId() {
		return buyerId;
	}
}
