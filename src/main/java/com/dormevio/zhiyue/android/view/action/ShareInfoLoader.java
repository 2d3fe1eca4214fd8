/*
 * Fetches the app's share info on a background thread, parses it, and stores a non-null result in
 * the model before returning it. onPostExecute then hands that same value, which may be null, to
 * the callback and afterwards signals the listener. The setters return the loader, so both
 * optional hooks can be chained before execute().
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Loads the app's share info (title, text, image and link for sharing the app) from the server and
 * keeps it in the model, where getShareApp() gives it afterwards. The callback gets the share info,
 * or null when it could not be loaded; the listener is told when the load is over either way.
 */
public class ShareInfoLoader extends AsyncTask<Void, Void, SocialShare> {

    public interface ShareInfoCallback {
        void onLoaded(SocialShare share);
    }

    public interface DoneListener {
        void onShareInfoLoadDone();
    }

    /**
     * The model the parsed share is written into; getShareApp() readers see a new value only after
     * a successful parse.
     */
    final ZhiyueModel zhiyueModel;

    ShareInfoCallback callback;

    DoneListener listener;

    public ShareInfoLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public ShareInfoLoader setCallback(ShareInfoCallback callback) {
        this.callback = callback;
        return this;
    }

    public ShareInfoLoader setListener(DoneListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected SocialShare doInBackground(Void... params) {
        try {
            ZhiyueApi api = ZhiyueApplication.getInstance().getApi();
            String json = api.getShareApp();
            // A blank response returns null without touching the model, so a share stored by an
            // earlier load stays in place.
            if (StringUtils.isBlank(json)) {
                return null;
            }
            SocialShare share = api.getResponseParser().parseSocialShare(json);
            // Only a non-null parse replaces the stored share; a null parse is still returned, so
            // the callback sees the failure.
            if (share != null) {
                zhiyueModel.setShareApp(share);
            }
            return share;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SocialShare share) {
        // The callback runs before the listener, so when onShareInfoLoadDone fires the callback
        // has already acted on the result.
        if (callback != null) {
            callback.onLoaded(share);
        }
        if (listener != null) {
            listener.onShareInfoLoadDone();
        }
    }
}
