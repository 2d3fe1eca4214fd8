/*
 * Base activity of the home frames. It builds the NavigationHost, lets the subclass build its
 * views and show the columns, and on a fresh start opens what the start carried and runs the
 * silent update check. onResume loads the user's counts in the background and marks the columns
 * whose articles changed. The page meta is saved with the instance state and restored in doCreate,
 * so a recreated frame keeps its page and skips the first-start steps.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.activity.ArticleContentDispatcher;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.intent.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.intent.MainActivityFactory;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;
import com.dormevio.zhiyue.android.view.badge.CueNumberStyler;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;
import com.dormevio.zhiyue.android.view.update.UpdateController;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * What every home frame does: reads the page meta that MainActivityFactory passed ("MAIN_META"),
 * shows the app's columns, opens a tapped column by its type through NavigationHost, and on its
 * first start opens the pushed article or the pending drafts that the start came with and checks
 * for a new version.
 */
public abstract class HomeFrameActivity extends ZhiyueActivity {

    /** The sign-in that a signed-out 发帖 asks for (NavigationHost's postLoginCode). */
    static final int REQUEST_POST_LOGIN = 8002;

    protected MainPageMeta meta;
    protected NavigationHost navigationHost;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Restored first because a frame's onCreateFrame may read meta, as MainFrameActivity's
        // showPage does.
        meta = MainActivityFactory.restoreMainMeta(this, savedInstanceState, getZhiyueApplication());
        int code = NavigationHost.DEFAULT_REQUEST_CODE;
        // Built before onCreateFrame because a frame's views may use it. createMenuLauncher is
        // called here, so a subclass's override runs before its own onCreateFrame. Only the post
        // sign-in code differs from the default.
        navigationHost = new NavigationHost(this, createMenuLauncher(), code, REQUEST_POST_LOGIN, code, code,
                code, code, code, code);
        onCreateFrame(savedInstanceState);
        // Runs after onCreateFrame, so the views that show the columns already exist.
        showColumns(getAppClips());
        // Only a start without saved state counts as the first; a recreated frame opens nothing
        // again and skips the check.
        if (savedInstanceState == null) {
            openPending(meta);
            // The silent version check; it runs only while the settings ask for one.
            new UpdateController(getZhiyueApplication(),
                    getZhiyueApplication().getDeviceInfo().getDownloadDir().getAbsolutePath())
                    .checkUpdate(getZhiyueApplication().getUserSettings(), false, this);
        }
    }

    /** Each time the frame shows, the user's new counts load and the columns with news show a dot. */
    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume, so coming back to the frame also refreshes the dots; the task
        // keeps a reference to the frame while it runs.
        new AppCountsTask(this).execute();
    }

    /** Signed in for a post: the post goes on to its column choice. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed sign-in for a post carries on; a cancelled one does nothing.
        if (requestCode == REQUEST_POST_LOGIN && resultCode == VipLoginActivity.RESULT_LOGGED_IN) {
            navigationHost.onNavMore();
        }
    }

    /** Where the frame opens a column's feed: by default a new column page. */
    protected MenuLauncher createMenuLauncher() {
        // MainFrameActivity returns itself here, so its feed columns open in place.
        return new GridMenuLauncher(this);
    }

    /** Sets the content view and finds the frame's views. */
    protected abstract void onCreateFrame(Bundle savedInstanceState);

    /** Shows the columns (tabs, grid, menu or bar). */
    protected abstract void showColumns(ClipMetaList clips);

    public ClipMetaList getAppClips() {
        return getZhiyueModel().getAppClips();
    }

    public MainPageMeta getMainMeta() {
        return meta;
    }

    /** A tapped column opens by its type. */
    public void openColumn(ClipMeta clip) {
        navigationHost.onClipChosen(clip, true);
    }

    /**
     * The app's link that started the app, or the article of a push, opens over the home; a start
     * from a pending draft opens the drafts.
     */
    protected void openPending(MainPageMeta pageMeta) {
        // A null meta opens nothing.
        if (pageMeta == null) {
            return;
        }
        // A link of the app's own scheme that started the app (SplashActivity's filter) opens through the app's link handling.
        Uri link = getIntent().getParcelableExtra("SPLASH_INTENT_DATA");
        // Only one thing opens, in this order: the app link, the pushed article, then the drafts.
        // The scheme is cut off before the rest of the link goes to the dispatcher.
        if (link != null && link.toString().startsWith(JsWebView.SCHEME)) {
            new ArticleContentDispatcher(this, null, new AvatarLoader(this), getZhiyueModel(),
                    getZhiyueApplication().getArticleContentTransform(), getLayoutInflater(),
                    JsWebView.DISPATCHER_REQUEST_BASE).dispatch(link.toString().substring(JsWebView.SCHEME.length()));
        } else if (StringUtils.isNotBlank(pageMeta.getPushArticleId())) {
            FeedDetailLauncher.open(this, new LinkBvo("article", pageMeta.getPushArticleId()));
        } else if (StringUtils.isNotBlank(pageMeta.getDraft())) {
            DraftIntents.start(this);
        }
    }

    /** Loads the user's counts (AppCountsManager) and shows the dot of each column with new articles. */
    static class AppCountsTask extends AsyncTask<Void, Void, Boolean> {
        final HomeFrameActivity frame;

        AppCountsTask(HomeFrameActivity frame) {
            this.frame = frame;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String userId = frame.getZhiyueModel().getUserId();
            // Without a signed-in user no counts load; a failed load is also reported as false
            // rather than thrown.
            if (StringUtils.isBlank(userId)) {
                return false;
            }
            try {
                // The loaded counts stay in the model's AppCountsManager, where onPostExecute
                // reads them on the main thread.
                frame.getZhiyueModel().getAppCountsManager().loadAppCounts(userId);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            ClipMetaList clips = frame.getAppClips();
            // Nothing is marked when the load failed or the app has no columns.
            if (!loaded || clips == null) {
                return;
            }
            AppCountsManager counts = frame.getZhiyueModel().getAppCountsManager();
            for (ClipMeta clip : clips) {
                // Each changed column gets a dot-style marker with count 1.
                if (clip != null && counts.isCtimeClipModified(clip.getId())) {
                    ClipActionHelper.markClipUpdated(frame, CueNumberStyler.STYLE_DOT, 1,
                            ClipActionHelper.TYPE_CLIP_NEW, clip.getId(), false);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by restoreMainMeta in doCreate when the frame is recreated.
        MainActivityFactory.saveMainMeta(meta, outState);
    }
}
