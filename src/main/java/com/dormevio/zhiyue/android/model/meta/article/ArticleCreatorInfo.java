/*
 * Read-only contact block of name, phone, address and tip strings, each null when not filled;
 * there are no setters.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleCreatorInfo implements Serializable {
	private String name;
	private String phone;
	private String address;
	private String tip;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getTip() {
		return tip;
	}
}
