/*
 * Applies the topic index answer to the owner. It records a newer clip update time for a signed-in
 * user and then binds the header through bindTop. On failure it shows the empty view only when the
 * feed has no rows.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;

class TopicTopCallback implements QueryTask.QueryCallback {
    final TopicHeaderHolder owner;

    TopicTopCallback(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The result must be a TopicTopBean or null; any other type throws ClassCastException.
        handleTopResult(e, (TopicTopBean) result, count);
    }

    public void handleTopResult(Exception exception, TopicTopBean topicTopBean, int count) {
        if (exception != null || topicTopBean == null) {
            if (this.owner.feedAdapter.getData().size() == 0) {
                this.owner.feedAdapter.showEmptyView(this.owner.emptyState.getEmptyView());
                return;
            }
            return;
        }
        ClipInfo clip = topicTopBean.getClip();
        if (clip != null && this.owner.zhiyueModel != null) {
            User user = this.owner.zhiyueModel.getUser();
            // The time is saved only when it is newer than the stored one. For example, a stored
            // 100 and a server value of 120 saves "120" for owner.clipId.
            if (user != null && this.owner.appCountsManager.getOldClipUpdateTime(clip.getClipId()) < clip.getUpdateTime() && this.owner.appCountsManager != null) {
                this.owner.appCountsManager.updateClipTime(user.getId(), this.owner.clipId, clip.getUpdateTime() + "");
            }
        }
        this.owner.bindTop(topicTopBean);
    }
}
