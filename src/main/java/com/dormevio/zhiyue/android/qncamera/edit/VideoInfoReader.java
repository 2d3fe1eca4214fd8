/*
 * One retriever is opened on the path at construction and kept until release, so getDuration can
 * be read repeatedly without reopening the file.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.media.MediaMetadataRetriever;

/**
 * Reads a local video's metadata (duration in ms) with MediaMetadataRetriever.
 */
public class VideoInfoReader {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public VideoInfoReader(String path) {
        // A path that cannot be opened throws here, so construction fails rather than producing a
        // reader without a source.
        retriever.setDataSource(path);
    }

    /** The duration in milliseconds, as the metadata's decimal text. */
    public String getDuration() {
        // The result is null when the file has no duration entry; parsing the text is left to the
        // caller.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
