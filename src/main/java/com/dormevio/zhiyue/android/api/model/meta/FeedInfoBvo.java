/*
 * Pairs a feed id with a position, both strings, exposed read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedInfoBvo implements Serializable {
	private String feedId;
	private String position;

	public String getFeedId() {
		return feedId;
	}

	public String getPosition() {
		return position;
	}
}
