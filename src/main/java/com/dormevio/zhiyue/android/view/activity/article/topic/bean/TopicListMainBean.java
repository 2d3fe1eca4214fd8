/*
 * A serializable page of a topic's feed: mixed feed items, a string next value, an inform string
 * and the clip info, each read through a getter.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import java.io.Serializable;
import java.util.List;

public class TopicListMainBean implements Serializable {
	private List<MixFeedItemBvo> items;
	private String next;
	private String inform;
	private ClipInfo clip;

	public List<MixFeedItemBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public String getInform() {
		return inform;
	}

	public ClipInfo getClip() {
		return clip;
	}
}
