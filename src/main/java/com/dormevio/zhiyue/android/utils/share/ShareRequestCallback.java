/*
 * Handles the Weibo fallback for ShareManager: it opens CommunityShareLauncher with the manager's
 * context cast to Activity, the target tag, the static sourceType and the fixed arguments 2 and 3.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.community.CommunityShareLauncher;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

class ShareRequestCallback implements ShareManager.ShareRequestListener {
    final ShareManager shareManager;

    ShareRequestCallback(ShareManager shareManager) {
        this.shareManager = shareManager;
    }

    @Override
    public void onShareRequest(ShareContent content, String target) {
        CommunityShareLauncher.launch((Activity) shareManager.context, target,
                ShareManager.sourceType, 2, 3);
    }
}
