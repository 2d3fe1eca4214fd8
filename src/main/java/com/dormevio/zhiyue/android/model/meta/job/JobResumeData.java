/*
 * Bundles the category list with one ResumeBean, so both arrive in a single reply.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.io.Serializable;
import java.util.List;

public class JobResumeData implements Serializable {
	private List<CategoryItemBean> category;
	private ResumeBean resume;

	public List<CategoryItemBean> getCategory() {
		return category;
	}

	public ResumeBean getResume() {
		return resume;
	}
}
