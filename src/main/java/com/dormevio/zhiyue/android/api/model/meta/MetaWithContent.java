/*
 * Pairs a value of any type with a string; both are given to the constructor and only read
 * afterwards, since the class has no setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A parsed answer together with the raw text it was parsed from (kept for the cache).
 */
public class MetaWithContent<T> {
	private T meta;
	private String content;

	public T getMeta() {
		return meta;
	}

	public String getContent() {
		return content;
	}

	public MetaWithContent(T meta, String content) {
	    this.meta = meta;
	    this.content = content;
	}
}
