/*
 * Thin public wrapper over DraftCache that builds the cache with a DraftRootDirProvider on
 * construction. It forwards each save or load, keyed by DraftType, and passes IOException through
 * unchanged.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.storage.DraftCache;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

/**
 * 草稿存储
 */
public class DraftStore {

	private final DraftCache draftCache;
	
	public DraftStore(DeviceInfo systemManagers) {
		draftCache = new DraftCache(new DraftRootDirProvider(this, systemManagers));
	}
	
	public void saveDraft(String content, DraftType type) throws IOException {
		draftCache.saveDraft(content, type);
	}

	public String loadDraft(DraftType type) throws IOException {
		return draftCache.loadDraft(type);
	}
}
