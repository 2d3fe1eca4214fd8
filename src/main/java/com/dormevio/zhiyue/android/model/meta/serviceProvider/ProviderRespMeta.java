/*
 * Wraps a single ProviderMeta in data, null when the response has none.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProviderRespMeta implements Serializable {
	private ProviderMeta data;

	public ProviderMeta getData() {
		return data;
	}
}
