/*
 * A list of PortalAllItem groups; the no-argument constructor leaves items null, the other stores
 * the given list reference.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.io.Serializable;
import java.util.List;

public class PortalAll implements Serializable {
	private List<PortalAllItem> items;

	public List<PortalAllItem> getItems() {
		return items;
	}

	public PortalAll() {
	}

	public PortalAll(List<PortalAllItem> items) {
	    this.items = items;
	}
}
