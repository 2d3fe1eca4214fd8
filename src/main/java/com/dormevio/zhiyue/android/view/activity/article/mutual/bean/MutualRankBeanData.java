/*
 * Ranking page: a next-page cursor, three counters, the ranked users and a separate self list of
 * users. Every field is private with a getter only, so a field never filled reads as null or 0.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import java.io.Serializable;
import java.util.List;

public class MutualRankBeanData implements Serializable {
	private String next;
	private int helpCnt;
	private int replyedCnt;
	private int agreedCnt;
	private List<VoUserMe> rank;
	private List<VoUserMe> self;

	public String getNext() {
		return next;
	}

	public int getHelpCnt() {
		return helpCnt;
	}

	public int getReplyedCnt() {
		return replyedCnt;
	}

	public int getAgreedCnt() {
		return agreedCnt;
	}

	public List<VoUserMe> getRank() {
		return rank;
	}

	public List<VoUserMe> getSelf() {
		return self;
	}
}
