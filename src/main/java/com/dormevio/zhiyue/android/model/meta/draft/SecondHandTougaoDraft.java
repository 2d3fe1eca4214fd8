package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/**
 * A second-hand trade post of a clip; tradeType as in ArticleBvo.SecondHand.
 */
public class SecondHandTougaoDraft extends Draft implements Serializable {
	private int tradeType;
	private String pageKey;

	public int getTradeType() {
		return tradeType;
	}

	public String getPageKey() {
		return pageKey;
	}

	public SecondHandTougaoDraft() {
	}

	public SecondHandTougaoDraft(long post_time, String postText, int status, String targets, int tradeType,
	        String entry, String pageKey) {
	    super(post_time, postText, null, status);
	    setTargets(targets);
	    this.tradeType = tradeType;
	    setEntry(entry);
	    this.pageKey = pageKey;
	}

	@Override
	public String name() {
	    return "二手";
	}
}
