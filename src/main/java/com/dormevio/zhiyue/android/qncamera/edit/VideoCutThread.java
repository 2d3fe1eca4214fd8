/*
 * Runs a VideoTrimmer's frame extraction on a background thread, using the source path, output
 * path, time range and frame rate stored at construction. cancel forwards a stop request to that
 * same trimmer while it runs.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.os.Handler;

public class VideoCutThread extends Thread {

    private VideoTrimmer trimmer;
    private String videoPath;
    private String outputPath;
    private long startTime;
    private long endTime;
    private int frameRate;

    public VideoCutThread(int width, int heigth, Handler handler, String videoPath, String outputPath, long startTime, long endTime, int frameRate) { //传入视频路径
        this.videoPath = videoPath;
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frameRate = frameRate;
        // The trimmer is created here rather than in run, so cancel always has a trimmer to call
        // stop on.
        this.trimmer = new VideoTrimmer(width, heigth, handler);
    }

    @Override
    public void run() {
        super.run();
        trimmer.extractFrames(videoPath, outputPath, startTime, endTime, frameRate);
    }

    public void cancel() {
        if(trimmer != null) {
            trimmer.stop();
        }
    }
}
