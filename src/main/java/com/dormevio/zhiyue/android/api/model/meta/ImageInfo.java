/*
 * Stores an image id with width and height; values come from the three-argument constructor, or
 * stay null and 0 with the empty one, and nothing can change them afterwards.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * An image id with its pixel size.
 */
public class ImageInfo implements Serializable {
	private String imageId;
	private int width;
	private int height;

	public String getImageId() {
		return imageId;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public ImageInfo() {
	}

	public ImageInfo(String imageId, int width, int height) {
	    this.imageId = imageId;
	    this.width = width;
	    this.height = height;
	}
}
