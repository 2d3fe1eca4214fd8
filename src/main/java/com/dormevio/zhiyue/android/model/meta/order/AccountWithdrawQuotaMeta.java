/*
 * Both amounts are strings, so callers must parse them before comparing a requested withdrawal
 * with quota and min.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/**
 * How much the account may withdraw now, and the least one withdrawal may be.
 */
public class AccountWithdrawQuotaMeta implements Serializable {
	private String quota;
	private String min;

	public String getQuota() {
		return quota;
	}

	public String getMin() {
		return min;
	}
}
