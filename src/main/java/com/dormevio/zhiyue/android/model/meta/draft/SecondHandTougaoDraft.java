/*
 * Extends the tougao draft with a single extra value, tradeType, and a fixed name of its own. Its
 * full constructor passes null images to TougaoDraft, so pictures have to be attached afterwards.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/**
 * A second-hand trade post of a clip: a tougao (title, text, pictures) with its tradeType as in
 * ArticleBvo.SecondHand.
 */
public class SecondHandTougaoDraft extends TougaoDraft implements Serializable {
	private int tradeType;

	public int getTradeType() {
		return tradeType;
	}

	public SecondHandTougaoDraft() {
	}

	/**
	 * entry and pageKey go through TougaoDraft's seven-argument constructor; tradeType is stored
	 * only after super returns.
	 */
	public SecondHandTougaoDraft(long post_time, String postText, int status, String targets, int tradeType,
	        String entry, String pageKey) {
	    super(post_time, postText, status, targets, entry, pageKey, null);
	    this.tradeType = tradeType;
	}

	@Override
	public String name() {
	    return "二手";
	}
}
