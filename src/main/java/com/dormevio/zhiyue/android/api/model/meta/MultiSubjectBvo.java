/*
 * Holds a titled group of subjects and can join their subject ids into one semicolon-separated
 * string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

public class MultiSubjectBvo {
	List<TopicListBean> subjects;
	String title;

	public List<TopicListBean> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<TopicListBean> subjects) {
		this.subjects = subjects;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Joins the subject ids with ";", for example "s1" and "s2" give "s1;s2". While the result is
	 * still blank, each id replaces it instead of being appended. A null or empty list returns "".
	 */
	public String getMultiSubjectIds() {
		String ids = "";
	    if (subjects!= null && subjects.size() > 0) {
	        for (TopicListBean subject : subjects) {
	            if (StringUtils.isNotBlank(ids)) {
	                ids += ";" + subject.getSubjectId();
	            } else {
	                ids = subject.getSubjectId();
	            }
	        }
	    }
		return ids;
	}
}
