/*
 * Opens the search screen from the mutual page on click, passing the page's activity field and
 * clipId; both are read from the page captured at construction, so they reflect the page state at
 * click time.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 点击搜索键时调用该函数
@NBSInstrumented
class ActivitySearchClickListener implements View.OnClickListener {
    /**
     * Page whose activity and clipId are read on every click.
     */
    final MutualPage header;

    ActivitySearchClickListener(MutualPage header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 进入搜索页面
        SquareSearchActivity.start(header.activity, header.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
