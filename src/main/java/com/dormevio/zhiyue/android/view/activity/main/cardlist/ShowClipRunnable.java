/*
 * Deferred task posted by RefreshLoadCallback after a successful load; when it runs, it clears the
 * clip badge for the frame's clip id using the host context.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;

class ShowClipRunnable implements Runnable {

    final RefreshLoadCallback owner;

    ShowClipRunnable(RefreshLoadCallback refreshLoadCallback) {
        this.owner = refreshLoadCallback;
    }

    @Override
    public void run() {
        ClipActionHelper.clearClipBadge(this.owner.frame.host.context,
                this.owner.frame.params.clipId);
    }
}
