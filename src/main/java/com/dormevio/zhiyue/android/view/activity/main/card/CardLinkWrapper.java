/*
 * Maps list positions onto one CardLink, with its headlines first. Positions below the headline
 * count use the headline entries' item ids; later positions index the atoms after taking off the
 * headline count. AtomSlot pairs the atom with a flag that tells the renderer whether to show the
 * headline label. A null CardLink counts as zero headlines and zero atoms.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

public class CardLinkWrapper {
	CardLink cardLink;

	public CardLinkWrapper(CardLink cardLink) {
		super();
		this.cardLink = cardLink;
	}

	public CardLink getCardLink() {
		return cardLink;
	}

	public void setCardLink(CardLink cardLink) {
		this.cardLink = cardLink;
	}

	/**
	 * For example, with 2 headlines, position 1 is the second headline and position 3 is atom 1,
	 * not headline.
	 */
	public AtomSlot getAtomSlot(int i) {
		boolean headLine = false;
		CardMetaAtom cardMetaAtom;

		int headLineCount = getHeadLineCount();

		if (i < headLineCount && headLineCount > 0) {
			cardMetaAtom = cardLink.getAtom(cardLink.getHeadLines().get(i).getItemId());
			headLine = true;
		} else {
			cardMetaAtom = cardLink.getAtom(i - headLineCount);
		}
		return new AtomSlot(cardMetaAtom, headLine);
	}

	/**
	 * Counts each headline separately.
	 */
	public int getTotalCount() {
		int count = 0;

		if (cardLink != null) {
			count += cardLink.atomSize();
			if (cardLink.getHeadLines() != null) {
				count += cardLink.getHeadLines().size();
			}
		}

		return count;
	}

	/**
	 * Returns null when the index is past the last atom.
	 */
	public CardMetaAtom getAtom(int i) {
		if (cardLink != null && cardLink.atomSize() > i) {
			return cardLink.getAtom(i);
		} else {
			return null;
		}
	}

	/**
	 * 如果存在头条，需要加1
	 */
	public int getDisplayCount() {
		int count = 0;

		if (cardLink != null) {
			count += cardLink.atomSize();
			if (cardLink.getHeadLines() != null && cardLink.getHeadLines().size() > 0) {
				count++;
			}
		}

		return count;
	}

	public int getAtomCount() {
		int count = 0;

		if (cardLink != null) {
			count += cardLink.atomSize();
		}

		return count;
	}

	public int getHeadLineCount() {
		if (cardLink != null && cardLink.getHeadLines() != null) {
			return cardLink.getHeadLines().size();
		} else {
			return 0;
		}
	}

	public boolean hasHeadLines() {
		return getHeadLineCount() > 0;
	}

	public class AtomSlot {
		public CardMetaAtom cardMetaAtom;
		public boolean headLine;

		public AtomSlot(CardMetaAtom cardMetaAtom, boolean headLine) {
			super();
			this.cardMetaAtom = cardMetaAtom;
			this.headLine = headLine;
		}
	}

}
