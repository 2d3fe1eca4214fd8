/*
 * Holds a wallet's balance as a long, read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class WalletMeta implements Serializable {
	private long balance;

	public long getBalance() {
		return balance;
	}
}
