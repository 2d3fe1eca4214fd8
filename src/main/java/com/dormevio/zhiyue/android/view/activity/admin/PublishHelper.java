package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

/**
 * The publish gate of an editor (AdminActionHelper) under the editor's tag; the sign-in it may ask
 * for comes back under REQUEST_LOGIN.
 */
public class PublishHelper extends AdminActionHelper {
    static final int REQUEST_LOGIN = 100;

    final String tag;

    public PublishHelper(Activity activity, String tag, AdminActionCallback callback) {
        super(activity, REQUEST_LOGIN, callback);
        this.tag = tag;
    }

    public void startPublish() {
        start();
    }
}
