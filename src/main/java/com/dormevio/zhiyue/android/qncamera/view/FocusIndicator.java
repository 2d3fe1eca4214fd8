package com.dormevio.zhiyue.android.qncamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * Runs a state machine from IDLE to FOCUSING to FINISHING and back to IDLE. Calls made in the
 * wrong state are ignored.
 */
public class FocusIndicator extends View {
  private Runnable resetRunnable = new ResetRunnable();
  private Runnable mEndAction = new DelayedResetRunnable();
  private int mState;

  static final int STATE_IDLE = 0;
  static final int STATE_FOCUSING = 1;
  static final int STATE_FINISHING = 2;

  private class ResetRunnable implements Runnable {
    @Override
    public void run() {
      setBackgroundDrawable(null);
      mState = STATE_IDLE;
    }
  }

  /**
   * Runs when the shrink animation ends. It clears the background 200 ms later, so the focused or
   * failed icon stays visible briefly.
   */
  private class DelayedResetRunnable implements Runnable {
    @Override
    public void run() {
      postDelayed(resetRunnable, 200);
    }
  }
  public FocusIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void focus() {
    if (mState == STATE_IDLE) {
      setBackgroundResource(R.drawable.ic_focus_focusing);
      animate().withLayer().setDuration(1000).scaleX(1.5f).scaleY(1.5f);
      mState = STATE_FOCUSING;
    }
  }

  public void onFocused() {
    if (mState == STATE_FOCUSING) {
      setBackgroundResource(R.drawable.ic_focus_focused);
      animate().withLayer().setDuration(200).scaleX(1.0f).scaleY(1.0f).withEndAction(mEndAction);
      mState = STATE_FINISHING;
    }
  }

  public void onFocusFailed() {
    if (mState == STATE_FOCUSING) {
      setBackgroundResource(R.drawable.ic_focus_failed);
      animate().withLayer().setDuration(200).scaleX(1.0f).scaleY(1.0f).withEndAction(mEndAction);
      mState = STATE_FINISHING;
    }
  }

  /**
   * Cancels the running animation and any pending reset, then returns at once to IDLE at scale 1
   * so that focus() works again.
   */
  public void reset() {
    animate().cancel();
    removeCallbacks(resetRunnable);
    resetRunnable.run();
    setScaleX(1.0f);
    setScaleY(1.0f);
  }
}
