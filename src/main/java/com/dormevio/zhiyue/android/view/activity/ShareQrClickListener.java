/*
 * Opens the app's QR code image in the image viewer when tapped, labelled "app QR code" and
 * described with the share text.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareQrClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;
    final SocialShare share;

    ShareQrClickListener(AboutActivity aboutActivity, SocialShare share) {
        this.aboutActivity = aboutActivity;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The image URL is read from the activity's holder at tap time, so it must be loaded by
        // then; "0" and true go to the viewer unchanged.
        ImgViewerIntents.openImage(aboutActivity, aboutActivity.holder.qrCode.imageUrl,
                "0", "应用二维码", share.getDesc(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
