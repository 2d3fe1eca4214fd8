/*
 * Stores one draft blob per draft type, the file name being "draft_" followed by the type's enum
 * name.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class DraftCache extends FileCache {

	public DraftCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public String loadDraft( DraftType type ) throws IOException {
		// type must not be null, since name() is called on it.
		return readText("draft_"+type.name());
	}

	public String saveDraft(String blob, DraftType type ) throws IOException{
		// Returns "" when nothing was written, otherwise the key, such as "draft_X" for a type
		// named X; the type is only touched when blob is non-blank.
		String id = "";
		if (!StringUtils.isBlank(blob)) {
			id = "draft_"+type.name();
			writeText(blob, id);
		}
		return id;
	}

}
