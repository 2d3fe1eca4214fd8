/*
 * Feed card for a tabloid: its id, title, icon, joined count and avatar strings, all read-only
 * through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;
import java.util.List;

public class TabloidFeedBvo implements Serializable {
	private long tabloidId;
	private String title;
	private String icon;
	private int count;
	private List<String> avatars;

	public long getTabloidId() {
		return tabloidId;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public int getCount() {
		return count;
	}

	public List<String> getAvatars() {
		return avatars;
	}
}
