/*
 * Two group lists, the user's own and the recommended ones; either may be null, and there are
 * getters only.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;
import java.util.List;

public class DiscoverMyGroups implements Serializable {
	private List<GroupMeta> myGroup;
	private List<GroupMeta> recommendGroup;

	public List<GroupMeta> getMyGroup() {
		return myGroup;
	}

	public List<GroupMeta> getRecommendGroup() {
		return recommendGroup;
	}
}
