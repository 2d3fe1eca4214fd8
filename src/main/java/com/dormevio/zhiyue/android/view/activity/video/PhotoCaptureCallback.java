/*
 * Receives a frame captured by the short-video recorder and writes it as a JPEG to the activity's
 * capturedFramePath. It then posts a PreviewShowTask to the UI thread so the photo can be shown.
 * It reaches the activity through the VideoRecordStateCallback that created it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.graphics.Bitmap;

import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PhotoCaptureCallback implements PLCaptureFrameListener {

    final VideoRecordStateCallback outer;

    PhotoCaptureCallback(VideoRecordStateCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFrameCaptured(PLVideoFrame firstFrame) {
        // A null frame means nothing was captured, so return without touching the file.
        if (firstFrame == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            File file = new File(outer.activity.capturedFramePath);
            // Delete any earlier capture so the new JPEG replaces it.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(new File(outer.activity.capturedFramePath));
            Bitmap bitmap = firstFrame.toBitmap();
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            // runOnUiThread runs the preview task on the UI thread, whichever thread this callback
            // arrives on.
            outer.activity.runOnUiThread(new PreviewShowTask(this));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
