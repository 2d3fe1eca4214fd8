/*
 * A single CityMetaBeanDataItem with a code; unlike CityMetaBean, the code here is a String.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class CityMetaGetBean implements Serializable {
	private String code;
	private CityMetaBeanDataItem data;

	public String getCode() {
		return code;
	}

	public CityMetaBeanDataItem getData() {
		return data;
	}
}
