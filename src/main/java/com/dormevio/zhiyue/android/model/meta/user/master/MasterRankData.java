/*
 * The data part of MasterRankResult. It holds a ranking list of MasterRankUserBean, the caller's
 * own entry in self, the share texts and several descriptive strings. Counts and next are kept as
 * strings and returned exactly as received.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;
import java.util.List;

public class MasterRankData implements Serializable {
	private String desc;
	private String talentIcon;
	private String lastWeekTalentCount;
	private String next;
	private String peroid;
	private MasterRankUserBean self;
	private List<MasterRankUserBean> rank;
	private MasterRankDataShare rankShare;

	public String getDesc() {
		return desc;
	}

	public String getTalentIcon() {
		return talentIcon;
	}

	public String getLastWeekTalentCount() {
		return lastWeekTalentCount;
	}

	public String getNext() {
		return next;
	}

	public String getPeroid() {
		return peroid;
	}

	public MasterRankUserBean getSelf() {
		return self;
	}

	public List<MasterRankUserBean> getRank() {
		return rank;
	}

	public MasterRankDataShare getRankShare() {
		return rankShare;
	}
}
