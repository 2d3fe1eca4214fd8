/*
 * Playback controls for an IMediaController.MediaPlayerControl: a play/pause button, a seek bar
 * scaled to 1000 steps with buffered secondary progress, and a text view for the current position.
 * The controller runs in one of two modes. When inflated from XML it is the controls itself and is
 * shown or hidden through its visibility. When built in code, setAnchorView inflates the layout
 * into a PopupWindow pinned to the bottom of the window. show posts handler message 2 at once and,
 * for a non-zero timeout, message 1 after that delay, and hide removes pending message 2.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

public class MediaController extends FrameLayout implements IMediaController{
    /**
     * Each id is looked up by name in the framework resources once, when the class loads;
     * getIdentifier returns 0 if no such drawable exists.
     */
    private static final int pauseIconId = Resources.getSystem().getIdentifier("ic_media_pause", "drawable", "android");
    private static final int playIconId = Resources.getSystem().getIdentifier("ic_media_play", "drawable", "android");
    IMediaController.MediaPlayerControl mediaPlayer;
    private View anchorView;
    private View controllerView;
    private ImageButton previewButton;
    private ImageView playPauseButton;
    private PopupWindow popupWindow;
    boolean showing;
    boolean dragging;
    private int animationStyle;
    private SeekBar seekBar;
    TextView durationView;
    /**
     * Cached from the player each time updateProgress reads it.
     */
    long duration;
    boolean instantSeeking = true;
    private boolean initialized;
    private boolean embedded = false;
    private Context mContext;
    /**
     * When true the seek bar stays disabled: bindControllerViews disables it and setEnabled leaves
     * it alone.
     */
    private boolean seekDisabled = false;
    AudioManager audioManager;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;
    OnSpeedAdjustListener speedListener;
    Runnable pendingAction;
    /**
     * Message 1 is queued after a show timeout, and each show removes any earlier one first;
     * message 2 is sent on every show and removed on hide.
     */
    Handler mHandler = new ControllerHandler(this);
    /**
     * Static, so it is shared by every instance; setAnchorView(null) on any one of them sets it to
     * 0 for all, and from then on show() queues no message 1.
     */
    static int defaultTimeout = 3000;
    private OnClickListener playPauseListener = new PlayClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekListener(this);
    private View.OnClickListener fastForwardListener = new PrevClickListener(this);
    private View.OnClickListener rewindListener = new NextClickListener(this);

    /**
     * Both checks always pass here, since embedded starts false and initContext returns true, so
     * every code-built controller gets a popup window; its content only arrives with
     * setAnchorView.
     */
    public MediaController(Context context) {
        super(context);
        if (!embedded && initContext(context)) {
            setupPopupWindow();
        }
    }

    /**
     * The view itself holds the controls, so show and hide switch its visibility; its child views
     * are bound in onFinishInflate, once inflation has added them.
     */
    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        controllerView = this;
        embedded = true;
        initContext(context);
    }

    public void setOnClickSpeedAdjustListener(OnSpeedAdjustListener l) {
        this.speedListener = l;
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        this.instantSeeking = seekWhenDragging;
    }

    private boolean initContext(Context context) {
        this.initialized = true;
        mContext = context.getApplicationContext();
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }

    /**
     * Only the XML constructor sets controllerView before inflation ends, so only embedded
     * controllers bind their children here.
     */
    @Override
    public void onFinishInflate() {
        if (controllerView != null)
            bindControllerViews(controllerView);

        super.onFinishInflate();
    }

    /**
     * Not focusable, so the popup does not take key focus from the window it sits over;
     * setAnimationStyle can replace the default style before the next show.
     */
    private void setupPopupWindow() {
        popupWindow = new PopupWindow(mContext);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);

        animationStyle = android.R.style.Animation;
    }

    /**
     * With a non-null root the inflater attaches the layout to this FrameLayout and returns the
     * root, so the popup's content view is this controller itself.
     */
    protected View createControllerView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.video_media_controller, this);
    }

    /**
     * Every lookup tolerates a missing view, so a layout may leave out any control; later methods
     * null-check each field. The seek bar range is fixed at 1000 here, and updateProgress scales
     * position and buffer to that range.
     */
    private void bindControllerViews(View v) {
        previewButton = (ImageButton) v.findViewById(R.id.vmc_ib_preview);
        if (previewButton != null) {
            previewButton.setVisibility(GONE);
        }

        this.playPauseButton = (ImageView) v.findViewById(R.id.vmc_iv_play_or_pause);
        if (this.playPauseButton != null) {
            this.playPauseButton.requestFocus();
            this.playPauseButton.setOnClickListener(this.playPauseListener);
        }

        this.seekBar = (SeekBar) v.findViewById(R.id.vmc_seekbar);
        if (this.seekBar != null) {
            if (this.seekBar instanceof SeekBar) {
                SeekBar seeker = this.seekBar;
                seeker.setOnSeekBarChangeListener(this.seekBarListener);
                seeker.setThumbOffset(1);
            }

            this.seekBar.setMax(1000);
            this.seekBar.setEnabled(!seekDisabled);
        }

        this.durationView = (TextView) v.findViewById(R.id.vmc_tv_duration);
    }

    /**
     * A player whose class lacks canPause raises IncompatibleClassChangeError, which is swallowed
     * and leaves the button as it was; a null player while the button exists throws
     * NullPointerException, which is not caught.
     */
    private void updatePauseButtonState() {
        try {
            if ((this.playPauseButton != null) && (!this.mediaPlayer.canPause())) {
                this.playPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener l) {
        shownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        hiddenListener = l;
    }

    /**
     * Returns 0 and leaves the views alone before a player is set or while the user drags, so
     * playback does not move the thumb under the finger. Example: position 90000 and duration
     * 360000 give 1000*90000/360000 = 250; a buffer of 40 percent becomes secondary progress 400.
     * A duration of 0 or less leaves the primary progress as it was.
     */
    final long updateProgress() {
        long position = 0;
        if ((this.mediaPlayer == null) || (this.dragging)) {
            return position;
        }

        position = this.mediaPlayer.getCurrentPosition();
        long duration = this.mediaPlayer.getDuration();

        if (this.seekBar != null) {
            if (duration > 0L) {
                // Multiplying before dividing in long arithmetic keeps precision without
                // overflowing int.
                long pos = 1000L * position / duration;

                this.seekBar.setProgress((int) pos);
            }

            int percent = this.mediaPlayer.getBufferPercentage();

            this.seekBar.setSecondaryProgress(percent * 10);
        }

        this.duration = duration;

        if (this.durationView != null) {
            // The text shows the current position, not the total length.
            this.durationView.setText(formatTime(position));
        }

        return position;
    }

    /**
     * Truncates to whole seconds, and shows hours only when there is at least one. Example:
     * 3725000 ms is 3725 s, so hours 1, minutes 62 % 60 = 2, seconds 5, giving 01:02:05; 65000 ms
     * gives 01:05. Locale.US keeps ASCII digits whatever the device locale.
     */
    static String formatTime(long ms) {
        int seconds = (int) (ms / 1000L);
        int minutes = seconds / 60 % 60;
        int hours = seconds / 3600;

        seconds %= 60;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)).toString()
            : String.format(Locale.US, "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
    }

    /**
     * Any touch re-shows the controls and restarts the hide timer, and returning true consumes the
     * gesture; the trackball version below returns false, so its event goes on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(defaultTimeout);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(defaultTimeout);
        return false;
    }

    /**
     * An up event or a repeat of a play/pause key fails the first test and falls through to the
     * generic branch, which re-shows and passes it to the children. Stop is handled on both down
     * and up, but the isPlaying check makes the second call do nothing.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        int keyCode = event.getKeyCode();

        // Requiring repeat count 0 keeps a held key from toggling again and again.
        if ((event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) || 
            (keyCode == KeyEvent.KEYCODE_SPACE))) {
            togglePlayPause();
            show(defaultTimeout);
            if (this.playPauseButton != null)
                this.playPauseButton.requestFocus();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Stop only pauses, and it does not re-show the controls.
            if (mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                updatePlayPauseButton();
            }
        } else if ((keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_MENU)) {
            // Keys other than back and menu re-show the controls and go
            // on to the children. Those two hide the controls and are consumed.
            show(defaultTimeout);
            result = super.dispatchKeyEvent(event);
        } else {
            hide();
        }
        return result;
    }

    /**
     * Runs after each toggle, stop key, setMediaPlayer and show, so the icon is refreshed only at
     * those points; it needs a player once a button is bound.
     */
    final void updatePlayPauseButton() {
        if ((this.controllerView != null) && (this.playPauseButton != null)) {
            if (this.mediaPlayer.isPlaying()) {
                this.playPauseButton.setImageResource(pauseIconId);
            } else {
                this.playPauseButton.setImageResource(playIconId);
            }
        }
    }

    final void togglePlayPause() {
        if (this.mediaPlayer.isPlaying())
            this.mediaPlayer.pause();
        else {
            this.mediaPlayer.start();
        }
        updatePlayPauseButton();
    }

    /**
     * Binding after inflation points the fields at the new child views; embedded controllers
     * rebind their existing children, with controllerView still this.
     */
    @Override
    public void setAnchorView(View view) {
        this.anchorView = view;
        if (anchorView == null) {
            defaultTimeout = 0;
        }
        // Popup content exists only after this runs, and it is rebuilt on every call.
        if (!embedded) {
            // createControllerView inflates into this view, so clearing the children first keeps
            // repeated calls from stacking layouts.
            removeAllViews();
            controllerView = createControllerView();
            this.popupWindow.setContentView(controllerView);
            this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bindControllerViews(controllerView);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.mediaPlayer = player;
        updatePlayPauseButton();
    }

    @Override
    public void show() {
        show(defaultTimeout);
    }

    /**
     * Only a call made while hidden shows the controls and fires onShown; later calls just refresh
     * the icon, send message 2 again and restart the timer. Example: show(3000), then show(3000)
     * one second later leaves a single message 1, due three seconds after the second call.
     */
    @Override
    public void show(int timeout) {
        if (!this.showing) {
            // The token check skips an anchor not yet attached to a window, and the flag clears
            // hidden system UI on the anchor.
            if ((this.anchorView != null) && (this.anchorView.getWindowToken() != null) && (Build.VERSION.SDK_INT >= 14)) {
                this.anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

            if (this.playPauseButton != null) {
                this.playPauseButton.requestFocus();
            }
            updatePauseButtonState();

            if (embedded) {
                setVisibility(VISIBLE);
            } else {
                int[] location = new int[2];
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect =
                        new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
                            + anchorView.getHeight());
                    this.popupWindow.setAnimationStyle(this.animationStyle);
                    // The popup is pinned to the bottom of the window at the anchor's left x.
                    this.popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else if ((controllerView != null) && (controllerView.getWindowToken() != null)) {
                    Rect anchorRect =
                        new Rect(location[0], location[1], location[0] + controllerView.getWidth(), location[1]
                            + controllerView.getHeight());
                    this.popupWindow.setAnimationStyle(this.animationStyle);
                    this.popupWindow.showAtLocation(this.controllerView, Gravity.BOTTOM, anchorRect.left, 0);

                }
            }

            this.showing = true;
            if (this.shownListener != null) {
                this.shownListener.onShown();
            }
        }
        updatePlayPauseButton();
        this.mHandler.sendEmptyMessage(2);
        // A timeout of 0 keeps the controls up until hide is called, and leaves any message 1
        // already queued in place.
        if (timeout != 0) {
            this.mHandler.removeMessages(1);
            this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(1), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return this.showing;
    }

    /**
     * If dismiss throws IllegalArgumentException, the error is logged and showing is still
     * cleared, so the next show goes through the full show path again.
     */
    @Override
    public void hide() {
        if (this.showing) {
            if ((this.anchorView != null) && (Build.VERSION.SDK_INT >= 14)) {
            }
            try {
                this.mHandler.removeMessages(2);
                if (embedded) {
                    setVisibility(GONE);
                } else {
                    this.popupWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d("PLMediaController", "MediaController already removed");
            }
            this.showing = false;
            if (this.hiddenListener != null) {
                this.hiddenListener.onHidden();
            }
        }
    }

    /**
     * setEnabled(true) does not re-enable a seek bar held off by seekDisabled.
     * updatePauseButtonState runs afterwards, so a player that cannot pause keeps the button
     * disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.playPauseButton != null){
            this.playPauseButton.setEnabled(enabled);
        }

        if ((this.seekBar != null) && (!this.seekDisabled)){
            this.seekBar.setEnabled(enabled);
        }

        updatePauseButtonState();
        super.setEnabled(enabled);
    }

    public static abstract interface OnSpeedAdjustListener {
        void onSpeedSlow();

        void onSpeedNormal();

        void onSpeedFast();
    }


    public static abstract interface OnHiddenListener {
        void onHidden();
    }

    public static abstract interface OnShownListener {
        void onShown();
    }
}
