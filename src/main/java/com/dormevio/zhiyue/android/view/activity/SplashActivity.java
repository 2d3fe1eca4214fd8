/*
 * Drives the launch once the welcome image has faded in. onSplashShown either starts loading at
 * once or, in vip mode, first waits for the vendor query. startLoading then fires the push start,
 * the column query, the init task and the boot resource request together, under a timeout. The
 * callbacks meet in finish(int), which waits for the columns unless asked for FINISH_NOW and runs
 * only once thanks to the closing flag. initFinishMode follows the splash ad state through
 * showSplash and onSplashFailed, so the mode in use at finish decides whether the ad opens over
 * the home frame.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.PortalRegionLoader;
import com.dormevio.zhiyue.android.view.action.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.action.SplashInitTask;
import com.dormevio.zhiyue.android.view.activity.intent.MainActivityFactory;
import com.dormevio.zhiyue.android.view.activity.intent.SplashIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity. After the welcome image it loads the startup data (SplashInitTask) and
 * the app's columns (SplashClipQueryTask) side by side, and the app's boot resource with its splash
 * ad. When both are in (or the start times out) it opens the home frame that the settings name
 * through MainActivityFactory, with the push or draft the start came with, then the ad on top of
 * it when there is one. In portal mode it goes to the chosen region's app or the region list.
 */
public class SplashActivity extends SplashActivityBase {

    static final String TAG = "SplashActivity";
    /** Open the home frame only. */
    static final int FINISH_MAIN = 0;
    /** Open the home frame and the splash ad on top of it. */
    static final int FINISH_WITH_AD = 1;
    /** Open the home frame at once, without waiting for the columns and without the ad. */
    static final int FINISH_NOW = 2;
    /** The app type whose start picks a portal region. */
    static final int APP_TYPE_PORTAL = 1;
    /**
     * Delay of timeoutRunnable, which is posted in startLoading and removed by finish and
     * onDestroy.
     */
    static final long SPLASH_TIMEOUT_MILLIS = 15000;

    /**
     * The same object as the base's application, copied in onCreate after super.onCreate has set
     * it.
     */
    com.dormevio.zhiyue.android.ZhiyueApplication zhiyueApplication;
    SplashInitDataManager splashInitDataManager;
    /** Uptime when loading began. */
    long time;
    /**
     * Starts as FINISH_MAIN; showSplash switches it to FINISH_WITH_AD and onSplashFailed switches
     * it back. The base's onCreate may call showSplash for a stored ad before this class's
     * onCreate body runs. That works because field initialisers have already run by then.
     */
    int initFinishMode = FINISH_MAIN;
    /**
     * Differs from initFinishMode, so a timeout goes on without the columns and without the ad.
     */
    int timeoutFinishMode = FINISH_NOW;

