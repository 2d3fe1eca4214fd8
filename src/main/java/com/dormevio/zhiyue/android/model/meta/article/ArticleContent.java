package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The parsed body of an article: its images by id, and in reading order.
 */
public class ArticleContent implements Serializable {
	private HashMap<String, ImageInfo> images;
	private List<ImageInfo> imageInfos;
	private String text;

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
}
