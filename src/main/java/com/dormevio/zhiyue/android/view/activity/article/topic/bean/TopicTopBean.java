/*
 * The top of the topic screen as one serializable record: the clip, a list of headline items and
 * two lists of recommended topics.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import java.io.Serializable;
import java.util.List;

public class TopicTopBean implements Serializable {
	private ClipInfo clip;
	private List<MixFeedItemBvo> headlines;
	/**
	 * recommendSubs and recommendSubs2 share an element type but come back as two separate lists.
	 */
	private List<TopicListBean> recommendSubs;
	private List<TopicListBean> recommendSubs2;

	public ClipInfo getClip() {
		return clip;
	}

	public List<MixFeedItemBvo> getHeadlines() {
		return headlines;
	}

	public List<TopicListBean> getRecommendSubs() {
		return recommendSubs;
	}

	public List<TopicListBean> getRecommendSubs2() {
		return recommendSubs2;
	}
}
