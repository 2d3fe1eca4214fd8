/*
 * A snapshot of counts for the signed-in user: contribution feedback, a new-contribution count,
 * message counts, profile extras in UserExt and per-column times. Every field is read-only here.
 * Each one is null or zero when absent from the data.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.personal.UserMessageCount;
import java.io.Serializable;

/**
 * Unread and new counts of the app for the signed-in user.
 */
public class AppCounts implements Serializable {
	private MyFeedback contrib;
	private int contribNewCount;
	private UserMessageCount user;
	private UserExt userExt;
	/** Per column (clip id): the time of its newest article, for the columns' new-posts dots. */
	private java.util.Map<String, Long> clips;

	public MyFeedback getContrib() {
		return contrib;
	}

	public int getContribNewCount() {
		return contribNewCount;
	}

	public UserMessageCount getUser() {
		return user;
	}

	public UserExt getUserExt() {
		return userExt;
	}

	/**
	 * Returns the map held in the field itself, not a copy, or null when none was sent.
	 */
	public java.util.Map<String, Long> getClips() {
		return clips;
	}

	/**
	 * A static nested class, so it can be created and serialized without an AppCounts instance.
	 */
	public static class UserExt implements Serializable {
		private String viewMeIcons;
		private int viewMeTotal;
		/** The time of the last visit to the user's profile, and of the last new follower. */
		private long viewMeLast;
		private long newFriendsLast;

		public String getViewMeIcons() {
			return viewMeIcons;
		}

		/** How many people have looked at the user's profile. */
		public int getViewMeTotal() {
			return viewMeTotal;
		}

		public long getViewMeLast() {
			return viewMeLast;
		}

		public long getNewFriendsLast() {
			return newFriendsLast;
		}
	}
}
