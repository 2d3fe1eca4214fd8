/*
 * A serializable wrapper around a list of SpCat, the source that SpCatList copies from.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;
import java.util.List;

public class SpCats implements Serializable {
	private List<SpCat> items;

	public List<SpCat> getItems() {
		return items;
	}
}
