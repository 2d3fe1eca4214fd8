/*
 * Shows the local services' title for SPLASH_MILLIS, then opens SpCatsActivity with that title as
 * its name and closes with RESULT_OK. The delayed step runs on a main-looper Handler, and
 * onDestroy drops any step still pending.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;

/**
 * The entry of the local services: shows the section's name for a moment, then opens its
 * categories and closes with RESULT_OK for the frame that started it.
 */
public class ServiceSplashActivity extends ZhiyueActivity {

    /** How long the splash stays, in milliseconds. */
    static final long SPLASH_MILLIS = 800;

    /**
     * Bound to the main looper so the delayed step runs on the UI thread, where it can start
     * activities.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ServiceSplashActivity.class), requestCode);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        setHeaderTitle(R.string.shops_service_title);
        ((TextView) findViewById(R.id.shops_hint)).setText(R.string.shops_service_title);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen is already closing during the wait, for example after Back, the
                // categories are not opened.
                if (isFinishing()) {
                    return;
                }
                SpCatsActivity.start(ServiceSplashActivity.this, getString(R.string.shops_service_title));
                setResult(RESULT_OK);
                finish();
            }
        }, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending step so it does not run against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
