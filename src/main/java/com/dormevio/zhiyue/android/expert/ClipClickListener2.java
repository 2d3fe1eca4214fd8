/*
 * On tap, looks up a clip by the stored id in the shared app model and hands it to a
 * NavigationHost built around the host activity and a GridMenuLauncher.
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
class ClipClickListener2 implements View.OnClickListener {
    final PostsViewHolder owner;
    final String clipId;
    final Context context;

    ClipClickListener2(PostsViewHolder postsViewHolder, String clipId, Context context) {
        this.owner = postsViewHolder;
        this.clipId = clipId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clip is resolved at click time rather than at construction, so it reflects the
        // model's clips as they are when tapped.
        ClipMeta clip = ZhiyueModelHolder.zhiyueModel.getAppClips().getClip(this.clipId);
        // The context must be an Activity, or this cast throws.
        new NavigationHost((Activity) this.context, new GridMenuLauncher(this.context)).onClipChosen(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
