/*
 * Holds one int can_favor value, 0 when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class CanFavorMeta implements Serializable {
	private int can_favor;

	public int getCan_favor() {
		return can_favor;
	}
}
