/*
 * Adds nothing to AdminActionHelper: it runs the same sign-in and phone-binding gate under a type
 * of its own.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

/**
 * The topic editor's publish gate (AdminActionHelper); results of the screens it opens come back
 * under requestCode.
 */
public class MediaPicker extends AdminActionHelper {

    public MediaPicker(Activity activity, int requestCode, AdminActionCallback callback) {
        super(activity, requestCode, callback);
    }
}
