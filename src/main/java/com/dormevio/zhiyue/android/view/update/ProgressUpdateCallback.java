/*
 * Receives the result of a version check the user asked for, shown with a progress dialog. Every
 * outcome first dismisses the dialog. Then, if the activity is still alive, the controller shows
 * the matching dialog: update, no update, or error.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dormevio.zhiyue.android.appupdate.VersionChecker;
import com.dormevio.zhiyue.android.utils.Logger2;

class ProgressUpdateCallback implements VersionChecker.VersionCheckListener {

    final UpdateController controller;
    final ProgressDialog progressDialog;

    ProgressUpdateCallback(UpdateController controller, ProgressDialog progressDialog) {
        this.controller = controller;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onNewVersion(String patchUrl, String url, String version, String desc) {
        Logger2.debug("UpdateController", "get new version, url = " + url + ", desc = " + desc);
        progressDialog.dismiss();
        // activityRef is read when the result arrives, not when the check started. If the activity
        // has been collected, the result is dropped without a dialog. If checkUpdate ran again in
        // between, the newer activity is used.
        Activity activity = controller.activityRef.get();
        if (activity != null) {
            controller.dispatchUpdate(patchUrl, url, version, desc, activity);
        }
    }

    @Override
    public void onNoNewVersion() {
        progressDialog.dismiss();
        Activity activity = controller.activityRef.get();
        if (activity != null) {
            controller.showNoUpdateDialog(activity);
        }
    }

    @Override
    public void onCheckFailed(Exception exception) {
        progressDialog.dismiss();
        Activity activity = controller.activityRef.get();
        if (activity != null) {
            controller.showErrorDialog(activity);
        }
    }
}
