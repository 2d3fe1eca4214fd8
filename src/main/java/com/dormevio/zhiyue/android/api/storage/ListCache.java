/*
 * Caches a general list blob under one fixed name, and list items under names built from a prefix,
 * clip id, list id and sort order. Saving, loading and removing an item all go through
 * buildListKey, so equal arguments address the same file.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ListCache extends FileCache {

	public ListCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveList(String blob) throws IOException {
		if (!StringUtils.isBlank(blob))
			writeText(blob, "list");
	}

	public String loadList() throws IOException {
		return readText("list");
	}

	public void saveListItem(String prefix, String blob, String clipId, String listId, String sortBy) throws IOException {
		// Both blob and clipId must be non-blank, or nothing is written.
		if ((!StringUtils.isBlank(blob) && !StringUtils.isBlank(clipId)))
			writeText(blob, buildListKey(prefix, clipId, listId, sortBy));
	}

	public void removeStoredClip(String prefix,String stealId,String listId,String sortBy) throws IOException {
		// Only a non-blank id leads to a delete through the inherited deleteFile.
		if (!StringUtils.isBlank(stealId))
			deleteFile(buildListKey(prefix, stealId, listId, sortBy));
	}

	public String loadListItem(String prefix, String clipId, String listId, String sortBy)
			throws IOException {
		return readText(buildListKey(prefix, clipId, listId, sortBy));
	}

	private String buildListKey(String prefix, String clipId, String listId, String sortBy) {
		// Prefix "p", clip "12", no list id and sort "hot" give "p_12_hot"; with a blank prefix
		// the key starts with the separator, as "_12_hot". The clip id is always added, even when
		// blank.
		String key = StringUtils.isNotBlank(prefix) ? "" + prefix : "";

		key += "_" + clipId;

		if (StringUtils.isNotBlank(listId))
			key += "_" + listId;

		if (StringUtils.isNotBlank(sortBy))
			key += "_" + sortBy;

		return key;
	}

}
