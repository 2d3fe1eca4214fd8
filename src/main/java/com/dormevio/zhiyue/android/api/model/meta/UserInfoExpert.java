/*
 * Holds a single int audit value, read through its getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserInfoExpert implements Serializable {
	private int audit;

	public int getAudit() {
		return audit;
	}
}
