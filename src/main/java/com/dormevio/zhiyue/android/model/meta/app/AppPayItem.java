/*
 * A read-only payable item; price is kept as a string, so no numeric parsing or rounding happens
 * here.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.io.Serializable;

public class AppPayItem implements Serializable {
	private String id;
	private String name;
	private String price;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
