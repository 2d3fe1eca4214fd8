/*
 * Reply with code, message and JobResumeData, which pairs the categories with the user's resume.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.io.Serializable;

public class JobResumeBean implements Serializable {
	private int code;
	private String message;
	private JobResumeData data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public JobResumeData getData() {
		return data;
	}
}
