/*
 * The data part of MasterHomeResult: a rule address, the share texts, and a nested TalentUser that
 * holds the talent list.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;
import java.util.List;

public class MasterHomeData implements Serializable {
	private String ruleUrl;
	private MasterHomeShare talentShare;
	private TalentUser talentUser;

	public String getRuleUrl() {
		return ruleUrl;
	}

	public MasterHomeShare getTalentShare() {
		return talentShare;
	}

	public TalentUser getTalentUser() {
		return talentUser;
	}

	/**
	 * Wraps the talent list one level deeper, so callers read it as getTalentUser().getTalents().
	 */
	public static class TalentUser implements Serializable {
		private List<MasterHomeTalentsBean> talents;

		public List<MasterHomeTalentsBean> getTalents() {
			return talents;
		}
	}
}
