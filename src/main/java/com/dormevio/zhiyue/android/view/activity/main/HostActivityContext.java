/*
 * Holder object that a feed frame gets from its screen. It gives access to the activity, model,
 * inflater, resources, one FeedImageLoader and the time store, switches the two optional
 * indicators, and opens tapped items through ArticleOpener. Several getters are other names for
 * the same thing, so frames written against either name share one instance.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.view.navigation.menu.ArticleOpener;

/**
 * What a column's feed (list, grid or flip cards) needs from the screen that shows it: the
 * activity and the app's model, inflater and sizes, the image loader, the loading indicators,
 * where the last refresh time is kept, and how a tapped item opens.
 */
public class HostActivityContext {

    /** The activity that shows the feed. */
    public final Context context;
    /** Where the feed is shown, sent with the statistics of its items. */
    public String source;

    final Activity activity;
    final ZhiyueApplication application;
    final FeedImageLoader imageLoader;
    final View loadingView;
    final View progressView;
    final UpdateTimeStore updateTimeStore;

    /**
     * @param loadingView  shown while the feed's first page loads (may be null)
     * @param progressView shown while a refresh or the next page loads (may be null)
     */
    public HostActivityContext(Activity activity, String source, View loadingView, View progressView) {
        this.activity = activity;
        // context and activity are the same object, kept once as a Context for the frames and once
        // as an Activity for the inflater, resources and opener.
        this.context = activity;
        this.source = source;
        // The cast means the activity must belong to a ZhiyueApplication.
        this.application = (ZhiyueApplication) activity.getApplication();
        // There is one loader per host; getImageFetcher, getImageLoader and getTaskManager all
        // return it, so a cancelAll through any of them drops the images of the whole feed.
        this.imageLoader = new FeedImageLoader(activity);
        this.loadingView = loadingView;
        this.progressView = progressView;
        // The key is fixed here from the source given at construction; changing the public source
        // later does not move where the time is kept.
        this.updateTimeStore = new UpdateTimeStore(application, source);
    }

    public Context getContext() {
        return context;
    }

    public ZhiyueModel getModel() {
        // The model is read from the application on each call, not kept; getZhiyueModel and getApp
        // return the same one.
        return application.getZhiyueModel();
    }

    public ZhiyueModel getZhiyueModel() {
        return getModel();
    }

    public DeviceInfo getSystemManagers() {
        return application.getSystemManagers();
    }

    public ZhiyueModel getApp() {
        return getModel();
    }

    public LayoutInflater getInflater() {
        return activity.getLayoutInflater();
    }

    public LayoutInflater getLayoutInflater() {
        return activity.getLayoutInflater();
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public DisplayMetrics getDisplayMetrics() {
        return activity.getResources().getDisplayMetrics();
    }

    public FeedImageLoader getImageFetcher() {
        return imageLoader;
    }

    public FeedImageLoader getImageLoader() {
        return imageLoader;
    }

    /** The pending loads of the feed (its images), cancelled when the feed is cleared. */
    public FeedImageLoader getTaskManager() {
        return imageLoader;
    }

    public UpdateTimeStore getUpdateTimeStore() {
        return updateTimeStore;
    }

    public void showLoading() {
        setVisible(loadingView, true);
    }

    public void hideLoading() {
        setVisible(loadingView, false);
    }

    public void showProgress() {
        setVisible(progressView, true);
    }

    public void hideProgress() {
        setVisible(progressView, false);
    }

    /** A tapped item opens its article. */
    public void openAtom(CardMetaAtom atom, MainPageMeta page) {
        // The page is not used; openArticle and refreshAtom both end here.
        new ArticleOpener(activity).openArticle(atom);
    }

    public void openArticle(CardMetaAtom atom, MainPageMeta page) {
        openAtom(atom, page);
    }

    public void refreshAtom(CardMetaAtom atom, MainPageMeta page) {
        openAtom(atom, page);
    }

    static void setVisible(View view, boolean visible) {
        // A null view is skipped. GONE is used rather than INVISIBLE, so a hidden indicator takes
        // no space.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps when the feed was last refreshed, per feed (source), in the user's preferences.
     */
    public static class UpdateTimeStore {
        final ZhiyueApplication application;
        final String key;

        UpdateTimeStore(ZhiyueApplication application, String key) {
            this.application = application;
            // For example, the source home gives the key feed_home.
            this.key = "feed_" + key;
        }

        public void save(LastUpdateTime time) {
            // Stored as the decimal string of getRefreshTime under that key.
            application.getUserPreferences().setLastUpdateTime(key, String.valueOf(time.getRefreshTime()));
        }
    }
}
