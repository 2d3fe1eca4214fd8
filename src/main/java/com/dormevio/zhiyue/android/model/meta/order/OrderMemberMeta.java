/*
 * One order member: a user id and a name.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderMemberMeta implements Serializable {
	private String userId;
	private String name;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}
}
