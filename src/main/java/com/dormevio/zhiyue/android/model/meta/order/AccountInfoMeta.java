/*
 * Payout account details: holder name, bank and account, all read-only strings.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class AccountInfoMeta implements Serializable {
	private String name;
	private String bank;
	private String account;

	public String getName() {
		return name;
	}

	public String getBank() {
		return bank;
	}

	public String getAccount() {
		return account;
	}
}
