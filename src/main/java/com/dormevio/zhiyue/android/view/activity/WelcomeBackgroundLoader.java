/*
 * Thread that prepares the welcome background bitmap for SplashActivityBase. Any earlier bitmap is
 * recycled, then the image is decoded from the raw/bg_welcome asset, falling back to the
 * bg_welcome drawable. The bitmap is cut to the screen's shape above the reserved height and
 * stored with welcomeBitmapCropped; message 1 is sent to the activity's handler even when nothing
 * was decoded.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
class WelcomeBackgroundLoader extends Thread {
    final SplashActivityBase activity;

    WelcomeBackgroundLoader(SplashActivityBase splashActivityBase) {
        this.activity = splashActivityBase;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        super.run();
        if (!(this.activity.welcomeBitmap == null || this.activity.welcomeBitmap.isRecycled())) {
            this.activity.welcomeBitmap.recycle();
        }
        Bitmap decodeStream;
        try {
            inputStream = this.activity.getAssets().open("raw/bg_welcome");
            decodeStream = BitmapUtils.decodeStream(inputStream);
        } catch (Exception e) {
            // A failed asset decode leaves decodeStream null, which sends control to the drawable
            // fallback below.
            decodeStream = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        if (decodeStream == null) {
            decodeStream = NBSBitmapFactoryInstrumentation.decodeResource(this.activity.getResources(), R.drawable.bg_welcome);
        }
        if (decodeStream != null) {
            DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
            // Screen height minus the height the activity reserves for the given density.
            int targetHeight = displayMetrics.heightPixels - this.activity.getReservedHeight(displayMetrics.density);
            int i = displayMetrics.widthPixels;
            int width = decodeStream.getWidth();
            int height = decodeStream.getHeight();
            // Height of the bitmap part that fits the visible area at full width
            targetHeight = (int) (targetHeight * width / i + 0.5d);
            // For example a 1080x1920 screen with 100 px reserved and a 720x1600 bitmap: 1820 *
            // 720 / 1080 is 1213, under 1600, so the crop is taken.
            if (targetHeight < height) {
                // The crop keeps the bottom rows, starting at y = height - targetHeight (387 in
                // the example); the source is recycled since a new bitmap now holds the pixels.
                this.activity.welcomeBitmap = Bitmap.createBitmap(decodeStream, 0, height - targetHeight, width, targetHeight);
                decodeStream.recycle();
                this.activity.welcomeBitmapCropped = true;
            } else {
                // A bitmap no taller than the target is kept whole.
                this.activity.welcomeBitmap = decodeStream;
                this.activity.welcomeBitmapCropped = false;
            }
        }
        this.activity.handler.sendEmptyMessage(1);
    }
}
