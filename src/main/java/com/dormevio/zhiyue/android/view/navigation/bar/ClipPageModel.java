/*
 * Splits one clip list into fixed-size pages; a null list has no pages.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

public class ClipPageModel {

	public final int pageSize;
	List<ClipMeta> clips;

	public ClipPageModel(List<ClipMeta> clips, int pageSize) {
		this.clips = clips;
		this.pageSize = pageSize;
	}

	public void setClips(List<ClipMeta> clips) {
		this.clips = clips;
	}

	/**
	 * Ceiling division: 23 clips at 10 per page gives 2, then 3 because 20 < 23.
	 */
	public int getPageCount() {
		int count = 0;
		if (clips == null) {
			count = 0;
		} else {
			count = clips.size() / pageSize;
			if (pageSize * count < clips.size()) {
				count = count + 1;
			}
		}
		return count;
	}

	/**
	 * Page 2 of 23 clips holds 3, and a page past the end holds 0.
	 */
	public int getCountInPage(int position) {
		int count = 0;
		if (clips != null) {
			int size = clips.size() - pageSize * position;
			if (size >= 0) {
				count = Math.min(size, pageSize);
			}
		}
		return count;
	}

	/**
	 * Returns null when the list is missing or the index runs past its end.
	 */
	public ClipMeta getClipAt(int page, int position) {
		ClipMeta clipMeta = null;
		if (clips != null) {
			if (clips.size() != 0) {
				int index = page * pageSize + position;
				if (index < clips.size()) {
					clipMeta = clips.get(index);
				}
			}
		}
		return clipMeta;
	}

}
