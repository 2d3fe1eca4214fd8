/*
 * Holds the barrage items as strings; getItems returns null when the list was never set.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;
import java.util.List;

public class GrabBarrageMeta implements Serializable {
	private List<String> items;

	public List<String> getItems() {
		return items;
	}
}
