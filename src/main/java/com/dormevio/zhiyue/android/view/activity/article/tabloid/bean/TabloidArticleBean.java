/*
 * Response for one tabloid article: a result code and message, the article id, title and head
 * image, the article object and its vote. All fields are read-only; a field left unset is null, or
 * 0 for result.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import java.io.Serializable;

public class TabloidArticleBean implements Serializable {
	private int result;
	private String message;
	private String articleId;
	private String title;
	private String headImage;
	private ArticleBvo article;
	private TabloidItemVote vote;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getTitle() {
		return title;
	}

	public String getHeadImage() {
		return headImage;
	}

	public ArticleBvo getArticle() {
		return article;
	}

	public TabloidItemVote getVote() {
		return vote;
	}
}
