/*
 * Holds an article's text, its images both as a map by id and as an ordered list, a links map and
 * an optional VideoHint. getSummary flattens the text, getImageUrls turns the ordered list into
 * address strings, and containsVideo only checks whether a VideoHint was set. The map and the list
 * are filled separately, so nothing here keeps them in step.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.image.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The parsed body of an article: its images by id, and in reading order.
 */
public class ArticleContent implements Serializable {
	private HashMap<String, ImageInfo> images;
	private List<ImageInfo> imageInfos;
	private String text;
	private VideoHint videoHint;
	/** The links of the text: an anchor's text and its address, in order. */
	private LinkedHashMap<String, String> links;

	public HashMap<String, ImageInfo> getImages() {
		return images;
	}

	public void setImages(HashMap<String, ImageInfo> images) {
		this.images = images;
	}

	public List<ImageInfo> getImageInfos() {
		return imageInfos;
	}

	public void setImageInfos(List<ImageInfo> imageInfos) {
		this.imageInfos = imageInfos;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public LinkedHashMap<String, String> getLinks() {
		return links;
	}

	public void setLinks(LinkedHashMap<String, String> links) {
		this.links = links;
	}

	/** Whether the article carries a video (a video in its body, or videos of its own). */
	public boolean containsVideo() {
		return videoHint != null;
	}

	/** The article's (first) video; null when it has none. */
	public VideoHint getVideoHint() {
		return videoHint;
	}

	public void setVideoHint(VideoHint videoHint) {
		this.videoHint = videoHint;
	}

	/** The text on one line, as a feed's card shows it under the title. */
	public String getSummary() {
		// Every run of whitespace, newlines included, becomes one space and the ends are trimmed:
		// "a\n\n b " gives "a b", and null text gives an empty string.
		return text == null ? "" : text.replaceAll("\\s+", " ").trim();
	}

	/** The pictures' addresses in reading order. */
	public List<String> getImageUrls() {
		// A new list on each call, empty when imageInfos is null; entries that are null or lack an
		// image id are skipped, so the result can be shorter than imageInfos.
		List<String> urls = new ArrayList<String>();
		if (imageInfos != null) {
			for (ImageInfo info : imageInfos) {
				if (info != null && info.getImageId() != null) {
					urls.add(ImageUrlBuilder.getOriginalUrl(info.getImageId()));
				}
			}
		}
		return urls;
	}

	/** A video of the article: the address it plays from. */
	public static class VideoHint implements Serializable {
		/**
		 * Final and set only in the constructor, so a VideoHint never changes after creation.
		 */
		private final String src;

		public VideoHint(String src) {
			this.src = src;
		}

		public String getSrc() {
			return src;
		}
	}
}
