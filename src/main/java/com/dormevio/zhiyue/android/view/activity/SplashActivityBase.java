/*
 * Owns the launcher screen until the start can go on. onCreate registers an animation listener,
 * restores any stored splash ad, starts the welcome image loader and connects HMS push. The
 * handler's message 1 settles cropping and starts the fade, whose end calls
 * AnimationCallbacks.apply to reach the registered listener. Subclasses supply onSplashShown,
 * onVipLoggedIn and onSplashClosed, and they call queryVip and requestAppResource. Boot resources
 * arriving on any thread are handled on the main one, and splashUrl is what the subclass reads
 * when it ends the start.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.VendorQueryTask;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.huawei.android.hms.agent.HMSAgent;

/**
 * The launcher's screen: shows the welcome image (loaded off the main thread by
 * WelcomeBackgroundLoader, message 1), fades it in, and once the fade ends (message 2) lets the
 * subclass start loading. It also fetches the app's boot resource, downloads a new splash ad and
 * keeps it in the settings, connects Huawei push on Huawei devices and, in vip mode, asks the vendor
 * whether the user is logged in.
 */
public abstract class SplashActivityBase extends Activity {

    static final String TAG = "SplashActivityBase";
    /** Height under the welcome image that the watermark keeps, in dp. */
    static final int RESERVED_HEIGHT_DP = 64;
    static final long WELCOME_FADE_MILLIS = 600;
    /** Request code of the vip login started from VipLoginClickListener. */
    static final int REQUEST_VIP_LOGIN = 1;

    ZhiyueApplication application;
    Bitmap welcomeBitmap;
    /**
     * Whether the loader already cropped welcomeBitmap to the visible area; read together with it
     * on message 1.
     */
    boolean welcomeBitmapCropped;
    /** Whether the welcome image fills the view by cropping (set when message 1 arrives). */
    boolean cropWelcome;
    /** True once a splash ad image of this start has downloaded. */
    boolean splashLoaded;
    /** Url of the splash ad to show after the start, null when there is none. */
    String splashUrl;
    /**
     * Counts HMS connect attempts and is raised before each connect.
     */
    int hmsConnectTimes;
    View vipLoginButton;

