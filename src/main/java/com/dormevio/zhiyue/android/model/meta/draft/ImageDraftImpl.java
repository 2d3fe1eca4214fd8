/*
 * Describes one media item of a draft: path, rotation and size for an image, plus video path,
 * duration, byte size and kind for a video. The constructors chain so that every shorter form
 * falls back to the five-argument one, which always sets the type to IMAGE. Only the ten-argument
 * constructor can make a VIDEO item, by overwriting that default after the chain has run.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/**
 * An image (or video) of a draft: a local file to upload, or an image id already on the server.
 */
public class ImageDraftImpl implements Serializable {
	private String path;
	private int rotate;
	private int width;
	private int height;
	private String videoPath;
	private long duration;
	private long size;
	private TYPE type;
	private VIDEO_TYPE videoType;
	private boolean local;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getRotate() {
		return rotate;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public long getDuration() {
		return duration;
	}

	public long getSize() {
		return size;
	}

	public TYPE getType() {
		return type;
	}

	public VIDEO_TYPE getVideoType() {
		return videoType;
	}

	public boolean isLocal() {
		return local;
	}

	/**
	 * The empty form still sets type to IMAGE, so getType is not null for objects built through
	 * it; every other field keeps its default.
	 */
	public ImageDraftImpl() {
	    this.type = TYPE.IMAGE;
	}

	/**
	 * Rotation, width and height all start at 0 here, so callers who need the size must set it
	 * later through setWidth and setHeight.
	 */
	public ImageDraftImpl(String path, boolean local) {
	    this(path, 0, local, 0, 0);
	}

	public ImageDraftImpl(String path, int rotate, boolean local, int width, int height) {
	    this.path = path;
	    this.rotate = rotate;
	    this.local = local;
	    this.width = width;
	    this.height = height;
	    this.type = TYPE.IMAGE;
	}

	/**
	 * type is assigned after the chained call has set IMAGE, so a null type passed here leaves
	 * getType returning null.
	 */
	public ImageDraftImpl(String path, int rotate, int width, int height, String videoPath, long duration,
	        long size, TYPE type, boolean local, VIDEO_TYPE videoType) {
	    this(path, rotate, local, width, height);
	    this.videoPath = videoPath;
	    this.duration = duration;
	    this.size = size;
	    this.type = type;
	    this.videoType = videoType;
	}

	public static enum TYPE {
		IMAGE, VIDEO;
	}

	public static enum VIDEO_TYPE {
		TAKE, PEEK;
	}
}
