/*
 * Two int counters, shares and views, each 0 when the response leaves it out.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ShareStatMeta implements Serializable {
	private int shares;
	private int views;

	public int getShares() {
		return shares;
	}

	public int getViews() {
		return views;
	}
}
