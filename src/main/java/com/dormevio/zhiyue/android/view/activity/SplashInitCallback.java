/*
 * Handles the outcome of SplashInitTask for SplashActivity. Every result path ends by finishing
 * the activity with initFinishMode; only a result carrying a startup user whose nick status is 0,
 * 1 or 2 also records the elapsed splash time and sets the NBSAppAgent user identifier.
 * onStartupFailed falls back to a synchronous clip load, while the pre-execute and update hooks do
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.SystemClock;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.action.SplashInitTask;
import com.networkbench.agent.impl.NBSAppAgent;

class SplashInitCallback implements SplashInitTask.Callback {
    final SplashActivity activity;

    SplashInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final SplashInitTask.Result result) {
        // A missing result, startup data or user all take this branch, which checks the user
        // already in the model instead.
        if (result == null || result.startupData == null
                || result.startupData.getUser() == null) {
            // With no model user either, the activity finishes straight away.
            if (activity.zhiyueApplication.getZhiyueModel().getUser() == null) {
                activity.logStep("ZhiyueApplication1SplashInitTask-handle finish- ---");
                activity.finish(activity.initFinishMode);
            } else {
                // Every nick status here, listed or default, logs the same step and finishes the
                // same way.
                switch (activity.zhiyueApplication.getZhiyueModel().getUser().getNickStatus()) {
                case 0:
                case 1:
                case 2:
                    activity.logStep("ZhiyueApplication1SplashInitTask-handle finish- user");
                    activity.finish(activity.initFinishMode);
                    break;
                default:
                    activity.logStep("ZhiyueApplication1SplashInitTask-handle finish- user");
                    activity.finish(activity.initFinishMode);
                    break;
                }
            }
        } else {
            switch (result.startupData.getUser().getNickStatus()) {
            case 0:
            case 1:
            case 2:
                activity.logStep("ZhiyueApplication1SplashInitTask-handle55 finish");
                // The recorded time is uptime now minus activity.time; for example, with
                // activity.time at 1000 and uptime at 3500, 2500 is added.
                activity.splashInitDataManager.splashCountPlus(SystemClock
                        .uptimeMillis() - activity.time);
                // The identifier is read from the application model, not from result.startupData.
                NBSAppAgent.setUserIdentifier(ZhiyueApplication.getInstance().getZhiyueModel()
                        .getUserId());
                activity.finish(activity.initFinishMode);
                break;
            // Other statuses finish without recording time or setting the identifier.
            default:
                activity.logStep("ZhiyueApplication1SplashInitTask-handle66 finish");
                activity.finish(activity.initFinishMode);
                break;
            }
        }
    }

    @Override
    public void onStartupFailed() {
        activity.logStep("ZhiyueApplication1SplashInitTask-doInBackgroundOnStartupFailed syncLoad");
        // The loader's result is discarded, and the load runs synchronously on whatever thread
        // calls this callback.
        new com.dormevio.zhiyue.android.view.action.ClipsLoader(activity.zhiyueApplication)
                .syncLoad();
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onUpdate(final SplashInitTask.Result result) {
    }
}
