/*
 * Opens the clip an article belongs to when its source line is tapped: onClick looks the clip up
 * by the detail's clip id in the app's clip list and hands it to a NavigationHost built on the
 * panel's activity with a GridMenuLauncher.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
    final ArticleItemBinder binder;
    final VoArticleDetail detail;

    ClipClickListener(ArticleItemBinder binder, VoArticleDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clip is looked up at click time, so it comes from the clips the model holds then.
        ClipMeta clip = binder.adapter.zhiyueModel
                .getAppClips().getClip(detail.getClipId());
        new NavigationHost(
                binder.adapter.activity,
                new GridMenuLauncher(
                        binder.adapter.activity)).onClipChosen(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
