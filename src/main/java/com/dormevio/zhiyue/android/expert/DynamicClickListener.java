/*
 * Click handler for the dynamic feed row built by DynamicFeedHolder. Each click opens the article
 * posts list for the current user's id, started for a result, with NBS trace calls around the
 * body.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DynamicClickListener implements View.OnClickListener {
    final Context context;
    final DynamicFeedHolder holder;

    DynamicClickListener(DynamicFeedHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // With no model there is no user id to pass, so the click does nothing beyond tracing.
        if (model != null) {
            // The stored context is cast to Activity, so the holder must be bound with an Activity
            // context or this throws ClassCastException.
            ArticlePostsListActivity.startForResult((Activity) this.context, model.getUserId(), "103", 101);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
