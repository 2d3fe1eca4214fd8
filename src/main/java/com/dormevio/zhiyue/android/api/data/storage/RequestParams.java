/*
 * Wraps ListCache to save and load the column list and the per-page column items, leaving all file
 * naming to ListCache. clearCache works on that same folder directly, deleting files whose names
 * contain an underscore-bounded column id.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.api.storage.ListCache;

import java.io.File;
import java.io.IOException;

/**
 * The column store of ClipProvider: the app's column list, and each page of a column's items
 * kept per user, column, page token and last id (the file layout of {@link ListCache}).
 */
public class RequestParams extends ListCache {

    public RequestParams(CacheDirProvider rootDirProvider) {
        super(rootDirProvider);
    }

    public void saveClips(String json) throws IOException {
        saveList(json);
    }

    public String readClips() throws IOException {
        return loadList();
    }

    public void saveContent(String userId, String content, String clipId, String pageToken, String lastId)
            throws IOException {
        saveListItem(userId, content, clipId, pageToken, lastId);
    }

    public String readContent(String userId, String clipId, String pageToken, String lastId) throws IOException {
        return loadListItem(userId, clipId, pageToken, lastId);
    }

    /**
     * Drops every stored page of one column (all users, pages and orders).
     */
    public void clearCache(String clipId) {
        // listFiles returns null when the folder is missing or cannot be listed. That case, and a
        // null clipId, both return without deleting anything.
        File[] files = getRootDirProvider().getRootDir().listFiles();
        if (files == null || clipId == null)
            return;
        // Prefixing the id with an underscore stops a match in the middle of a longer token on the
        // left side.
        String mark = "_" + clipId;
        for (File f : files) {
            String name = f.getName();
            int i = name.indexOf(mark);
            // The mark must be followed by the end of the name or another underscore. Clearing
            // column 12 deletes x_12 and x_12_p but keeps x_123_p. Only the first occurrence of
            // the mark in each name is tested.
            if (i >= 0 && (name.length() == i + mark.length() || name.charAt(i + mark.length()) == '_'))
                f.delete();
        }
    }
}