    final Runnable timeoutRunnable = new SplashTimeoutRunnable(this);
    /**
     * Keeps startLoading to a single run, since both onSplashShown and onVipLoggedIn lead there.
     */
    boolean loadingStarted;
    boolean clipsLoaded;
    /** finish(int) was asked for while the columns were still loading. */
    boolean finishPending;
    /**
     * Set once finish gets past its checks, so later callbacks or the timeout change nothing.
     */
    boolean closing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which is where the base sets application.
        zhiyueApplication = application;
        splashInitDataManager = zhiyueApplication.getZhiyueModel().getSplashInitDataManager();
        // Locates now and then hourly while the app runs (started here, in the foreground).
        startService(new android.content.Intent(this, com.dormevio.zhiyue.android.service.LocationService.class));
        logStep("ZhiyueApplication1SplashActivity-onCreate");
    }

    void logStep(String step) {
        Logger2.debug(TAG, step);
    }

    @Override
    void onSplashShown() {
        // In vip mode loading waits for the vendor query, and onVipLoggedIn later calls
        // startLoading.
        if (zhiyueApplication.isVipMode()) {
            queryVip();
        } else {
            startLoading();
        }
    }

    @Override
    void onVipLoggedIn() {
        // The token request runs alongside loading; its result goes to SplashTokenCallback and is
        // not waited for here.
        new ServiceProviderApi(zhiyueApplication).loadTokenInShop(new SplashTokenCallback(this));
        startLoading();
    }

    void startLoading() {
        if (loadingStarted) {
            return;
        }
        loadingStarted = true;
        // Uptime rather than wall-clock time, so a clock change does not skew how long the start
        // took.
        time = SystemClock.uptimeMillis();
        zhiyueApplication.setSplashActive(true);
        // The timeout is posted before any task starts, so it covers every task below.
        handler.postDelayed(timeoutRunnable, SPLASH_TIMEOUT_MILLIS);
        // This thread only posts SplashPushStartRunnable back to the main thread.
        new Thread(new StartupWorker(), "splash-startup").start();
        new SplashClipQueryTask(this).setCallback(new SplashClipCallback(this)).execute();
        new SplashInitTask(zhiyueApplication, new SplashInitCallback(this)).execute();
        requestAppResource();
    }

    /**
     * The columns that the home shows: the loaded ones in their order, without empty entries.
     */
    List<ClipMeta> convertClips(ClipMetaList clips) {
        // Never returns null: a null list gives an empty one and null entries are dropped, so [a,
        // null, b] gives [a, b].
        List<ClipMeta> result = new ArrayList<ClipMeta>();
        if (clips != null) {
            for (ClipMeta clip : clips) {
                if (clip != null) {
                    result.add(clip);
                }
            }
        }
        return result;
    }

    /**
     * Reads clips.size(), so callers must pass a non-null list such as the one convertClips
     * returns. A finish that came before the columns is replayed here with the current
     * initFinishMode, which may differ from the mode it was asked with. For example,
     * FINISH_WITH_AD followed by onSplashFailed replays as FINISH_MAIN.
     */
    void onClipsLoaded(List<ClipMeta> clips) {
        clipsLoaded = true;
        logStep("ZhiyueApplication1clips loaded " + clips.size());
        if (finishPending) {
            finish(initFinishMode);
        }
    }

    @Override
    void showSplash(String url, boolean downloaded) {
        super.showSplash(url, downloaded);
        initFinishMode = FINISH_WITH_AD;
    }

    @Override
    void onSplashFailed() {
        super.onSplashFailed();
        initFinishMode = FINISH_MAIN;
    }

    /**
     * Ends the start. The init callback comes here with initFinishMode, which waits for the
     * columns; the timeout comes with timeoutFinishMode and goes on without them.
     */
    void finish(int mode) {
        // Calls after the first completed finish are ignored, as are calls made while the activity
        // is already finishing.
        if (closing || isFinishing()) {
            return;
        }
        // For example, the init callback with FINISH_WITH_AD before the columns arrive only sets
        // finishPending. The timeout with FINISH_NOW passes this check and opens the home frame
        // without waiting.
        if (!clipsLoaded && mode != FINISH_NOW) {
            finishPending = true;
            return;
        }
        closing = true;
        // The timeout and the splash-active flag are cleared before the branch, so the portal path
        // clears them too.
        handler.removeCallbacks(timeoutRunnable);
        zhiyueApplication.setSplashActive(false);
        // Portal apps skip the home frame and the ad; SplashRegionCallback takes over from here.
        if (choosesRegion()) {
            new PortalRegionLoader(zhiyueApplication.getZhiyueModel(), zhiyueApplication)
                    .selectRegion(new SplashRegionCallback(this));
            return;
        }
        launchHome();
        // The ad opens after the home frame, so it sits on top. A blank splashUrl, such as after
        // onSplashFailed, opens nothing even in FINISH_WITH_AD.
        if (mode == FINISH_WITH_AD && StringUtils.isNotBlank(splashUrl)) {
            SplashAdActivity.start(this, splashUrl,
                    zhiyueApplication.getUserPreferences().getSplashTimeStore());
        }
        handler.sendEmptyMessage(3);
    }

    /** In portal mode the start goes to the chosen region's app instead of a home frame. */
    protected boolean choosesRegion() {
        return zhiyueApplication.getAppType() == APP_TYPE_PORTAL;
    }

    /**
     * Opens the home frame with the push or the pending draft that started the app.
     */
    void launchHome() {
        PushVO pushVO = SplashIntents.getPushVO(getIntent());
        // An aid of 0 or less counts as no article: aid 42 gives "42", while aid 0 or a missing
        // push gives null.
        String pushArticleId = pushVO == null || pushVO.getAid() <= 0 ? null : String.valueOf(pushVO.getAid());
        String draft = SplashIntents.getDraftExtra(getIntent());
        // A blank draft extra becomes null, the same as a missing one.
        String draftArticleId = StringUtils.isBlank(draft) ? null : draft;
        // The intent's data Uri, possibly null, is passed on as splashImg.
        Uri splashImg = getIntent().getData();
        logStep("ZhiyueApplication1launch home push " + pushArticleId + " draft " + draftArticleId);
        MainActivityFactory.launchFromPush(this, zhiyueApplication, pushVO, pushArticleId, draftArticleId,
                splashImg);
    }

    @Override
    void onSplashClosed() {
        // This is the no-argument Activity.finish, not finish(int). The fade replaces the default
        // closing animation.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Removes the timeout so it cannot run on a destroyed activity; the base's onDestroy then
        // clears the rest of the handler.
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    /**
     * Startup work that needs no screen: tells the push agent that the app started (on the main
     * thread, through SplashPushStartRunnable).
     */
    class StartupWorker implements Runnable {
        @Override
        public void run() {
            // The worker thread does no work of its own. SplashPushStartRunnable receives this
            // worker, not the activity, and runs on the main thread.
            handler.post(new SplashPushStartRunnable(this));
        }
    }
}
