/*
 * A ContribBvo list together with a MyFeedback counts object. counts has a setter, so it can be
 * replaced after mapping.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ContribWithUserBvo implements Serializable {
	private List<ContribBvo> contribs;
	private MyFeedback counts;

	public List<ContribBvo> getContribs() {
		return contribs;
	}

	public MyFeedback getCounts() {
		return counts;
	}

	public void setCounts(MyFeedback counts) {
		this.counts = counts;
	}
}
