/*
 * Holds a single int count, 0 when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import java.io.Serializable;

public class UserMessageCount implements Serializable {
	private int count;

	public int getCount() {
		return count;
	}
}
