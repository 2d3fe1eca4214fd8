// Stand-in for the short video SDK's camera recorder (com.qiniu.pili.droid.shortvideo, shrunk name
// p): there is no camera here. The recorder follows the SDK's states for the app (ready on
// resume, sections begun and ended with their lengths, sections deleted, flash and speed kept) but
// records no picture: a captured frame is null and concatenating the sections fails with
// ERROR_NO_CAMERA.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.Deque;

public class p {

    public static final int ERROR_NO_CAMERA = -1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private o stateListener;
    private j focusListener;
    private n recordSetting;
    private boolean prepared;
    private boolean resumed;
    private boolean flash;
    private double speed = 1.0;
    private long sectionStart = -1;
    private long total;
    private final Deque<Long> sections = new ArrayDeque<Long>();
    private boolean concatRunning;

    public void a(o listener) {
        stateListener = listener;
    }

    public void a(j listener) {
        focusListener = listener;
    }

    /** Prepares the recorder with its preview view and settings. */
    public void a(GLSurfaceView preview, e_2 camera, m microphone, aa videoEncode, a_2 audioEncode,
                  i beauty, n record) {
        recordSetting = record;
        prepared = true;
    }

    public void l(double speed) {
        this.speed = speed;
    }

    public void dD(boolean flashOn) {
        flash = flashOn;
    }

    public boolean isFlashEnabled() {
        return flash;
    }

    public void resume() {
        resumed = true;
        if (prepared && stateListener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (resumed && stateListener != null) stateListener.onReady();
                }
            });
        }
    }

    public void pause() {
        resumed = false;
        if (sectionStart >= 0) {
            endSection();
        }
    }

    public void destroy() {
        resumed = false;
        prepared = false;
        sections.clear();
        total = 0;
    }

    public boolean beginSection() {
        if (!prepared || !resumed || sectionStart >= 0) {
            return false;
        }
        if (recordSetting != null && total >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        sectionStart = SystemClock.uptimeMillis();
        if (stateListener != null) stateListener.agp();
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        long length = (long) ((SystemClock.uptimeMillis() - sectionStart) * speed);
        sectionStart = -1;
        sections.push(length);
        total += length;
        if (stateListener != null) {
            stateListener.agq();
            stateListener.a(length, total, sections.size());
            if (recordSetting != null && total >= recordSetting.getMaxRecordDuration()) {
                stateListener.agr();
            }
        }
        return true;
    }

    /** Cancels a running concatenation. */
    public void auU() {
        concatRunning = false;
    }

    /** Deletes every recorded section. */
    public void auV() {
        while (!sections.isEmpty()) {
            long length = sections.pop();
            total -= length;
            if (stateListener != null) stateListener.b(length, total, sections.size());
        }
    }

    /** Switches between the front and back camera. */
    public void auW() {
        if (focusListener != null) focusListener.agt();
    }

    public void manualFocus(int width, int height, int x, int y) {
        if (focusListener != null) {
            focusListener.cA(false);
        }
    }

    public void captureFrame(final PLCaptureFrameListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFrameCaptured(null);
            }
        });
    }

    public void concatSections(final ad listener) {
        concatRunning = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!concatRunning) {
                    listener.KX();
                } else {
                    concatRunning = false;
                    listener.dq(ERROR_NO_CAMERA);
                }
            }
        });
    }
}
