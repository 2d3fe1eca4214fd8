/*
 * Callback for share info loaded on the about screen. A non-null result attaches a
 * QrShareClickListener carrying that info to the share button. A null result leaves the button's
 * listener unchanged.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.action.ShareInfoLoader;

class ShareView implements ShareInfoLoader.ShareInfoCallback {
    final AboutActivity aboutActivity;

    ShareView(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onLoaded(SocialShare socialShare) {
        if (socialShare != null) {
            this.aboutActivity.shareButton.setOnClickListener(new QrShareClickListener(this, socialShare));
        }
    }
}
