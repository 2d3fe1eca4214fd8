/*
 * Handles the Contact reply for ProfileADEditStep2Activity. The step stays open with a notice on
 * failure, and it closes on success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The contact phone is saved: the ad's card page opens to show it; a refusal is shown and the
 * step stays open.
 */
class ProfileADPhoneCallback implements QueryTask.QueryCallback<Contact> {
    final ProfileADEditStep2Activity activity;

    ProfileADPhoneCallback(ProfileADEditStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Contact result, int count) {
        if (e != null || result == null) {
            // An exception without a message, or a null result, falls back to "保存失败，请重试".
            activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "保存失败，请重试");
            return;
        }
        // The signed-in user's posts screen is started before this step finishes, so the user
        // lands there rather than on the step below.
        OtherProfilePostsActivity.launch(activity, activity.zhiyueModel.getUserId());
        activity.finish();
    }
}
