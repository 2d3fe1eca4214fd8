/*
 * Bundles one feed entry's article and clip, each read through a getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedItemBvo implements Serializable {
	private ArticleBvo article;
	private ClipInfo clip;

	public ArticleBvo getArticle() {
		return article;
	}

	public ClipInfo getClip() {
		return clip;
	}
}
