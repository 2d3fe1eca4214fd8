/*
 * Holds the portal feed in memory: the card list, the next cursor, an inform text and a pin count.
 * clear resets all of them together so a refresh starts from empty.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The portal's mixed feed items kept in memory, with the paging cursor.
 */
public class AppPortalItems implements Serializable {
	/**
	 * Starts as an empty list, and the getter hands out this same list, so callers add cards to it
	 * directly.
	 */
	private List<CardMetaAtom> appPortalItems = new ArrayList<CardMetaAtom>();
	private String next;
	private String inform;
	private int pinCount;

	public List<CardMetaAtom> getAppPortalItems() {
		return appPortalItems;
	}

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

	public int getPinCount() {
		return pinCount;
	}

	public void setPinCount(int pinCount) {
		this.pinCount = pinCount;
	}

	public void clear() {
	    // The list is emptied in place, not replaced, so references obtained earlier also see it
	    // cleared.
	    if (appPortalItems != null) {
	        appPortalItems.clear();
	    }
	    next = null;
	    inform = null;
	    pinCount = 0;
	}
}
