/*
 * Carries two flags in public fields that callers may set directly; the no-argument constructor
 * leaves both false, and the other sets both.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * How an opened article offers its neighbours: a "next" button, and whether more follow.
 */
public class GotoArticleExtra implements Serializable {
	public boolean showNext;
	public boolean hasMore;

	public GotoArticleExtra() {
	}

	public GotoArticleExtra(boolean showNext, boolean hasMore) {
	    this.showNext = showNext;
	    this.hasMore = hasMore;
	}
}
