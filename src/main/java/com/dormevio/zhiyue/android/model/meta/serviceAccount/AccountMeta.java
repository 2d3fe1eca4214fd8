/*
 * Holds the balance as a String, null when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class AccountMeta implements Serializable {
	private String balance;

	public String getBalance() {
		return balance;
	}
}
