/*
 * Counts comments, stars and contributions; noMessage() reports whether all three counts are zero.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MyFeedback implements Serializable {
	private int comment;
	private int star;
	private int contribCount;

	public int getComment() {
		return comment;
	}

	public int getStar() {
		return star;
	}

	public int getContribCount() {
		return contribCount;
	}

	public MyFeedback() {
	}

	public MyFeedback(int comment, int star, int contribCount) {
	    this.comment = comment;
	    this.star = star;
	    this.contribCount = contribCount;
	}

	/**
	 * Any nonzero count, even a negative one, makes this false; for example (0, 0, 1) gives false.
	 */
	public boolean noMessage() {
	    return comment == 0 && star == 0 && contribCount == 0;
	}
}
