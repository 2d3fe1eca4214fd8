/*
 * A contact record of user id, name, phone and address; it has getters and no setters, so its
 * values come only from deserialization.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class Contact implements Serializable {
	private String userId;
	private String name;
	private String phone;
	private String address;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}
}
