/*
 * One withdraw entry with getters only: an id, an amount kept as text, and createTime as a long.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderWithdrawMeta implements Serializable {
	private String id;
	private String amount;
	private long createTime;

	public String getId() {
		return id;
	}

	public String getAmount() {
		return amount;
	}

	public long getCreateTime() {
		return createTime;
	}
}
