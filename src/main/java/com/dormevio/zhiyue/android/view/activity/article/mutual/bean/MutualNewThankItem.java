/*
 * One thank entry: a description, a creation time, and the user and article it concerns. It has no
 * setters, so its fields keep what deserialization put in them.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import java.io.Serializable;

public class MutualNewThankItem implements Serializable {
	private String desc;
	private long createTime;
	private VoUserMe user;
	private VoArticleDetail article;

	public String getDesc() {
		return desc;
	}

	public long getCreateTime() {
		return createTime;
	}

	public VoUserMe getUser() {
		return user;
	}

	public VoArticleDetail getArticle() {
		return article;
	}
}
