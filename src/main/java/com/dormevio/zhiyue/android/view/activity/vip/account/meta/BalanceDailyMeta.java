/*
 * Serializable holder of one page of daily balance entries, each a DealDetailItemMeta; it has
 * getters only, so its fields are filled elsewhere.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the account's daily balance entries; next is where the next page starts.
 */
public class BalanceDailyMeta implements Serializable {
	private List<DealDetailItemMeta> items;
	private String next;

	public List<DealDetailItemMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
