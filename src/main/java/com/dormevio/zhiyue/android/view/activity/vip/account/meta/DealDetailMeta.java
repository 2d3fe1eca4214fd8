/*
 * Serializable page of trade lines, with a total kept as text, a cursor string for the next page
 * and a map from position keys to KeyValuesMeta lines.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of account trades (or red packets), with the total and the trader's key/value lines by position.
 */
public class DealDetailMeta implements Serializable {
	private String next;
	private String totalAmount;
	/** Empty when the answer holds no page (an error's answer). */
	private List<DealDetailItemMeta> data = new java.util.ArrayList<DealDetailItemMeta>();
	/**
	 * Unlike data, this has no default value, so getTraderKv can return null.
	 */
	private Map<String, KeyValuesMeta> traderKv;

	public String getNext() {
		return next;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public List<DealDetailItemMeta> getData() {
		return data;
	}

	public Map<String, KeyValuesMeta> getTraderKv() {
		return traderKv;
	}
}
