/*
 * Builds a shortened plain-text abstract from HTML, using a parser when one is given.
 */
package com.dormevio.zhiyue.android.model.transform;

/**
 * Makes an article's abstract for a feed card: its text cut to ABSTRACT_LENGTH characters ("…" marks a cut); size is the width its picture is shown at.
 */
public class ArticleAbstractTransform {
	public static final int ABSTRACT_LENGTH = 100;

	private int size;
	private HtmlParserImpl parser;

	public ArticleAbstractTransform(int size, HtmlParserImpl parser) {
	    this.size = size;
	    this.parser = parser;
	}

	public int getSize() {
	    return size;
	}

	public String transform(String html) {
	    // Without a parser the raw HTML is cut as it is, tags included; null becomes an empty
	    // string.
	    String text = parser != null ? parser.toText(html) : (html == null ? "" : html);
	    // For 150 characters of text, the first 100 are kept and "…" is added, giving 101; a text
	    // of exactly 100 characters is returned unchanged.
	    if (text.length() > ABSTRACT_LENGTH) {
	        return text.substring(0, ABSTRACT_LENGTH) + "…";
	    }
	    return text;
	}
}
