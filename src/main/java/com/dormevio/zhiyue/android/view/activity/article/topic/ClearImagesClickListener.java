/*
 * Click handler that empties the post screen's image grid by calling the activity's
 * imageGridHelper.clearImages, with the work placed between the tracing engine's enter and exit
 * calls for the click.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearImagesClickListener implements View.OnClickListener {

    final SubjectPostActivity activity;

    ClearImagesClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.imageGridHelper.clearImages();
        NBSEventTraceEngine.onClickEventExit();
    }
}
