/*
 * Wraps a single IdNameMeta in data, null when the response has none.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import java.io.Serializable;

public class ServiceCategoryRespMeta implements Serializable {
	private IdNameMeta data;

	public IdNameMeta getData() {
		return data;
	}
}
