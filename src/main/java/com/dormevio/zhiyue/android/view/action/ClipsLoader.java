/*
 * Fetches the column list synchronously and never lets an exception escape. syncLoad asks the
 * model for a server-first load; if that throws, it packs the exception and whatever list the
 * model already holds into one Result. It blocks the calling thread for the whole request.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Loads the app's columns ("clips") on the calling thread: the server's list first, the cached one
 * when the server can't be reached. The model keeps the list (getAppClips()).
 */
public class ClipsLoader {

    /**
     * What syncLoad hands back: error stays null on success, and appClips is never filled by a
     * second load attempt.
     */
    public static class Result {
        public ClipMetaList appClips;
        public Exception error;
    }

    final ZhiyueApplication application;

    public ClipsLoader(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * Never throws: a failure leaves appClips as the model had it (maybe null) and sets error.
     */
    public Result syncLoad() {
        Result result = new Result();
        ZhiyueModel model = application.getZhiyueModel();
        try {
            result.appClips = model.loadAppClips(CachedProvider.LoadMode.REMOTE_FIRST);
        } catch (Exception e) {
            result.error = e;
            // The fallback is the list the model already holds, read without another request.
            result.appClips = model.getAppClips();
        }
        return result;
    }
}
