package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's clips, with whether the list came paged and from the cache.
 */
public class ClipMetaList extends ArrayList<ClipMeta> implements Serializable {
	private boolean paged;
	private boolean cached;

	public boolean isPaged() {
		return paged;
	}

	public boolean isCached() {
		return cached;
	}

	public ClipMetaList() {
	}

	public ClipMetaList(List<ClipMeta> clips, boolean paged, boolean cached) {
	    super(clips);
	    this.paged = paged;
	    this.cached = cached;
	}

	/**
	 * The clip with this id, or null.
	 */
	public ClipMeta getClip(String clipId) {
	    for (ClipMeta clip : this) {
	        if (clip != null && clipId != null && clipId.equals(clip.getId())) {
	            return clip;
	        }
	    }
	    return null;
	}

	/**
	 * The clips marked as fixed in the navigation (fix == 1), in list order.
	 */
	public List<ClipMeta> getFixClip() {
	    List<ClipMeta> result = new ArrayList<ClipMeta>();
	    for (ClipMeta clip : this) {
	        if (clip != null && clip.getFix() == 1) {
	            result.add(clip);
	        }
	    }
	    return result;
	}
}
