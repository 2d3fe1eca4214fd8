/*
 * Click handler for a tabloid feed row. It opens the tabloid list for the feed item given at
 * creation, using its id and title, inside NBS click tracing.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabloidClickListener implements View.OnClickListener {
    final Context context;
    final TabloidFeedBvo feed;
    final TabloidFeedHolder holder;

    TabloidClickListener(TabloidFeedHolder holder, Context context, TabloidFeedBvo feed) {
        this.holder = holder;
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The feed is captured when the listener is made, so each bind must set a new listener for
        // a recycled row to open the right tabloid. The context must be an Activity for the cast.
        TabloidListActivity.openTabloid((Activity) this.context, this.feed.getTabloidId(), this.feed.getTitle(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
