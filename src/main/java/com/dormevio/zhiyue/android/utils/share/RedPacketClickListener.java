/*
 * Click handler for a channel button. It shows a fixed toast, then starts the share for the
 * channel's type through the ShareCallback, then tells the callback's complete listener, if any,
 * that the work is done. All of this runs inside the trace engine's enter and exit pair.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketClickListener implements View.OnClickListener {
    final ShareManager2.ShareCallback callback;
    final ShareChannel item;

    RedPacketClickListener(ShareManager2.ShareCallback callback, ShareChannel item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ToastHelper.showToastIfNotNull(callback.shareManager.context, "正在把钱塞进红包....");
        // The share is started before the complete listener runs, so a listener that closes the
        // panel does so after the share call returns.
        callback.shareByType(item.getType());
        if (null != callback.completeListener)
            callback.completeListener.onComplete();
        NBSEventTraceEngine.onClickEventExit();
    }
}
