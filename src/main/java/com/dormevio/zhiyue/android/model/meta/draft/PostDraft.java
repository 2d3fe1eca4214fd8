/*
 * A plain post draft: it adds no fields, stores its targets and id through Draft's setters, and
 * returns a fixed display name.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;
import java.util.List;

public class PostDraft extends Draft implements Serializable {

	public PostDraft() {
	}

	public PostDraft(long post_time, String targets, String postText, List<ImageDraftImpl> images, int status, String id) {
	    super(post_time, postText, images, status);
	    setTargets(targets);
	    setId(id);
	}

	@Override
	public String name() {
	    return "帖子";
	}
}
