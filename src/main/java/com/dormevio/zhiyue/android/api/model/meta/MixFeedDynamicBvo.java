/*
 * Holds a single string kid, read through its getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MixFeedDynamicBvo implements Serializable {
	private String kid;

	public String getKid() {
		return kid;
	}
}
