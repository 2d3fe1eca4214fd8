/*
 * Click handler on the share view that opens the app's QR code image in the image viewer through
 * ImgViewerIntents. It passes the image URL held by the about activity's holder, a fixed "0", the
 * title "应用二维码" and the share description. The click is traced between the NBSEventTraceEngine
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QrShareClickListener implements View.OnClickListener {
	final ShareView host;
	final SocialShare share;

	QrShareClickListener(ShareView host, SocialShare share) {
		this.host = host;
		this.share = share;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ImgViewerIntents.openImage(host.aboutActivity, host.aboutActivity.holder.qrCode.imageUrl, "0", "应用二维码", share.getDesc(),
				true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
