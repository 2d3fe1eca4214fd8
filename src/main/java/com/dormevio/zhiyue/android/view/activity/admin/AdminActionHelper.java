/*
 * Decides whether the current user may go on with an action, sending them to sign in or to the
 * bind-phone screen first when needed. The host activity calls start and must pass its own
 * onActivityResult calls on to this helper's onActivityResult. That method matches the stored
 * requestCode and then either runs start again or reports onFailed. Each run of start ends either
 * in onSuccess or in a screen whose result begins the check again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipTougaoBindPhoneVerifyActivity;

/**
 * The gate before a post is published: a signed-in user with a bound phone goes on at once
 * (onSuccess); nobody signed in is sent to the sign-in screen, whose result under requestCode
 * comes back through onActivityResult and runs the gate again; a user without a bound phone is
 * told to bind one on the posting bind screen, whose result comes back the same way.
 */
public class AdminActionHelper {

    /**
     * One of these is called when a gate ends: onSuccess when the user may go on, onFailed when a
     * returned screen was cancelled or left the user anonymous.
     */
    public interface AdminActionCallback {
        void onSuccess();

        void onFailed();
    }

    /** The sign-in screen. */
    static final Class<?> LOGIN_ACTIVITY = com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity.class;

    final Activity activity;
    final int requestCode;
    final AdminActionCallback callback;

    public AdminActionHelper(Activity activity, int requestCode, AdminActionCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public void start() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        User user = model.getUser();
        // An anonymous model or a null user both count as signed out.
        if (model.isUserAnonymous() || user == null) {
            activity.startActivityForResult(new Intent(activity, LOGIN_ACTIVITY), requestCode);
            return;
        }
        // The check stops here until the bind screen answers under the same requestCode.
        if (ShareDispatcher.isUserRestricted(user, activity)) {
            activity.startActivityForResult(new Intent(activity, VipTougaoBindPhoneVerifyActivity.class), requestCode);
            return;
        }
        callback.onSuccess();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results under other request codes are left to the host, so the host can forward every
        // result it gets without sorting them.
        if (requestCode != this.requestCode) {
            return;
        }
        // The sign-in screen answers RESULT_LOGGED_IN, the bind-phone screen RESULT_OK.
        if ((resultCode == Activity.RESULT_OK || resultCode == VipLoginActivity.RESULT_LOGGED_IN)
                && !ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            // Running start again also checks the phone binding after a fresh sign-in, so a newly
            // signed-in user may still be sent on to the bind screen before onSuccess.
            start();
        } else {
            // Any other result code, such as a cancel, or a result that leaves the model
            // anonymous, ends the gate here.
            callback.onFailed();
        }
    }
}
