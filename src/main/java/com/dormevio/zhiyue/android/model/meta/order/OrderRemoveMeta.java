/*
 * Holds a single int result, 0 when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderRemoveMeta implements Serializable {
	private int result;

	public int getResult() {
		return result;
	}
}
