/*
 * Shows a splash ad image for a set number of seconds and then closes it with a fade. onCreate
 * loads the image, asks for the ad's link, wires the skip button and posts CloseRunnable on
 * CountdownHandler for the whole duration. It then registers countdownCallback with the shared
 * SplashInitDataManager and raises its splash count. onDestroy undoes both: it unregisters the
 * callback and clears every pending message and runnable on the handler, so neither the close nor
 * the countdown fires on a destroyed screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;

/**
 * The splash ad, opened over the home frame when the start ends with an ad: shows the ad image,
 * makes it open its stored link (SplashAdLinkQuery), and counts down on the skip button; when the
 * count runs out the ad closes by itself.
 */
public class SplashAdActivity extends Activity {

    static final String EXTRA_URL = "SPLASH_AD_URL";
    static final String EXTRA_SECONDS = "SPLASH_AD_SECONDS";

    SplashInitDataManager splashInitDataManager;
    CountdownHandler countdownHandler;
    /** Closes the ad when the countdown ends; removed when the ad is clicked or skipped. */
    Runnable runnable;
    SplashCountdownCallback countdownCallback;

    /**
     * Both extras are read back in onCreate, where a seconds value below 1 is raised to 1.
     */
    public static void start(Context context, String url, int seconds) {
        Intent intent = new Intent(context, SplashAdActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SECONDS, seconds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_splash_ad);
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        splashInitDataManager = application.getZhiyueModel().getSplashInitDataManager();
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing extra gives 4 seconds, and 0 or a negative count becomes 1, so the close
        // always waits at least one second.
        int seconds = Math.max(1, getIntent().getIntExtra(EXTRA_SECONDS, 4));

        Glide.with(this).load(url).into((ImageView) findViewById(R.id.splash_ad_img));
        new SplashAdLinkQuery(this, application).setCallback(new SplashAdLinkCallback(this)).execute();

        Button skip = (Button) findViewById(R.id.start_splash_skip);
        skip.setOnClickListener(new SplashSkipClickListener(this));
        countdownHandler = new CountdownHandler(this);
        runnable = new CloseRunnable(this);
        // The long factor keeps the product in long arithmetic; with 4 seconds the close runs 4000
        // ms later.
        countdownHandler.postDelayed(runnable, seconds * 1000L);
        // The start has ended (the splash counted it) and the ad counts as its second step: the
        // countdown starts when the count rises, and from then on the skip closes the ad.
        countdownCallback = new SplashCountdownCallback(this, skip, seconds);
        splashInitDataManager.addCallback(countdownCallback);
        splashInitDataManager.splashCountPlus(splashInitDataManager.getLastElapsed());
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The shared manager holds the callback, so it is removed before the screen goes away.
        splashInitDataManager.removeCallback(countdownCallback);
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Message 1 shows the seconds left on the skip button and counts one down each second.
     */
    static class CountdownHandler extends Handler {
        final SplashAdActivity activity;
        int max;
        /**
         * Seconds still to show; setMax resets it to max.
         */
        int left;
        Button button;

        CountdownHandler(SplashAdActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        void setMax(int max) {
            this.max = max;
            this.left = max;
        }

        void setCountdownButton(Button button) {
            this.button = button;
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler ignores other message codes, a missing button and a closing screen;
            // returning here also ends the chain of delayed messages.
            if (msg.what != 1 || button == null || activity.isFinishing()) {
                return;
            }
            button.setText(activity.getString(R.string.start_splash_skip, left));
            // The value is counted down only while it is above 1, so with max 3 the button reads
            // 3, 2 and 1 a second apart and the chain stops at 1.
            if (left > 1) {
                left--;
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    static class CloseRunnable implements Runnable {
        final SplashAdActivity activity;

        CloseRunnable(SplashAdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // overridePendingTransition is called right after finish so that the fade applies to
            // this closing.
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
