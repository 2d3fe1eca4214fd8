/*
 * Wraps a list of ProductClipMeta entries, null when the response has none.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class ProductListClipsMeta implements Serializable {
	private List<ProductClipMeta> clips;

	public List<ProductClipMeta> getClips() {
		return clips;
	}
}
