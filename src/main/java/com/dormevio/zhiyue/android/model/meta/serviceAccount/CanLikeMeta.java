/*
 * Holds one int can_like value, 0 when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class CanLikeMeta implements Serializable {
	private int can_like;

	public int getCan_like() {
		return can_like;
	}
}
