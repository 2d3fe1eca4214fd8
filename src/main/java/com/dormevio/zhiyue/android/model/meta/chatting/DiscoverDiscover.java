/*
 * Pairs a list of groups with their users and a separate GroupMetas of groups; both can only be
 * read.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;
import java.util.List;

public class DiscoverDiscover implements Serializable {
	private List<GroupMeta> groupWithUsers;
	private GroupMetas groups;

	public List<GroupMeta> getGroupWithUsers() {
		return groupWithUsers;
	}

	public GroupMetas getGroups() {
		return groups;
	}
}
