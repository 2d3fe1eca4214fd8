/*
 * A resume: name, phone, experience and status, all kept as strings, so status is text and not a
 * numeric code.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.io.Serializable;

public class ResumeBean implements Serializable {
	private String name;
	private String phone;
	private String experience;
	private String status;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getExperience() {
		return experience;
	}

	public String getStatus() {
		return status;
	}
}
