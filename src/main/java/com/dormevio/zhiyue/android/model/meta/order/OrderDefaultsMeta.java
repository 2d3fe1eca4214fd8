/*
 * Default buyer details for an order form: name, phone and address. The one-argument constructor
 * sets only name and leaves phone and address null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderDefaultsMeta implements Serializable {
	private String name;
	private String phone;
	private String address;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public OrderDefaultsMeta() {
	}

	public OrderDefaultsMeta(String name) {
	    this.name = name;
	}
}
