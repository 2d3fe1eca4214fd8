/*
 * An id plus an int like value. Only like has a setter, so it can be changed in place.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ContribBvo implements Serializable {
	private String id;
	private int like;

	public String getId() {
		return id;
	}

	public int getLike() {
		return like;
	}

	public void setLike(int like) {
		this.like = like;
	}
}
