/*
 * A singly linked node: data is fixed at construction, while next can be relinked through setNext.
 * hasNext is false at the tail, where next is null.
 */
package com.dormevio.zhiyue.android.model.meta.link;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import java.io.Serializable;

/**
 * One node of a CardLink: an atom and the node after it.
 */
public class LinkNode implements Serializable {
	private CardMetaAtom data;
	private LinkNode next;

	public CardMetaAtom getData() {
		return data;
	}

	public LinkNode getNext() {
		return next;
	}

	public void setNext(LinkNode next) {
		this.next = next;
	}

	public LinkNode() {
	}

	public LinkNode(CardMetaAtom data) {
	    this.data = data;
	}

	/**
	 * A chain is walked by calling getNext while this returns true; if setNext links a node back
	 * into its own chain, such a walk never ends.
	 */
	public boolean hasNext() {
	    return next != null;
	}
}
