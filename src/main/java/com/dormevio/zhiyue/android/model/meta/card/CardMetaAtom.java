/*
 * One card of a feed list. It carries its article's ids and title, the article and clip objects,
 * and a card type number. It may also hold a feed item, a note and a subject id, plus pin and hot
 * fields. CardLink finds cards by articleItemId or articleId and removes them by the exact feed
 * item they hold, so those fields must be set for a card to be found. LinkParam rides along to
 * record where an article was opened from.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleNote;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import java.io.Serializable;

/**
 * One card of a feed: an article (or a feed item) of a clip, with its pin and hot state.
 */
public class CardMetaAtom implements Serializable {
	/**
	 * The four-argument constructor fills this and articleTitle from the article; a later
	 * setArticle does not refresh either one.
	 */
	private String articleId;
	private String articleItemId;
	private String articleTitle;
	private Article article;
	private Clip clip;
	private int type;
	private ArticleNote note;
	private MixFeedItemBvo mixFeedItemBvo;
	private String subjectId;
	private int hotCount;
	private int pinType;
	private boolean pin;
	/**
	 * Public and null until a caller creates one; nothing in this class fills it.
	 */
	public LinkParam linkParam;

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticleItemId() {
		return articleItemId;
	}

	public void setArticleItemId(String articleItemId) {
		this.articleItemId = articleItemId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public Article getArticle() {
		return article;
	}

	public void setArticle(Article article) {
		this.article = article;
	}

	public Clip getClip() {
		return clip;
	}

	public void setClip(Clip clip) {
		this.clip = clip;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArticleNote getNote() {
		return note;
	}

	public void setNote(ArticleNote note) {
		this.note = note;
	}

	public MixFeedItemBvo getMixFeedItemBvo() {
		return mixFeedItemBvo;
	}

	public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
		this.mixFeedItemBvo = mixFeedItemBvo;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public int getHotCount() {
		return hotCount;
	}

	public void setHotCount(int hotCount) {
		this.hotCount = hotCount;
	}

	public int getPinType() {
		return pinType;
	}

	public void setPinType(int pinType) {
		this.pinType = pinType;
	}

	public boolean isPin() {
		return pin;
	}

	public void setPin(boolean pin) {
		this.pin = pin;
	}

	public CardMetaAtom() {
	}

	public CardMetaAtom(String articleItemId, Article article, Clip clip, int type) {
	    this.articleItemId = articleItemId;
	    this.article = article;
	    this.clip = clip;
	    this.type = type;
	    // A null article leaves articleId and articleTitle null, so CardLink.removeAtom cannot
	    // find this card by article id.
	    if (article != null) {
	        this.articleId = article.getId();
	        this.articleTitle = article.getTitle();
	    }
	}

	/**
	 * Where an article was opened from, for the statistics, and an outside link to open instead.
	 */
	public static class LinkParam implements Serializable {
		public String entry;
		public String subEntry;
		public String extLink;
		public String entryId;
		public String shareEntry;
		public String commentEntry;
		/** The comment to scroll to when the article opens; 0 when none. */
		public long atCommentId;
		public boolean toComment;
		public boolean isLinkMoChuang;
	}
}
