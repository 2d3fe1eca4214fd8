/*
 * Opens a clip's page when the bound view is tapped: it resolves the stored clip id through the
 * shared model kept on MixFeedUserHolder and passes the result to a NavigationHost built from the
 * context. The work sits between the trace engine's enter and exit hooks.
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
class ClipLinkClickListener implements View.OnClickListener {

    final MixFeedUserHolder holder;
    final String clipId;
    final Context context;

    ClipLinkClickListener(MixFeedUserHolder holder, String clipId, Context context) {
        this.holder = holder;
        this.clipId = clipId;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ClipMeta ch = MixFeedUserHolder.zhiyueModel.getAppClips().getClip(clipId);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        new NavigationHost((Activity) context, new GridMenuLauncher(context)).onClipChosen(ch, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
