/*
 * Handles taps in the header's subject grid by opening the topic list for the chosen subject and
 * clip, then recording a topic statistic.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.controller.ViewPagerGridViewController;

class TopicGridClickListener implements ViewPagerGridViewController.TopicClickListener {
    final FeedListAdapter adapter;

    TopicGridClickListener(FeedListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTopicSelected(TopicListBean bean) {
        // A null bean is ignored. The statistic is recorded only when the bean carries an article,
        // using the article's item id, the bean's position and the subject id.
        if (bean != null) {
            TopicListActivity.launch(this.adapter.host.context, bean.getSubjectId(), bean.getClipId(), "other", 0);

            ArticleBvo articleBvo = bean.getArticleBvo();

            if (articleBvo != null) {
                StatisticalUtil.executeIvTask(ActionFactory.buildTopicAction(bean.getClipId(), articleBvo.getItemId(), bean.getPostion(), bean.getSubjectId()));
            }
        }
    }
}
