/*
 * One vote option with its id, text, count and a voted flag; count and voted have setters so they
 * can be updated in place.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

public class TabloidItemVoteOption implements Serializable {
	private String optionId;
	private String text;
	private int count;
	private boolean voted;

	public String getOptionId() {
		return optionId;
	}

	public String getText() {
		return text;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isVoted() {
		return voted;
	}

	public void setVoted(boolean voted) {
		this.voted = voted;
	}
}
