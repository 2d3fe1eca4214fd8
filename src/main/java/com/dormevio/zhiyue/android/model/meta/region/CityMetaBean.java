/*
 * An int code with a list of CityMetaBeanDataItem entries, each an area id with a name.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;
import java.util.List;

public class CityMetaBean implements Serializable {
	private int code;
	private List<CityMetaBeanDataItem> data;

	public int getCode() {
		return code;
	}

	public List<CityMetaBeanDataItem> getData() {
		return data;
	}
}
