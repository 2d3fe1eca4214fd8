/*
 * Serializable pair of key and value text, one line of DealDetailMeta's trader map.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;

public class KeyValuesMeta implements Serializable {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
