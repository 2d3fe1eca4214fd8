/*
 * Carries a single int flag, open, which is read through getOpen.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabSettingsMeta implements Serializable {
	private int open;

	public int getOpen() {
		return open;
	}
}
