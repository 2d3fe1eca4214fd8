package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class TopicLoadMoreTask extends QueryTask<TopicListBeans> {

    final SubjectSearchActivity activity;

    TopicLoadMoreTask(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(final QueryResult result) throws Exception {
        // Pages of 20 starting from the cursor saved by the load-more callback.
        result.result = ZhiyueApplication.getInstance().getZhiyueModel().loadTopicListData(activity.next, "20");
    }
}
