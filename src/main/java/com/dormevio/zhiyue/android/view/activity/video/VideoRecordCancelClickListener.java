/*
 * Click listener that leaves the recording screen, calling setResult(RESULT_CANCELED) before
 * finish() so the activity that started recording receives a canceled result.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoRecordCancelClickListener implements View.OnClickListener {

    final VideoRecordActivity activity;

    VideoRecordCancelClickListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