    /**
     * Extends SplashHandler's own handling of message 1: cropWelcome is set before it and the fade
     * starts after it. A null or already cropped bitmap gives false, and an uncropped bitmap gives
     * true.
     */
    final Handler handler = new SplashHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A bitmap that the loader did not crop to the visible area fills it by cropping.
                cropWelcome = welcomeBitmap != null && !welcomeBitmapCropped;
            }
            super.handleMessage(msg);
            if (msg.what == 1) {
                fadeInWelcome();
            }
        }
    };
    /**
     * Registered with the shared AnimationCallbacks in onCreate and removed in onDestroy.
     */
    final AnimationCallbacks.AnimationEndListener animationListener = new SplashTaskCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (ZhiyueApplication) getApplication();
        setContentView(R.layout.start_splash);
        vipLoginButton = findViewById(R.id.start_vip_login);
        // Registered before the loader starts, so the listener is in place before any fade can
        // end.
        AnimationCallbacks.getInstance().addListener(animationListener);
        String stored = application.getUserPreferences().getSplashStore();
        // This runs before the subclass's onCreate body, yet the subclass's showSplash override
        // already applies. Overrides therefore must not rely on fields set in the subclass's
        // onCreate.
        if (StringUtils.isNotBlank(stored)) {
            // An ad downloaded on an earlier start is shown after this one.
            showSplash(stored, false);
        }
        // Started after the stored ad check.
        new WelcomeBackgroundLoader(this).start();
        connectHuaweiPush();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Pixels at the bottom of the screen that the welcome image leaves to the watermark.
     */
    int getReservedHeight(float density) {
        // Rounds to the nearest pixel: density 1.33 gives 85.12 + 0.5, truncated to 85, while
        // density 1.34 gives 85.76 + 0.5, truncated to 86.
        return (int) (RESERVED_HEIGHT_DP * density + 0.5f);
    }

    void fadeInWelcome() {
        View bg = findViewById(R.id.bg);
        // Starts at 0.3 alpha rather than 0, so the image is faintly visible at once and reaches
        // full opacity after 600 ms.
        ObjectAnimator fade = ObjectAnimator.ofFloat(bg, "alpha", 0.3f, 1f);
        fade.setDuration(WELCOME_FADE_MILLIS);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when the fade is cancelled, because Animator calls onAnimationEnd
                // after a cancel too.
                AnimationCallbacks.getInstance().apply();
            }
        });
        fade.start();
    }

    /**
     * Huawei devices get their push through HMS; other devices use the other push services.
     */
    void connectHuaweiPush() {
        // Build.MANUFACTURER is compared without regard to case, so "HUAWEI" and "Huawei" both
        // match; devices from other makers skip HMS here.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            hmsConnectTimes++;
            HMSAgent.connect(this, new HuaweiConnectHandler(this));
        }
    }

    /**
     * In vip mode the splash waits for the vendor query: a logged-in vip goes on
     * (onVipLoggedIn), anybody else gets the login button.
     */
    void queryVip() {
        new VendorQueryTask(getActivity(), new VipQueryCallback(this)).execute();
    }

    /**
     * Asks the server for the app's boot resource; SplashResourceCallback hands it to
     * onAppResource.
     */
    void requestAppResource() {
        application.getApi().appBoot(this, new SplashResourceCallback(this, 1));
    }

    /**
     * A resource without a splash drops the stored ad; one with a splash downloads it, and
     * SplashImageListener stores it and calls showSplash once the image is there. A start that
     * ends first still keeps the new ad for the next one.
     */
    void onAppResource(final AppResource resource) {
        // A null resource changes nothing: any stored ad and its settings stay as they are.
        if (resource == null) {
            return;
        }
        // Re-posts itself to the main thread and returns, so the code below always runs on the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The HTTP callback may come on its own thread; the download starts on the main one.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAppResource(resource);
                }
            });
            return;
        }
        if (StringUtils.isBlank(resource.getSplash())) {
            Logger2.debug(TAG, "no splash in app resource");
            // Clears the stored splash with an empty url and zero values, and clears its link.
            application.getZhiyueModel().getAppSettings().setSplash("", 0, 0, 0);
            application.getZhiyueModel().getAppSettings().setSplashLink("");
            // The stored ad is no longer wanted, this start shows none either.
            onSplashFailed();
            return;
        }
        // A size of 0 or less means the screen's size: splashWidth 0 on a 1080-pixel-wide screen
        // loads at 1080.
        int width = resource.getSplashWidth() > 0 ? resource.getSplashWidth()
                : getResources().getDisplayMetrics().widthPixels;
        int height = resource.getSplashHeight() > 0 ? resource.getSplashHeight()
                : getResources().getDisplayMetrics().heightPixels;
        // Loaded with the application context, so the Glide request is not tied to this activity's
        // lifecycle.
        Glide.with(application).load(resource.getSplash()).asBitmap()
                .listener(new SplashImageListener(this, resource)).into(width, height);
    }

    /**
     * Marks the splash ad to show when the start ends.
     */
    void showSplash(String url, boolean downloaded) {
        Logger2.debug(TAG, "splash ad " + url + (downloaded ? " downloaded" : " stored"));
        // Only records the url; the subclass's override also picks the finish mode.
        splashUrl = url;
    }

    /**
     * Clears both the loaded flag and the url, so a later finish opens no ad.
     */
    void onSplashFailed() {
        splashLoaded = false;
        splashUrl = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled login, leaves the login button showing.
        if (requestCode == REQUEST_VIP_LOGIN && resultCode == VipLoginActivity.RESULT_LOGGED_IN) {
            vipLoginButton.setVisibility(View.GONE);
            findViewById(R.id.watermark).setVisibility(View.VISIBLE);
            onVipLoggedIn();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the shared instance and drops every pending handler message
        // and runnable. No message 1 or fade can then reach a destroyed activity.
        AnimationCallbacks.getInstance().removeListener(animationListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The welcome image has faded in. */
    abstract void onSplashShown();

    /** The start is over and the splash closes. */
    abstract void onSplashClosed();

    /** The vip user is logged in and the start goes on. */
    abstract void onVipLoggedIn();
}
