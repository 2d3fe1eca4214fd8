/*
 * Extends ArticleBvo with a string-to-string data map and a list of MutualTagsBean tags; both are
 * read-only here and stay null unless filled from outside.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An article of a feed with its extra data (mutual-help tags, key/value data).
 */
public class VoArticleDetail extends ArticleBvo implements Serializable {
	private Map<String, String> data;
	private List<MutualTagsBean> tags;

	public Map<String, String> getData() {
		return data;
	}

	public List<MutualTagsBean> getTags() {
		return tags;
	}
}
