/*
 * Wraps a feed card as a community item, taking its id and stat from the card's article. Comments
 * are attached later through setComments and start null.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import java.io.Serializable;
import java.util.List;

/**
 * A community card: a post with its stat and its newest comments.
 */
public class CommunityCardMetaAtom implements Serializable, CommunityItem {
	private String id;
	private ArticleStat stat;
	private List<ArticleComment> comments;
	private CardMetaAtom atom;

	public String getId() {
		return id;
	}

	public ArticleStat getStat() {
		return stat;
	}

	public List<ArticleComment> getComments() {
		return comments;
	}

	public void setComments(List<ArticleComment> comments) {
		this.comments = comments;
	}

	public CardMetaAtom getAtom() {
		return atom;
	}

	/**
	 * The community card of a feed card: the article's id and stat.
	 */
	public static CommunityCardMetaAtom build(CardMetaAtom atom) {
	    CommunityCardMetaAtom a = new CommunityCardMetaAtom();
	    // The card is kept even when it is null or has no article; in that case id stays null.
	    a.atom = atom;
	    if (atom != null && atom.getArticle() != null) {
	        a.id = atom.getArticle().getId();
	        a.stat = atom.getArticle().getStat();
	    }
	    // stat is never null after build, so callers can read it without a check; a new
	    // ArticleStat is used when the article has none.
	    if (a.stat == null) {
	        a.stat = new ArticleStat();
	    }
	    return a;
	}
}
