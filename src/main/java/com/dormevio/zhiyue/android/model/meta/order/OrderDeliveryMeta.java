/*
 * Every delivery option is a string, including minAmount, so a threshold such as "20" must be
 * parsed before it is compared with an order total; there are no setters.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/**
 * How an order is delivered: picked up ("self"), to an address, to the home above a minimum amount, within an area.
 */
public class OrderDeliveryMeta implements Serializable {
	private String self;
	private String address;
	private String toHome;
	private String minAmount;
	private String area;

	public String getSelf() {
		return self;
	}

	public String getAddress() {
		return address;
	}

	public String getToHome() {
		return toHome;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public String getArea() {
		return area;
	}
}
