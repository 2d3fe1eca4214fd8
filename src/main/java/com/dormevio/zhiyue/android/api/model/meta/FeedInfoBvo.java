package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedInfoBvo implements Serializable {
	private String feedId;
	private int position;

	public String getFeedId() {
		return feedId;
	}

	public int getPosition() {
		return position;
	}
}
