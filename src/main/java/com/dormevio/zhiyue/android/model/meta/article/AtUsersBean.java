/*
 * Wraps the list of @-mentioned users; the list stays null until set, so readers must check it.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;
import java.util.List;

public class AtUsersBean implements Serializable {
	private List<AtUser> atUsers;

	public List<AtUser> getAtUsers() {
		return atUsers;
	}

	public void setAtUsers(List<AtUser> atUsers) {
		this.atUsers = atUsers;
	}
}
