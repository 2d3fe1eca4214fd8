/*
 * Holds one page of a mixed feed: separate lists of feed items for articles, subjects and
 * headlines, plus a next string, an inform string, clip info, tag filter data, a URL holder and an
 * item count. It has no logic of its own. Each member is a plain getter and setter pair, and the
 * class implements Serializable so a page can go through Java serialization.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

import java.io.Serializable;
import java.util.List;

public class MixFeedBvo implements Serializable {

	private String next;
	private String inform;
	/**
	 * The articles, subject and headlines lists all hold MixFeedItemBvo, so each of their entries
	 * is dispatched the same way through MixFeedItemBvo.typeSwitch.
	 */
	private List<MixFeedItemBvo> articles;
	private List<MixFeedItemBvo> subject;
    private List<MixFeedItemBvo> headlines;
    private ClipInfo clip;
	private ArticleUrl url;
	private ClipTagFilterMeta tagInfos;

	/**
	 * A primitive long, so it reads 0 when never set, while every object field here reads null.
	 */
	private long itemCount;

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getInform() {
		return inform;
	}

	public void setInform(String inform) {
		this.inform = inform;
	}

	public List<MixFeedItemBvo> getArticles() {
		return articles;
	}

	public void setArticles(List<MixFeedItemBvo> articles) {
		this.articles = articles;
	}

	public ClipInfo getClip() {
		return clip;
	}

	public void setClip(ClipInfo clip) {
		this.clip = clip;
	}

    public List<MixFeedItemBvo> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<MixFeedItemBvo> headlines) {
        this.headlines = headlines;
    }

    public ClipTagFilterMeta getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ClipTagFilterMeta tagInfos) {
        this.tagInfos = tagInfos;
    }

	public ArticleUrl getUrl() {
		return url;
	}

	public void setUrl(ArticleUrl url) {
		this.url = url;
	}

	public List<MixFeedItemBvo> getSubject() {
		return subject;
	}

	public void setSubject(List<MixFeedItemBvo> subject) {
		this.subject = subject;
	}

	public long getItemCount() {
		return itemCount;
	}

	public void setItemCount(long itemCount) {
		this.itemCount = itemCount;
	}

	
}
