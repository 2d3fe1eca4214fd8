/*
 * Holds a user's help statistics and answer tags. The counts, tag name and position are read-only.
 * Memo and tags have setters, so callers can replace those two after the record is loaded.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;
import java.util.List;

/**
 * A user's mutual-help profile: how many they helped, the likes it earned, the tags they answer.
 */
public class HelpUser implements Serializable {
	private String tagName;
	private String memo;
	private int helpCnt;
	private int agreedCnt;
	private int position;
	private List<HelpUserTag> tags;

	public String getTagName() {
		return tagName;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public int getHelpCnt() {
		return helpCnt;
	}

	public int getAgreedCnt() {
		return agreedCnt;
	}

	public int getPosition() {
		return position;
	}

	public List<HelpUserTag> getTags() {
		return tags;
	}

	public void setTags(List<HelpUserTag> tags) {
		this.tags = tags;
	}
}
