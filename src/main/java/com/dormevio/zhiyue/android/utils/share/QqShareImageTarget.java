/*
 * Glide target that saves a loaded bitmap as shareImage.jpg through ShareManager2.saveBitmap. It
 * hands the saved path to the QQ sender as an image share, and results go to
 * shareManager.qqListener. Nothing is sent if saving gives an empty or null path. Any exception is
 * printed rather than rethrown, so a failed share is silent to the user.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;

class QqShareImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ShareManager2 shareManager;
    /**
     * When true, the bundle also carries the cflag extra set below.
     */
    final boolean cflagEnabled;

    QqShareImageTarget(ShareManager2 shareManager, boolean cflagEnabled) {
        this.shareManager = shareManager;
        this.cflagEnabled = cflagEnabled;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        try {
            String imgPath = shareManager.saveBitmap("shareImage.jpg", resource);
            if (!TextUtils.isEmpty(imgPath)) {
                Bundle qqBundle = new Bundle();
                qqBundle.putString("imageLocalUrl", imgPath);
                // The app name comes from the app_name resource of the share manager's context.
                qqBundle.putString("appName", shareManager.context.getString(R.string.app_name));
                qqBundle.putInt("req_type", 5);
                if (cflagEnabled) {
                    //设置QQ分享的扩展标记
                    qqBundle.putInt("cflag", 0x01);
                }
                // The context is cast to Activity, so the share manager must hold an Activity.
                // Otherwise the cast throws and the catch below only prints it.
                shareManager.qqSender.shareToQQ((Activity) shareManager.context, qqBundle, shareManager.qqListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
