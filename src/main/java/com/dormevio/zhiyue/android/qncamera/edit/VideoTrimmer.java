package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 按照一定时间截图
 */

public class VideoTrimmer {

    private int targetWidth;
    private int targetHeight;

    private Handler mHandler;
    private volatile boolean stopRequested;

    public VideoTrimmer(int targetWidth, int targetHeight, Handler handler) {
        this.mHandler = handler;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /**
     * Extracts frameCount frames spaced evenly from start to end (milliseconds), saves each as a
     * JPEG in outPath and posts it to the handler as a VideoItem. frameCount must be at least 2,
     * because a value of 1 divides by zero below.
     */
    public void extractFrames(String inputPath, String outPath, long start, long end, int frameCount) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(inputPath);

        // This is the step between frames in ms. For example, start 0, end 9000 and frameCount 10
        // give a step of 1000.
        long step = (end - start) / (frameCount - 1);
        for (int i = 0; i < frameCount; i++) {
            // Checked before each frame, so a stop() from another thread takes effect only after
            // the frame in progress finishes.
            if (stopRequested) {
                Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");

                try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }

                break;
            }
            long pts = start + i * step;
            if (i == frameCount - 1) {
                // When the step exceeds 1000 ms, the last frame is taken 800 ms before end (end
                // 20000 gives 19200). Otherwise it is taken exactly at end.
                if (step > 1000 * 1) {
                    String picPath = captureFrame(retriever, end - 800L, outPath);
                    sendFrame(picPath, end - 800L);
                } else {
                    String picPath = captureFrame(retriever, end, outPath);
                    sendFrame(picPath, end);
                }

            } else {
                String picPath = captureFrame(retriever, pts, outPath);
                sendFrame(picPath, pts);
            }
        }

        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
    }

    private void sendFrame(String path, long time) {
        VideoItem item = new VideoItem();
        item.path = path;
        item.time = time;

        Message message = mHandler.obtainMessage(0);
        message.obj = item;
        mHandler.sendMessage(message);
    }

    private String captureFrame(MediaMetadataRetriever retriever, long time, String outDir) {

        // getFrameAtTime takes microseconds. OPTION_CLOSEST_SYNC returns the nearest sync frame,
        // so the picture may come from slightly before or after the requested time.
        Bitmap bitmap = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        String picPath = null;

        // If no frame is returned, the path is null, but the caller still sends a VideoItem with
        // that null path.
        if (bitmap == null) {
            return null;
        }

        bitmap = scaleBitmap(bitmap);
        // Putting the frame time in the name keeps files from one run distinct.
        picPath = FileUtils.saveBitmap(bitmap, outDir, System.currentTimeMillis() + "_" + time + ".jpeg");

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return  picPath;
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        // Scales both axes by the width ratio only, so the aspect ratio is kept. For example, 1080
        // wide to a target of 180 gives 0.1667.
        float wRatio = targetWidth * 1.0f / srcWidth;

        Matrix matrix = new Matrix();
        matrix.postScale(wRatio, wRatio);

        Bitmap desBitmap =  Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return desBitmap;
    }

    public void stop() {
        this.stopRequested = true;
    }
}
