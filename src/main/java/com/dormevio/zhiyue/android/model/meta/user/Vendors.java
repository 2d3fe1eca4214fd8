/*
 * A serializable wrapper holding the list of Vender entries, read only through getItems.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;
import java.util.List;

/**
 * The sign-in vendors (weibo, QQ ...) the user can bind.
 */
public class Vendors implements Serializable {
	private List<Vender> items;

	public List<Vender> getItems() {
		return items;
	}
}
