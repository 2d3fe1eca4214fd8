/*
 * Holds a titled group of articles and can join their ids into one semicolon-separated string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MultiArticleBvo implements Serializable {
	List<VoArticleDetail> articles;
	String title;
	
	public List<VoArticleDetail> getArticles() {
		return articles;
	}
	public void setArticles(List<VoArticleDetail> articles) {
		this.articles = articles;
	}
	/**
	 * Joins the ids with ";", for example ids "a", "b" and "c" give "a;b;c". While the result is
	 * still blank, each id replaces it rather than being appended. A null or empty list gives "".
	 */
	public String getMultiArticleIds() {
		String ids = "";
	    if (articles!= null && articles.size() > 0) {
	        for (VoArticleDetail article : articles) {
	            if (StringUtils.isNotBlank(ids)) {
	                ids += ";" + article.getId();
	            } else {
	                ids = article.getId();
	            }
	        }
	    }
		return ids;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
