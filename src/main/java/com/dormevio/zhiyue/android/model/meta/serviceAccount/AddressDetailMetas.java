/*
 * Wraps a data list of AddressDetailMeta records, null when the response has none.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;
import java.util.List;

public class AddressDetailMetas implements Serializable {
	private List<AddressDetailMeta> data;

	public List<AddressDetailMeta> getData() {
		return data;
	}
}
