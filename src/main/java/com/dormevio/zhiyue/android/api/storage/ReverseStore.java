/*
 * Caches a JSON text per article id, the file name being the id followed by a fixed suffix; the
 * forwarding methods at the end reach the same files.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ReverseStore extends FileCache {
	public ReverseStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveArticleReverse(String articleId, String json)
			throws IOException {
		// Blank json skips the write.
		if (!StringUtils.isBlank(json))
			writeText(json, buildArticleReverseKey(articleId));
	}

	public String loadArticleReverse(String articleId) throws IOException {
		// A blank id returns null without reading; id "9" reads "9_article_reverse".
		return StringUtils.isBlank(articleId) ? null : readText(buildArticleReverseKey(articleId));
	}

	private String buildArticleReverseKey(String articleId) {
		return articleId + "_article_reverse";
	}

	// The providers' names for an article's reverse-order comments.

	public void saveReverse(String articleId, String json) throws IOException {
		saveArticleReverse(articleId, json);
	}

	public String readReverse(String articleId) throws IOException {
		return loadArticleReverse(articleId);
	}
}
