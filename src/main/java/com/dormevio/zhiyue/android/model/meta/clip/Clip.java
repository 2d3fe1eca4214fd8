/*
 * Both fields are settable. The no-argument constructor leaves them null, and the two-argument one
 * fills both at once, so the next cursor stays with the meta it belongs to.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;

/**
 * A clip's meta with the paging cursor of its loaded feed.
 */
public class Clip implements Serializable {
	private ClipMeta meta;
	private String next;

	public ClipMeta getMeta() {
		return meta;
	}

	public void setMeta(ClipMeta meta) {
		this.meta = meta;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public Clip() {
	}

	public Clip(ClipMeta meta, String next) {
	    this.meta = meta;
	    this.next = next;
	}
}
