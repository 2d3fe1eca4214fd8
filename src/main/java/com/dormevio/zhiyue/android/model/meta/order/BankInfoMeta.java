/*
 * One bank choice: an id and a display name.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class BankInfoMeta implements Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
