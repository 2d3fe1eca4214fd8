/*
 * Read-only page of account history items and a next string, plus an exception field that code can
 * set.
 */
package com.dormevio.zhiyue.android.model.meta;

import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;

/**
 * A page of the account's history; e holds the failure when loading it failed.
 */
public class AccountHistory implements Serializable {
	private List<AccountHistoryItem> items;
	private String next;

	public List<AccountHistoryItem> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	/**
	 * Transient and JsonIgnore, so both Java serialization and Jackson skip e, and it reads back
	 * as null.
	 */
	@JsonIgnore
	private transient Exception e;

	public Exception getE() {
	    return e;
	}

	public void setE(Exception e) {
	    this.e = e;
	}
}
