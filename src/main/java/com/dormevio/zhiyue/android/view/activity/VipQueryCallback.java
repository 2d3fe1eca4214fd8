/*
 * Continues splash start-up after the vendor query succeeds. With a logged-in user, the user id
 * becomes the NBSAppAgent user identifier and the activity's onVipLoggedIn runs. Otherwise a
 * FirstUseTask is executed on first use, and in every not-logged-in case the login button is
 * shown, the watermark hidden and the button given a VipLoginClickListener. Failures go only to
 * the base callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.action.FirstUseTask;
import com.dormevio.zhiyue.android.view.action.VendorQueryTask;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipQueryCallback extends VendorQueryTask.Callback {
    final SplashActivityBase activity;

    VipQueryCallback(SplashActivityBase splashActivityBase) {
        this.activity = splashActivityBase;
    }

    @Override
    public void success() {
        Logger2.d("SplashActivityBase", "VendorQueryTask callbacked");
        // The check reads the activity's application while the id comes from
        // ZhiyueApplication.getInstance(); the return skips the login button setup.
        if (this.activity.application.getUserManager().getUser() != null) {
            Logger2.d("SplashActivityBase", "vip system is logged in");
            NBSAppAgent.setUserIdentifier(ZhiyueApplication.getInstance().getUserManager().getUserId());
            this.activity.onVipLoggedIn();
            return;
        }
        Logger2.d("SplashActivityBase", "vip system not a vip");
        if (this.activity.application.isFirstTime()) {
            Logger2.d("SplashActivityBase", "vip system first time used");
            FirstUseTask firstUseTask = new FirstUseTask(this.activity.getActivity());
            Void[] params = new Void[0];
            // An AsyncTask is started through NBSAsyncTaskInstrumentation.execute so its launch is
            // traced; otherwise execute is called directly with the same empty params.
            if (firstUseTask instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) firstUseTask, params);
            } else {
                firstUseTask.execute(params);
            }
        } else {
            Logger2.d("SplashActivityBase", "vip system, not the first time used");
        }
        // The login button replaces the watermark for users not logged in.
        this.activity.vipLoginButton.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.watermark).setVisibility(View.GONE);
        this.activity.vipLoginButton.setOnClickListener(new VipLoginClickListener(this));
    }

    @Override
    public void onFailed(Exception exception) {
        super.onFailed(exception);
    }
}
