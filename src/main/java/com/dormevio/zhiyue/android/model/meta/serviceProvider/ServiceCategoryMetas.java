/*
 * Wraps a data list of IdNameMeta id and name pairs, the same shape as AddressAreaMetas.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import java.io.Serializable;
import java.util.List;

public class ServiceCategoryMetas implements Serializable {
	private List<IdNameMeta> data;

	public List<IdNameMeta> getData() {
		return data;
	}
}
