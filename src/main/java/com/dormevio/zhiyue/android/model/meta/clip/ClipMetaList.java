/*
 * A list of ClipMeta that adds lookups by id and by column type, plus flags saying whether it came
 * paged or from the cache. The named getters are thin wrappers over getClipByColumnType with the
 * constants below, and every lookup skips null entries.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's clips, with whether the list came paged and from the cache.
 */
public class ClipMetaList extends ArrayList<ClipMeta> implements Serializable {
	/**
	 * Column type codes matched against ClipMeta.getColumnType by the getters below.
	 */
	public static final int COLUMN_TYPE_CHATTING = 6;
	public static final int COLUMN_TYPE_MUTUAL = 38;
	public static final int COLUMN_TYPE_JIAOYOU = 39;
	public static final int COLUMN_TYPE_EXPERT = 41;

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
	    // ArrayList's copy constructor keeps the clips in order and throws NullPointerException
	    // when clips is null.
	    super(clips);
	    this.paged = paged;
	    this.cached = cached;
	}

	/**
	 * The clip with this id, or null.
	 */
	public ClipMeta getClip(String clipId) {
	    for (ClipMeta clip : this) {
	        // A null clipId matches nothing, so the method returns null.
	        if (clip != null && clipId != null && clipId.equals(clip.getId())) {
	            return clip;
	        }
	    }
	    return null;
	}

	/**
	 * The first clip of this column type, or null.
	 */
	public ClipMeta getClipByColumnType(int columnType) {
	    for (ClipMeta clip : this) {
	        // When several clips share a column type, the first in list order wins.
	        if (clip != null && clip.getColumnType() == columnType) {
	            return clip;
	        }
	    }
	    return null;
	}

	/**
	 * The mutual-help clip (column type 38).
	 */
	public ClipMeta getMutualClip() {
	    return getClipByColumnType(COLUMN_TYPE_MUTUAL);
	}

	/**
	 * The dating clip (column type 39).
	 */
	public ClipMeta getJiaoYouClip() {
	    return getClipByColumnType(COLUMN_TYPE_JIAOYOU);
	}

	/**
	 * The experts clip (column type 41).
	 */
	public ClipMeta getExpertClipMeta() {
	    return getClipByColumnType(COLUMN_TYPE_EXPERT);
	}

	/**
	 * The name of the chatting clip (column type 6), or null without one.
	 */
	public String getChattingTitle() {
	    ClipMeta clip = getClipByColumnType(COLUMN_TYPE_CHATTING);
	    return clip == null ? null : clip.getName();
	}

	/**
	 * The clips marked as fixed in the navigation (fix == 1), in list order.
	 */
	public List<ClipMeta> getFixClip() {
	    // Builds a new list on every call; it is empty rather than null when no clip is fixed, and
	    // editing it leaves this list unchanged.
	    List<ClipMeta> result = new ArrayList<ClipMeta>();
	    for (ClipMeta clip : this) {
	        if (clip != null && clip.getFix() == 1) {
	            result.add(clip);
	        }
	    }
	    return result;
	}
}
