/*
 * Turns article HTML into an ArticleContent using regular expressions. toText strips the markup
 * and imageIds collects image references in order. parse combines both with the first video source
 * and the anchors' labels and addresses. Images not found in the known map are filled in using
 * size.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an article's HTML body: its plain text and its images. size is the width, in pixels, that the content's images are shown at.
 */
public class HtmlParserImpl {
	private int size;

	/**
	 * Matches any tag from < to the next >; it runs after line breaks are converted, so those
	 * breaks are kept.
	 */
	private static final Pattern TAG = Pattern.compile("<[^>]*>");
	/**
	 * Captures the first src or id attribute value in an img tag, quoted with either quote mark.
	 */
	private static final Pattern IMG = Pattern.compile("<img[^>]*?(?:src|id)\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);
	/**
	 * Captures an anchor's href and its inner HTML; DOTALL lets the label span several lines.
	 */
	private static final Pattern LINK = Pattern.compile("<a\\b[^>]*?\\bhref\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern VIDEO = Pattern.compile("<(?:video|embed|source)\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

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
	    // Breaks become new lines before the tags are stripped; otherwise "a<br>b" would collapse
	    // to "ab".
	    String s = html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?i)</p>", "\n");
	    s = TAG.matcher(s).replaceAll("");
	    // &amp; is decoded last, so "&amp;lt;" yields "&lt;" rather than "<".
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

	/**
	 * The content of the HTML: its text, and its images in order and by id. An image of known
	 * size (from known, may be null) keeps it; the others are shown size pixels wide.
	 */
	public ArticleContent parse(String html, Map<String, ImageInfo> known) {
	    ArticleContent content = new ArticleContent();
	    content.setText(toText(html));
	    // Only the first video, embed or source match becomes the hint; null html is searched as
	    // an empty string.
	    Matcher video = VIDEO.matcher(html != null ? html : "");
	    if (video.find()) {
	        content.setVideoHint(new ArticleContent.VideoHint(video.group(1)));
	    }
	    List<ImageInfo> infos = new ArrayList<ImageInfo>();
	    HashMap<String, ImageInfo> byId = new HashMap<String, ImageInfo>();
	    for (String id : imageIds(html)) {
	        ImageInfo info = known != null ? known.get(id) : null;
	        // Images missing from known get a new ImageInfo built from the id and size, with 0 as
	        // the last argument.
	        if (info == null) {
	            info = new ImageInfo(id, size, 0);
	        }
	        infos.add(info);
	        // A repeated id appears twice in the list but once in the map, which holds the later
	        // entry.
	        byId.put(id, info);
	    }
	    content.setImageInfos(infos);
	    content.setImages(byId);
	    // The links of the text: each anchor's text with its address, in order.
	    LinkedHashMap<String, String> links = new LinkedHashMap<String, String>();
	    Matcher link = LINK.matcher(html != null ? html : "");
	    while (link.find()) {
	        String text = toText(link.group(2));
	        // Anchors with no text, such as one wrapping only an image, are skipped. A repeated
	        // label keeps its first position but takes the last address.
	        if (text.length() > 0) {
	            links.put(text, link.group(1).replace("&amp;", "&"));
	        }
	    }
	    content.setLinks(links);
	    return content;
	}
}
