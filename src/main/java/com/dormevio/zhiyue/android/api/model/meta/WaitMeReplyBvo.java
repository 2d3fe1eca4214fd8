/*
 * Holds a list of MixFeedItemBvo articles with a next string, a nested Url whose only field is an
 * int total, and a VoUserMe named warmUser.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class WaitMeReplyBvo implements Serializable {
	private List<MixFeedItemBvo> articles;
	private String next;
	private Url url;
	private VoUserMe warmUser;

	public List<MixFeedItemBvo> getArticles() {
		return articles;
	}

	public String getNext() {
		return next;
	}

	public Url getUrl() {
		return url;
	}

	public VoUserMe getWarmUser() {
		return warmUser;
	}

	public static class Url implements Serializable {
		private int total;

		public int getTotal() {
			return total;
		}
	}
}
