/*
 * A read-only history entry whose amount stays a string and createTime a long; with no setters or
 * constructor, only reflective code can fill it.
 */
package com.dormevio.zhiyue.android.model.meta;

import java.io.Serializable;

public class AccountHistoryItem implements Serializable {
	private String id;
	private String title;
	private String amount;
	private long createTime;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAmount() {
		return amount;
	}

	public long getCreateTime() {
		return createTime;
	}
}
