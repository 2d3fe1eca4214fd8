/*
 * Glide listener for an AppResource's splash image. Only when the bitmap is ready are the splash
 * URL, size and time saved to the app settings, so a failed load keeps what was stored. The
 * resource's link is then saved as JSON, or as an empty string when absent, for SplashAdLinkQuery
 * to read; splashLoaded is set and the splash shown.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

class SplashImageListener implements RequestListener<String, Bitmap> {
    final AppResource resource;
    final SplashActivityBase activity;

    SplashImageListener(SplashActivityBase splashActivityBase, AppResource appResource) {
        this.activity = splashActivityBase;
        this.resource = appResource;
    }

    @Override
    public boolean onException(Exception exception, String str, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false in both callbacks lets Glide go on with its normal handling of the
        // target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String str, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.activity.application.getZhiyueModel().getAppSettings().setSplash(this.resource.getSplash(), this.resource.getSplashWidth(), this.resource.getSplashHeight(), this.resource.getSplashTime());
        try {
            if (this.resource.getSplashLink() != null) {
                String toJson = JsonWriter.toJson(this.resource.getSplashLink());
                this.activity.application.getZhiyueModel().getAppSettings().setSplashLink(toJson);
            } else {
                this.activity.application.getZhiyueModel().getAppSettings().setSplashLink("");
            }
            this.activity.splashLoaded = true;
            this.activity.showSplash(this.resource.getSplash(), true);
        } catch (Exception e) {
            // A JSON or display failure goes to onSplashFailed; the splash settings above are
            // already saved by then.
            this.activity.onSplashFailed();
        }
        return false;
    }
}
