/*
 * A vote on a tabloid article: its description and the options to choose from, read-only here.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;
import java.util.List;

public class TabloidItemVote implements Serializable {
	private String voteDesc;
	private List<TabloidItemVoteOption> options;

	public String getVoteDesc() {
		return voteDesc;
	}

	public List<TabloidItemVoteOption> getOptions() {
		return options;
	}
}
