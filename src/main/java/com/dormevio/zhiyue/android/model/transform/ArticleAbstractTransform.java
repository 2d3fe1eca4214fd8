package com.dormevio.zhiyue.android.model.transform;

/**
 * Makes an article's abstract: its text cut to size characters, "…" marking a cut.
 */
public class ArticleAbstractTransform {
	private int size;
	private HtmlParserImpl parser;

	public ArticleAbstractTransform(int size, HtmlParserImpl parser) {
	    this.size = size;
	    this.parser = parser;
	}

	public String transform(String html) {
	    String text = parser != null ? parser.toText(html) : (html == null ? "" : html);
	    if (size > 0 && text.length() > size) {
	        return text.substring(0, size) + "…";
	    }
	    return text;
	}
}
