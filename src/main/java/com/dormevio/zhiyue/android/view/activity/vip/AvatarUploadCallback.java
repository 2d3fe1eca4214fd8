/*
 * Ties an avatar upload to the profile screen. onBegin locks the commit button while the upload
 * runs. onResult either shows an error or records the server key as a new image draft and shows
 * the bitmap.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.task.UploadAvatarTask;

/**
 * The cropped avatar's upload: once the server holds it, its key is the avatar the profile
 * commits and the picture is shown; a failed upload keeps the old avatar.
 */
class AvatarUploadCallback implements UploadAvatarTask.Callback {
    final VipCodeLoginRegestUserInfoActivity activity;

    AvatarUploadCallback(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // Blocks a profile commit while the avatar is still uploading.
        activity.commitButton.setEnabled(false);
    }

    @Override
    public void onResult(Exception e, String imageKey, Bitmap bitmap) {
        // Runs on success and on failure, and enables commit only if the other inputs are valid.
        activity.commitButton.setEnabled(activity.isInputValid());
        // A missing key counts as failure even when no exception was thrown.
        if (e != null || imageKey == null) {
            // The exception's message is preferred; the fixed text covers both a null message and
            // a missing key.
            activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "头像上传失败");
            return;
        }
        ImageDraftImpl draft = new ImageDraftImpl();
        // The draft's path holds the server key, not a local file path.
        draft.setPath(imageKey);
        activity.imageDrafts.add(draft);
        // Tells the activity that the profile now has a new avatar to commit.
        activity.avatarChanged = true;
        ((ImageView) activity.findViewById(R.id.iv_veui_avatar)).setImageBitmap(bitmap);
    }
}
