/*
 * Runs the AdminActionHelper gate; startPublish only calls start, so onSuccess may fire at once or
 * after a returned screen.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

/**
 * The publish gate of an editor (AdminActionHelper); the sign-in it may ask for comes back under
 * the editor's request code.
 */
public class PublishHelper extends AdminActionHelper {

    public PublishHelper(Activity activity, int requestCode, AdminActionCallback callback) {
        super(activity, requestCode, callback);
    }

    public void startPublish() {
        start();
    }
}
