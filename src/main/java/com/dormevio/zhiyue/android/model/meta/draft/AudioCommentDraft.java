/*
 * Extends CommentDraft with an audio file path, format and duration, all as strings; it passes no
 * images to the base, and isFileValid checks the path on disk.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.File;
import java.io.Serializable;

/**
 * A voice comment: the recorded file, its format and its duration in milliseconds.
 */
public class AudioCommentDraft extends CommentDraft implements Serializable {
	private String format;
	private String audioFile;
	private String duration;

	public String getFormat() {
		return format;
	}

	public String getAudioFile() {
		return audioFile;
	}

	public String getDuration() {
		return duration;
	}

	public AudioCommentDraft() {
	}

	public AudioCommentDraft(long post_time, String articleId, String articleItemId, String commentId,
	        String postText, String format, String audioFile, String duration, int status, String commentType) {
	    // Images go up as null, so a voice comment with blank text shows as an empty string in
	    // viewPostText.
	    super(post_time, articleId, articleItemId, commentId, postText, null, status, commentType);
	    this.format = format;
	    this.audioFile = audioFile;
	    this.duration = duration;
	}

	/**
	 * The recording exists and is not empty.
	 */
	public boolean isFileValid() {
	    if (audioFile == null) {
	        return false;
	    }
	    File file = new File(audioFile);
	    // isFile is false for a missing path or a directory, and the length check rejects an empty
	    // recording.
	    return file.isFile() && file.length() > 0;
	}
}
