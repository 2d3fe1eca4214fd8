/*
 * On a tap, looks up the clip with the stored id in the model held by MixFeedUserHolder and hands
 * it to a new NavigationHost built around the context, which must be an Activity because it is
 * cast to one.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener4 implements View.OnClickListener {
    final TopicFeedHolder adapter;
    final String clipId;
    final Context context;

    ClipClickListener4(TopicFeedHolder adapter, String clipId, Context context) {
        this.adapter = adapter;
        this.clipId = clipId;
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Whatever getClip returns for clipId is passed straight to onClipChosen.
        ClipMeta clipMeta = MixFeedUserHolder.zhiyueModel.getAppClips().getClip(clipId);
        // A new host and grid launcher are made for each tap; a context that is not an Activity
        // throws ClassCastException here.
        NavigationHost navigationHost = new NavigationHost((Activity) context, new GridMenuLauncher(context));
        navigationHost.onClipChosen(clipMeta, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
