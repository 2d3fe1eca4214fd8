/*
 * Holds only a total count, read-only after mapping.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ArticleUrl implements Serializable {
	private int total;

	public int getTotal() {
		return total;
	}
}
