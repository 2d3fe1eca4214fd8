/*
 * A serializable holder for another list of SpItem entries, read through getItems.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;
import java.util.List;

public class SpCallHomeSpecial implements Serializable {
	private List<SpItem> items;

	public List<SpItem> getItems() {
		return items;
	}
}
