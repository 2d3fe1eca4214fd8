/*
 * Handles background version checks, showing no dialog. It keeps the need-check flag in
 * UserPreferences up to date for the next checkUpdate call. It starts an automatic download only
 * when auto update is enabled in user settings.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;

import com.dormevio.zhiyue.android.appupdate.VersionChecker;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;

class SilentUpdateCallback implements VersionChecker.VersionCheckListener {
    final UpdateController controller;
    final UserPreferences updateTask;

    SilentUpdateCallback(UpdateController controller, UserPreferences updateTask) {
        this.controller = controller;
        this.updateTask = updateTask;
    }

    @Override
    public void onNewVersion(String patchUrl, String url, String version, String desc) {
        Logger2.debug("UpdateController", "get new version " + version
                + ", url = " + url + ", desc = " + desc);
        // When auto update is off the flag is not touched. It was true for this silent check to
        // run, so the next checkUpdate checks again.
        if (controller.application.getUserSettings().isAutoUpdateEnabled()) {
            updateTask.setNeedCheckUpdate(false);
            Activity activity = controller.activityRef.get();
            if (activity != null) {
                // The plain url is downloaded automatically. The delta flag is true only when a
                // non-blank patchUrl came back.
                controller.startUpdate(url, desc, true, StringUtils.isNotBlank(patchUrl), activity);
            }
        }
    }

    @Override
    public void onNoNewVersion() {
        Logger2.debug("UpdateController", "no new version");
        updateTask.setNeedCheckUpdate(false);
    }

    @Override
    public void onCheckFailed(Exception exception) {
        Logger2.debug("UpdateController", "on error");
        // A failed check sets the flag to true, so the next non-forced checkUpdate retries.
        updateTask.setNeedCheckUpdate(true);
    }
}
