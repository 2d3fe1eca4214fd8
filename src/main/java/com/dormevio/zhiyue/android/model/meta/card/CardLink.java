/*
 * Keeps a feed's cards in a singly linked chain of LinkNode objects with head, tail and a running
 * count, next to the page data that comes with the feed. append and addBeforeHead grow the chain.
 * removeAtom and splitHeadline shrink it through unlink, the one place that repairs head, tail and
 * size together. splitHeadline moves headline cards into headlineAtoms, which getAtom(String)
 * searches after the chain, and reset empties both. Nothing here is synchronized, so changes from
 * several threads need outside locking.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one clip feed, kept as a linked list, with the first page's headlines and tag filters and the paging cursor ("-1" when no more).
 */
public class CardLink implements Serializable {
	/**
	 * Set only by the one-argument constructor; there is no setter, and reset keeps it.
	 */
	private String clipId;
	private String next;
	private String sort;
	private List<HeadLine> headLines;
	private ClipTagFilterMeta tagInfos;
	private List<MixFeedItemBvo> subject;
	private List<MixFeedItemBvo> cacheArticle;
	private String fixImage;
	private FixLink fixLink;

	public String getClipId() {
		return clipId;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getSort() {
		return sort;
	}

	public List<HeadLine> getHeadLines() {
		return headLines;
	}

	public void setHeadLines(List<HeadLine> headLines) {
		this.headLines = headLines;
	}

	public ClipTagFilterMeta getTagInfos() {
		return tagInfos;
	}

	public void setTagInfos(ClipTagFilterMeta tagInfos) {
		this.tagInfos = tagInfos;
	}

	public List<MixFeedItemBvo> getSubject() {
		return subject;
	}

	public void setSubject(List<MixFeedItemBvo> subject) {
		this.subject = subject;
	}

	public List<MixFeedItemBvo> getCacheArticle() {
		return cacheArticle;
	}

	public void setCacheArticle(List<MixFeedItemBvo> cacheArticle) {
		this.cacheArticle = cacheArticle;
	}

	public String getFixImage() {
		return fixImage;
	}

	public void setFixImage(String fixImage) {
		this.fixImage = fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	public void setFixLink(FixLink fixLink) {
		this.fixLink = fixLink;
	}

	/**
	 * Both ends are null exactly when the chain is empty; tail lets append add a card without
	 * walking the chain.
	 */
	private LinkNode head;
	private LinkNode tail;
	/**
	 * Counts only the nodes in the chain, kept by append, addBeforeHead and unlink; headlineAtoms
	 * are not counted.
	 */
	private int size;
	/**
	 * Final, so reset clears this same list rather than replacing it.
	 */
	private final List<CardMetaAtom> headlineAtoms = new ArrayList<CardMetaAtom>();

	public CardLink() {
	}

	public CardLink(String clipId) {
	    this.clipId = clipId;
	}

	/**
	 * The card type of a numbered template: the number itself, or the default when it is not set.
	 */
	public static int getType(int template, int defaultType) {
	    // getType(3, 1) is 3, while getType(0, 1) and getType(-2, 1) are both 1.
	    return template > 0 ? template : defaultType;
	}

	/**
	 * The card type of a template: a numeric template is the type itself; any other gives the
	 * default.
	 */
	public static int getType(String template, int defaultType) {
	    // The text is trimmed first, so " 12 " gives 12 and "12a" gives defaultType; a parsed 0 or
	    // negative number is returned as it is, unlike the int overload.
	    if (template != null) {
	        try {
	            return Integer.parseInt(template.trim());
	        } catch (NumberFormatException e) {
	            // not a numbered template
	        }
	    }
	    return defaultType;
	}

	public LinkNode first() {
	    return head;
	}

	public void append(CardMetaAtom atom) {
	    // An empty chain (tail null) makes the new node the head too, so both ends stay in step.
	    LinkNode node = new LinkNode(atom);
	    if (tail == null) {
	        head = node;
	    } else {
	        tail.setNext(node);
	    }
	    tail = node;
	    size++;
	}

	/**
	 * Puts the atoms, in their order, before the current first card.
	 */
	public void addBeforeHead(List<CardMetaAtom> atoms) {
	    if (atoms == null) {
	        return;
	    }
	    // Pushing each atom onto the head while walking backwards keeps their order: [A, B] before
	    // [C] first gives [B, C], then [A, B, C].
	    for (int i = atoms.size() - 1; i >= 0; i--) {
	        LinkNode node = new LinkNode(atoms.get(i));
	        node.setNext(head);
	        head = node;
	        // Only a push onto an empty chain sets tail; later pushes leave it on the original
	        // last node.
	        if (tail == null) {
	            tail = node;
	        }
	        size++;
	    }
	}

	public int size() {
	    return size;
	}

	public int atomSize() {
	    return size;
	}

	/**
	 * The card of this article item id, among the cards and the headline cards, or null.
	 */
	public CardMetaAtom getAtom(String itemId) {
	    // A null itemId matches nothing, so the method then returns null.
	    for (LinkNode n = head; n != null; n = n.getNext()) {
	        CardMetaAtom atom = n.getData();
	        if (atom != null && itemId != null && itemId.equals(atom.getArticleItemId())) {
	            return atom;
	        }
	    }
	    for (CardMetaAtom atom : headlineAtoms) {
	        if (itemId != null && itemId.equals(atom.getArticleItemId())) {
	            return atom;
	        }
	    }
	    return null;
	}

	/**
	 * Walks index links from the head: an index at or past size gives null, and a negative index
	 * returns the first card.
	 */
	public CardMetaAtom getAtom(int index) {
	    LinkNode n = head;
	    for (int i = 0; n != null && i < index; i++) {
	        n = n.getNext();
	    }
	    return n == null ? null : n.getData();
	}

	public boolean noMore() {
	    return next == null || "-1".equals(next);
	}

	/**
	 * Removes the card of this article item id (or article id); true when one was removed.
	 */
	public boolean removeAtom(String atomId) {
	    // Only the first match is removed; prev trails n so that unlink can bridge the gap.
	    LinkNode prev = null;
	    for (LinkNode n = head; n != null; prev = n, n = n.getNext()) {
	        CardMetaAtom atom = n.getData();
	        if (atom != null && atomId != null
	                && (atomId.equals(atom.getArticleItemId()) || atomId.equals(atom.getArticleId()))) {
	            unlink(prev, n);
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * Removes the card that holds this feed item; true when one was removed.
	 */
	public boolean removeAtom(MixFeedItemBvo item) {
	    LinkNode prev = null;
	    for (LinkNode n = head; n != null; prev = n, n = n.getNext()) {
	        CardMetaAtom atom = n.getData();
	        // Matches by reference, not by equals; a null item matches the first card that holds
	        // no feed item.
	        if (atom != null && atom.getMixFeedItemBvo() == item) {
	            unlink(prev, n);
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * Precondition: prev is the node just before n, or null when n is the head. Removing the last
	 * node moves tail back to prev, and removing the only node leaves both ends null.
	 */
	private void unlink(LinkNode prev, LinkNode n) {
	    if (prev == null) {
	        head = n.getNext();
	    } else {
	        prev.setNext(n.getNext());
	    }
	    if (tail == n) {
	        tail = prev;
	    }
	    size--;
	}

	/**
	 * Empties the cards and the page data, keeping the clip id.
	 */
	public void reset() {
	    // clipId, sort, fixImage and fixLink stay as they are.
	    head = null;
	    tail = null;
	    size = 0;
	    next = null;
	    headLines = null;
	    tagInfos = null;
	    subject = null;
	    cacheArticle = null;
	    headlineAtoms.clear();
	}

	/**
	 * Takes the cards that the headlines name out of the card list (they show in the headline
	 * strip instead), keeping them for getAtom(itemId); with keepCards they stay in the list too.
	 */
	public void splitHeadline(boolean keepCards) {
	    if (headLines == null) {
	        return;
	    }
	    for (HeadLine line : headLines) {
	        String itemId = line.getItemId();
	        LinkNode prev = null;
	        // Each headline takes at most the first card in the chain with its item id, so the
	        // work grows as headlines times cards.
	        for (LinkNode n = head; n != null; prev = n, n = n.getNext()) {
	            CardMetaAtom atom = n.getData();
	            if (atom != null && itemId != null && itemId.equals(atom.getArticleItemId())) {
	                // CardMetaAtom keeps Object's equals, so this is an identity check, and a
	                // second call does not add the same card twice.
	                if (!headlineAtoms.contains(atom)) {
	                    headlineAtoms.add(atom);
	                }
	                // Removing the card lowers size; the break stops the walk before prev could
	                // point at the unlinked node.
	                if (!keepCards) {
	                    unlink(prev, n);
	                }
	                break;
	            }
	        }
	    }
	}
}
