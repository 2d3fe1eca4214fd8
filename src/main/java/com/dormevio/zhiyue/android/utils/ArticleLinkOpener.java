package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import java.util.Map;

/**
 * The app's link opener for FeedDetailLauncher: a "url" link opens in the app's browser, a "user"
 * link the user's profile, and any other link (article, grab, video, ...) is fetched and shown
 * by ArticleActionHelper, which tells the callback when it is done.
 */
public class ArticleLinkOpener implements FeedDetailLauncher.Opener {

    @Override
    public void open(Activity activity, String type, String id, Map<String, String> data, String entry, int position,
                     FeedDetailLauncher.Callback callback) {
        if (StringUtils.isBlank(id)) {
            ToastHelper.showToastIfNotNull(activity, "链接不存在");
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        if ("url".equals(type)) {
            InternalBrowserIntents.openBrowser(activity, id, "");
            finish(callback);
        } else if ("user".equals(type)) {
            OtherUserInfoIntents.startOtherUserInfoQuick(activity, id, false);
            finish(callback);
        } else {
            new ArticleActionHelper(activity, new LinkFinishCallback(callback)).openLink(id);
        }
    }

    static void finish(FeedDetailLauncher.Callback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** ArticleActionHelper's end, handed to the launcher's callback. */
    static class LinkFinishCallback implements ArticleActionHelper.OnFinishCallback {
        final FeedDetailLauncher.Callback callback;

        LinkFinishCallback(FeedDetailLauncher.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onFinish() {
            finish(callback);
        }
    }
}
