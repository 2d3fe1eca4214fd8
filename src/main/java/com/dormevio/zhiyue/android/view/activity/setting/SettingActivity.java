/*
 * Routes each row of the settings screen to its screen in onClick, and runs LogoutTask for the
 * sign-out row. The sign-out row shows only for a signed-in user; showLogout checks this on every
 * onResume and again after a sign-out ends. While LogoutTask runs the row stays disabled, and
 * onLoggedOut re-enables it, shows the outcome and updates its visibility.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.FeedbackActivity;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.update.UpdateController;

/**
 * 设置：the profile (or sign-in for somebody not signed in), about, feedback, and signing out. A
 * sign-out forgets the user's session and takes the device's anonymous one that the server answers.
 */
public class SettingActivity extends FrameActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        initHeader(R.string.accounts_setting_title, 0);
        findViewById(R.id.accounts_setting_profile).setOnClickListener(this);
        findViewById(R.id.accounts_setting_about).setOnClickListener(this);
        findViewById(R.id.accounts_setting_feedback).setOnClickListener(this);
        findViewById(R.id.start_setting_update).setOnClickListener(this);
        findViewById(R.id.accounts_setting_logout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every return to the screen, so the row follows a sign-in or sign-out made
        // elsewhere.
        showLogout();
    }

    final void showLogout() {
        findViewById(R.id.accounts_setting_logout)
                .setVisibility(getZhiyueModel().isUserAnonymous() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.accounts_setting_profile) {
            // An anonymous user is sent to sign in instead of to the profile.
            if (getZhiyueModel().isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                VipInfoActivityV2.start(getActivity());
            }
        } else if (id == R.id.accounts_setting_about) {
            AboutActivity.start(getActivity());
        } else if (id == R.id.accounts_setting_feedback) {
            FeedbackActivity.start(getActivity());
        } else if (id == R.id.start_setting_update) {
            // Builds the update check around the device's download directory and runs it with the
            // user settings.
            new UpdateController(getZhiyueApplication(),
                    getZhiyueApplication().getDeviceInfo().getDownloadDir().getAbsolutePath())
                    .checkUpdate(getZhiyueApplication().getUserSettings(), true, getActivity());
        } else if (id == R.id.accounts_setting_logout) {
            // Disabled so a second tap cannot start another LogoutTask before onLoggedOut runs.
            v.setEnabled(false);
            new LogoutTask(this).execute();
        }
    }

    /**
     * Called from LogoutTask's onPostExecute on the main thread; a null e means the sign-out went
     * through.
     */
    final void onLoggedOut(Exception e) {
        findViewById(R.id.accounts_setting_logout).setEnabled(true);
        if (e != null) {
            notice(e.getMessage());
        } else {
            notice(getString(R.string.accounts_logged_out));
        }
        // After a successful sign-out the user is anonymous, so this hides the row.
        showLogout();
    }
}
