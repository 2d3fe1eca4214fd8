/*
 * Wraps a list of FeedAdMeta items; getItems returns the stored list itself, or null if unset.
 */
package com.dormevio.zhiyue.android.model.meta.ad;

import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import java.io.Serializable;
import java.util.List;

public class AdItemMetas implements Serializable {
	private List<FeedAdMeta> items;

	public List<FeedAdMeta> getItems() {
		return items;
	}
}
