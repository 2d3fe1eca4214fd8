/*
 * Runs a small state machine through idle, pressed and recording. A press posts a long-press
 * check. A release before it fires takes a photo; if it fires first, the button moves to recording
 * and tells the listener the video is ready. Recording time counts only after startRecordTimer;
 * then a tick every 100 ms reports progress and ends the recording at the duration. endRecord,
 * reached by a release, by stopRecord or by the tick, decides between too short and a finished
 * recording.
 */
package com.dormevio.zhiyue.android.qncamera.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round capture button: a tap takes a photo, a long press records a video until the press
 * ends or the duration is used up. Which of the two it allows is set by the features
 * (257 photo only, 258 video only, 259 both). A recording shorter than the minimum is reported
 * as too short.
 */
public class CaptureButton extends View {

    public interface CaptureListener {
        void onPhotoStart();

        void onVideoReady();

        /**
         * current is the recorded time in milliseconds, capped at the duration.
         */
        void onRecordEnd(long current);

        void onVideoProgress(float progress);

        void onTooShort(long current);
    }

    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    public static final int BUTTON_STATE_ONLY_RECORDER = 258;
    public static final int BUTTON_STATE_BOTH = 259;

    static final int STATE_IDLE = 0;
    static final int STATE_PRESS = 1;
    static final int STATE_RECORDING = 2;

    private static final long LONG_PRESS_MS = 500;
    /**
     * Recordings under 1500 ms are reported as too short instead of finished.
     */
    private static final long MIN_DURATION_MS = 1500;
    private static final long TICK_MS = 100;

    /**
     * Bound to the main looper, so the runnables run on the UI thread and may call invalidate.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CaptureListener listener;
    private int features = BUTTON_STATE_BOTH;
    private long duration = 10000;
    private int state = STATE_IDLE;
    /**
     * Set when counting starts, not when the long press fires, so time before the recorder starts
     * is not counted.
     */
    private long recordStart;
    private boolean counting;
    private float progress;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // A release or reset before 500 ms has already left the pressed state, so a late run
            // does nothing.
            if (state != STATE_PRESS) {
                return;
            }
            state = STATE_RECORDING;
            if (listener != null) {
                listener.onVideoReady();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RECORDING || !counting) {
                return;
            }
            // With duration 10000 and 2500 ms elapsed, progress is 0.25 and the arc covers 90
            // degrees.
            long current = System.currentTimeMillis() - recordStart;
            progress = Math.min(1f, current / (float) duration);
            if (listener != null) {
                listener.onVideoProgress(progress);
            }
            invalidate();
            // Ends on the first tick at or past the duration; otherwise the tick reschedules
            // itself.
            if (current >= duration) {
                endRecord();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public CaptureButton(Context context) {
        super(context);
    }

    public void setCaptureListener(CaptureListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setButtonFeatures(int features) {
        this.features = features;
    }

    /** The recorder has started writing: the recording time starts counting from now. */
    public void startRecordTimer() {
        // Ignored unless a recording is in progress and not yet timed, so repeated calls do not
        // restart the clock.
        if (state == STATE_RECORDING && !counting) {
            counting = true;
            recordStart = System.currentTimeMillis();
            handler.post(tick);
        }
    }

    /** Ends a recording in progress (as if the press had ended), for example when paused. */
    public void stopRecord() {
        handler.removeCallbacks(longPress);
        if (state == STATE_RECORDING) {
            endRecord();
        } else {
            // A press that has not yet become a recording is dropped without taking a photo.
            state = STATE_IDLE;
        }
    }

    public void resetState() {
        handler.removeCallbacks(longPress);
        handler.removeCallbacks(tick);
        state = STATE_IDLE;
        counting = false;
        progress = 0;
        invalidate();
    }

    private void endRecord() {
        handler.removeCallbacks(tick);
        // If counting never started, current is 0 and the recording is reported as too short.
        long current = counting ? System.currentTimeMillis() - recordStart : 0;
        state = STATE_IDLE;
        counting = false;
        if (listener != null) {
            // For example, 1200 ms gives onTooShort, and 10040 ms with duration 10000 gives
            // onRecordEnd(10000), since a tick can overshoot the duration.
            if (current < MIN_DURATION_MS) {
                listener.onTooShort(current);
            } else {
                listener.onRecordEnd(Math.min(current, duration));
            }
        }
        progress = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled button ignore the whole gesture.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new down while pressed or recording is consumed but changes nothing.
                if (state == STATE_IDLE) {
                    state = STATE_PRESS;
                    // A photo-only button never schedules recording, so every release takes a
                    // photo.
                    if (features != BUTTON_STATE_ONLY_CAPTURE) {
                        handler.postDelayed(longPress, LONG_PRESS_MS);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                if (state == STATE_PRESS) {
                    state = STATE_IDLE;
                    // A short tap on a video-only button just returns to idle.
                    if (features != BUTTON_STATE_ONLY_RECORDER && listener != null) {
                        listener.onPhotoStart();
                    }
                } else if (state == STATE_RECORDING) {
                    endRecord();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The outer disc fills the smaller half-dimension, so it stays round in a view that is not
        // square.
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFEEEEEE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        // The inner disc shrinks from 0.75 to 0.5 of the radius whenever the button is not idle.
        canvas.drawCircle(cx, cy, radius * (state == STATE_IDLE ? 0.75f : 0.5f), paint);
        if (progress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 8);
            paint.setColor(0xFF00BB9C);
            // The inset is half the stroke width, so the stroke's outer edge sits on the outer
            // circle.
            float inset = radius / 16;
            // Starts at -90 degrees, the top, and sweeps clockwise by the progress share of a full
            // turn.
            canvas.drawArc(new RectF(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset),
                    -90, 360 * progress, false, paint);
        }
    }
}
