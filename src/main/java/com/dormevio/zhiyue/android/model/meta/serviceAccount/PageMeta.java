/*
 * hasMore compares the two ints: current 2 and total 3 give true, 3 and 3 give false, and so do 0
 * and 0 when both are missing.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

/**
 * Paging of a service list: the current page and whether another follows.
 */
public class PageMeta implements Serializable {
	private int current;
	private int total;

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}

	public boolean hasMore() {
	    return current < total;
	}
}
