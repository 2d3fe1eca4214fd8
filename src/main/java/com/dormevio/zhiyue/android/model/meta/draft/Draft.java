/*
 * The base of every draft. It stores text, images, targets, a status, a failure reason and an
 * entry, and each subclass must name its kind. The protected constructor derives id from
 * post_time, and viewPostText chooses what a list shows for the draft.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;
import java.util.List;

/**
 * Something the user wrote and that waits to be uploaded (or failed to). post_time is in milliseconds; status 0 is waiting, 1 failed.
 */
public abstract class Draft implements Serializable {
	public static final int STATUS_WAITING = 0;
	public static final int STATUS_FAILED = 1;

	private String id;
	private long post_time;
	private String postText;
	private String targets;
	private List<ImageDraftImpl> images;
	private int status;
	/**
	 * Free text for why an upload failed, set apart from status.
	 */
	private String reason;
	private String entry;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getPost_time() {
		return post_time;
	}

	public String getPostText() {
		return postText;
	}

	public void setPostText(String postText) {
		this.postText = postText;
	}

	public String getTargets() {
		return targets;
	}

	public void setTargets(String targets) {
		this.targets = targets;
	}

	public List<ImageDraftImpl> getImages() {
		return images;
	}

	public void setImages(List<ImageDraftImpl> images) {
		this.images = images;
	}

	public int getStatus() {
		return status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public Draft() {
	}

	protected Draft(long post_time, String postText, List<ImageDraftImpl> images, int status) {
	    this.post_time = post_time;
	    this.postText = postText;
	    this.images = images;
	    this.status = status;
	    // Because the id is the post time as text, two drafts made in the same millisecond share
	    // an id; the no-argument constructor leaves id null until setId.
	    this.id = String.valueOf(post_time);
	}

	/**
	 * What kind of draft this is, for the upload notification.
	 */
	public abstract String name();

	/**
	 * The text to show for this draft: its text, or "[图片]" when it holds only images.
	 */
	public String viewPostText() {
	    // Whitespace-only text counts as none: "  " with two images gives the image label, and
	    // with no images it gives an empty string.
	    if (postText != null && postText.trim().length() > 0) {
	        return postText;
	    }
	    return images != null && !images.isEmpty() ? "[图片]" : "";
	}
}
