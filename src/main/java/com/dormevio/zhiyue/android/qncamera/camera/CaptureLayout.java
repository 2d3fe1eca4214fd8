/*
 * Builds three child views in code and switches between two modes: capturing, where only the
 * capture button shows, and confirming, where cancel and confirm show. The capture button's events
 * pass through to captureListener. A photo or a finished recording then switches to confirming,
 * while a too-short recording leaves the layout capturing. Cancel tells typeListener and returns
 * to capturing; confirm only tells it. Parents drive recording time through start and
 * pauseCapture.
 */
package com.dormevio.zhiyue.android.qncamera.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.qncamera.camera.listener.ConfirmCallback;

/**
 * The bottom bar of the capture screen: the capture button while capturing, and after a photo or
 * a recording the cancel and confirm buttons that hand the result to the ConfirmCallback.
 */
public class CaptureLayout extends FrameLayout {

    private final CaptureButton captureButton;
    private final TextView cancelButton;
    private final TextView confirmButton;
    /**
     * May stay null; every forwarding call checks for that.
     */
    private CaptureButton.CaptureListener captureListener;
    private ConfirmCallback typeListener;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The buttons are 72 dp square; at density 3 that is 216 px, with a 108 px side margin.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        int margin = size / 2;

        captureButton = new CaptureButton(context);
        addView(captureButton, new LayoutParams(size, size, Gravity.CENTER));
        captureButton.setCaptureListener(new CaptureButton.CaptureListener() {
            @Override
            public void onPhotoStart() {
                // The outside listener is told first, then the layout switches to confirming.
                if (captureListener != null) {
                    captureListener.onPhotoStart();
                }
                showConfirmButtons();
            }

            @Override
            public void onVideoReady() {
                if (captureListener != null) {
                    captureListener.onVideoReady();
                }
            }

            @Override
            public void onRecordEnd(long current) {
                if (captureListener != null) {
                    captureListener.onRecordEnd(current);
                }
                showConfirmButtons();
            }

            @Override
            public void onVideoProgress(float progress) {
                if (captureListener != null) {
                    captureListener.onVideoProgress(progress);
                }
            }

            // A too-short recording does not switch modes; the button has already returned to
            // idle.
            @Override
            public void onTooShort(long current) {
                if (captureListener != null) {
                    captureListener.onTooShort(current);
                }
            }
        });

        cancelButton = new TextView(context);
        cancelButton.setText("重拍");
        cancelButton.setGravity(Gravity.CENTER);
        LayoutParams cancelParams = new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START);
        cancelParams.leftMargin = margin;
        addView(cancelButton, cancelParams);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.cancel();
                }
                // After a cancel the capture button is reset and shown again for a new capture.
                resetCaptureLayout();
            }
        });

        confirmButton = new TextView(context);
        confirmButton.setText("完成");
        confirmButton.setGravity(Gravity.CENTER);
        LayoutParams confirmParams = new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.END);
        confirmParams.rightMargin = margin;
        addView(confirmButton, confirmParams);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm leaves the layout in confirming mode; the caller decides what happens
                // next.
                if (typeListener != null) {
                    typeListener.confirm();
                }
            }
        });
        // Starts in capturing mode, hiding the cancel and confirm buttons added above.
        resetCaptureLayout();
    }

    public void setDuration(long duration) {
        captureButton.setDuration(duration);
    }

    /** Icons of the cancel and confirm buttons; 0 keeps the text buttons. */
    public void setIconSrc(int leftIconSrc, int rightIconSrc) {
        if (leftIconSrc != 0) {
            // The text is cleared so it does not draw over the icon.
            cancelButton.setText("");
            cancelButton.setBackgroundResource(leftIconSrc);
        }
        if (rightIconSrc != 0) {
            confirmButton.setText("");
            confirmButton.setBackgroundResource(rightIconSrc);
        }
    }

    public void setButtonFeatures(int features) {
        captureButton.setButtonFeatures(features);
    }

    public void setCaptureLisenter(CaptureButton.CaptureListener listener) {
        this.captureListener = listener;
    }

    public void setTypeLisenter(ConfirmCallback listener) {
        this.typeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passed on because CaptureButton checks its own enabled flag when it is touched.
        captureButton.setEnabled(enabled);
    }

    /** The recorder has started: the recording time runs from now. */
    public void start() {
        // Has effect only while the button is recording and not yet timed.
        captureButton.startRecordTimer();
    }

    /** The screen is paused: a recording in progress is ended. */
    public void pauseCapture() {
        // May end a recording and so trigger onRecordEnd or onTooShort, along with the mode switch
        // that follows.
        captureButton.stopRecord();
    }

    public void showConfirmButtons() {
        // The capture button is hidden while the result waits for cancel or confirm.
        captureButton.setVisibility(GONE);
        cancelButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(VISIBLE);
    }

    /** Back to capturing: the capture button shows, idle, and the confirm buttons hide. */
    public void resetCaptureLayout() {
        captureButton.resetState();
        captureButton.setVisibility(VISIBLE);
        cancelButton.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
    }

    /** Clears the capture button's state (a recording's progress) without changing the buttons shown. */
    public void reset() {
        captureButton.resetState();
    }

    /** Redraws the buttons. */
    public void refresh() {
        captureButton.invalidate();
        invalidate();
    }
}
