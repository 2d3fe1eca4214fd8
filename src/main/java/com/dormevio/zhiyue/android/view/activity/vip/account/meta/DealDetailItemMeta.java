/*
 * Serializable single trade line: its name, the amount kept as text with no parsing here, and
 * tradeDate as a raw long.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;

public class DealDetailItemMeta implements Serializable {
	private String tradeName;
	private String amount;
	private long tradeDate;

	public String getTradeName() {
		return tradeName;
	}

	public String getAmount() {
		return amount;
	}

	public long getTradeDate() {
		return tradeDate;
	}
}
