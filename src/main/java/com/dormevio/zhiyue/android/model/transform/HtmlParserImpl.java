package com.dormevio.zhiyue.android.model.transform;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an article's HTML body: its plain text and the ids of its images. size is how many characters an abstract keeps.
 */
public class HtmlParserImpl {
	public static final int DEFAULT_SIZE = 100;

	private int size;

	private static final Pattern TAG = Pattern.compile("<[^>]*>");
	private static final Pattern IMG = Pattern.compile("<img[^>]*?(?:src|id)\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

	public HtmlParserImpl() {
	    this(DEFAULT_SIZE);
	}

	public HtmlParserImpl(int size) {
	    this.size = size;
	}

	public int getSize() {
	    return size;
	}

	/**
	 * The text of the HTML: tags dropped, line breaks and paragraphs as new lines, entities decoded.
	 */
	public String toText(String html) {
	    if (html == null) {
	        return "";
	    }
	    String s = html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?i)</p>", "\n");
	    s = TAG.matcher(s).replaceAll("");
	    s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
	            .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
	    return s.trim();
	}

	/**
	 * The image ids (or addresses) of the HTML's img tags, in order.
	 */
	public List<String> imageIds(String html) {
	    List<String> ids = new ArrayList<String>();
	    if (html != null) {
	        Matcher m = IMG.matcher(html);
	        while (m.find()) {
	            ids.add(m.group(1));
	        }
	    }
	    return ids;
	}
}
