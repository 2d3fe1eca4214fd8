/*
 * Wraps a data list of IdNameMeta id and name pairs.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;
import java.util.List;

public class AddressAreaMetas implements Serializable {
	private List<IdNameMeta> data;

	public List<IdNameMeta> getData() {
		return data;
	}
}
