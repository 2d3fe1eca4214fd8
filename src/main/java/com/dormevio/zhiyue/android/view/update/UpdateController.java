/*
 * Coordinates app update checks and the dialogs that follow. checkUpdate stores the activity
 * weakly and runs a VersionChecker with one of two callbacks. The progress callback is used when
 * results must be shown, and the silent one when the saved preferences say a check is due. The
 * callbacks come back into dispatchUpdate, showNoUpdateDialog, showErrorDialog or startUpdate. The
 * dialog button listeners then start a download or exit the app.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.appupdate.AppUpdater;
import com.dormevio.zhiyue.android.appupdate.VersionChecker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.lang.ref.WeakReference;

public class UpdateController {

    final ZhiyueApplication application;
    final String channel;

    /**
     * Holds the activity from the latest checkUpdate call, replaced on every call. The callbacks
     * read it when the check finishes, so they never keep the activity alive.
     */
    WeakReference<Activity> activityRef;

    public UpdateController(ZhiyueApplication application, String channel) {
        this.application = application;
        this.channel = channel;
    }

    public void checkUpdate(UserPreferences localdata, boolean forceShowDialog, Activity activity) {
        final ZhiyueModel dataModel = application.getZhiyueModel();
        activityRef = new WeakReference<Activity>(activity);
        // A forced check runs whatever the need-check flag says. A non-forced call with the flag
        // false does nothing.
        if (forceShowDialog) {
            final ProgressDialog pdialog = createProgressDialog(activity);
            pdialog.show();
            new VersionChecker(dataModel, ZhiyueApplication.getInstance()).setListener(
                    new ProgressUpdateCallback(this, pdialog)).checkNewVersion();
        } else if (localdata.isNeedCheckUpdate()) {
            new VersionChecker(dataModel, ZhiyueApplication.getInstance()).setListener(
                    new SilentUpdateCallback(this, localdata)).checkNewVersion();
        }
    }

    private ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog pdialog = new ProgressDialog(activity);
        pdialog.setMessage(activity.getText(R.string.checking_update));
        // The dialog cannot be cancelled, so it stays until a ProgressUpdateCallback method
        // dismisses it.
        pdialog.setCancelable(false);
        pdialog.setInverseBackgroundForced(false);
        return pdialog;
    }

    final void showNoUpdateDialog(Activity activity) {
        ClickDialog.show(activity, activity.getLayoutInflater(),
                activity.getString(R.string.has_no_new_version),
                activity.getString(R.string.has_no_new_version_msg),
                activity.getString(R.string.btn_ok), false, true, null);
    }

    final void showErrorDialog(Activity activity) {
        ClickDialog.show(activity, activity.getLayoutInflater(),
                activity.getString(R.string.has_error),
                activity.getString(R.string.has_error_msg),
                activity.getString(R.string.btn_ok), true,
                new ErrorRetryListener(this));
    }

    // Without a patch URL the update is optional; otherwise it is forced.
    void dispatchUpdate(final String patchUrl, String url, String version, String desc, Activity activity) {
        // Only the blankness of patchUrl matters here. If it is blank, the optional dialog is
        // shown with url. If it is not blank, the forced dialog is shown, and its update button
        // downloads url as a delta update.
        if (StringUtils.isBlank(patchUrl)) {
            showUpdateDialog(url, version, desc, activity);
        } else {
            showForceUpdateDialog(patchUrl, url, version, desc, activity);
        }
    }


    private void showForceUpdateDialog(final String patchUrl, String url, String version, String updateDesc, final Activity activity) {
        // The update button downloads url with the delta flag set. The exit button closes the app,
        // so this dialog gives no way to continue without updating.
        ClickDialog.showTwoButtons(activity, activity.getLayoutInflater(),
                activity.getString(R.string.perform_update_before_download_force),
                updateDesc, activity
                        .getString(R.string.perform_update_btn),
                activity.getString(R.string.perform_exit_btn), false,
                new UpdateNowListener(this, activity, url, updateDesc), new LaterListener(this, activity));
    }

    private void showUpdateDialog(String url, String version, String updateDesc, Activity activity) {
        // The title is a fixed prefix with the version string appended. The update button
        // downloads url as a full manual update, and the later button only logs.
        ClickDialog.showConfirmDialog(activity, activity.getLayoutInflater(), "检测到新版本 （版本号 " + version + "）", updateDesc, activity.getString(R.string.perform_update_btn),
                activity.getString(R.string.btn_later), false, new ForceUpdateListener(this, activity, url, updateDesc), new DismissLaterListener(this, activity));
    }

    void startUpdate(String url, String updateDesc, boolean autoUpdate, boolean deltaUpdate, Activity activity) {
        // The controller's channel goes to every download, whether it was started by a user click
        // or by an automatic update.
        new AppUpdater(url, updateDesc, autoUpdate, deltaUpdate, activity).startDownload(channel);
    }

}
