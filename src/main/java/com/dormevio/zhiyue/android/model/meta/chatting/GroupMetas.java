/*
 * Wraps one list of GroupMeta entries, which may be null.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;
import java.util.List;

public class GroupMetas implements Serializable {
	private List<GroupMeta> items;

	public List<GroupMeta> getItems() {
		return items;
	}
}
