/*
 * Receives the result of the HMS agent connection made for SplashActivityBase. Code 0 means
 * connected: a push token is requested through HuaweiTokenHandler, normal messages are disabled
 * and notification messages enabled. Any other code is logged with the activity's hmsConnectTimes;
 * if HuaweiApiAvailability reports it as user-resolvable, resolution is started on the activity
 * with request code 1000.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.hms.api.HuaweiApiAvailability;

class HuaweiConnectHandler implements ConnectHandler {
    final SplashActivityBase activity;

    HuaweiConnectHandler(SplashActivityBase splashActivityBase) {
        this.activity = splashActivityBase;
    }

    @Override
    public void onConnect(int i) {
        Logger.log("huaWei connect callBack = " + i);
        if (i == 0) {
            Logger2.i("SplashActivityBase", "huawei push is onConnected  hmsConnectTimes " + this.activity.hmsConnectTimes);
            HMSAgent.Push.getToken(new HuaweiTokenHandler(this));
            HMSAgent.Push.enableReceiveNormalMsg(false);
            HMSAgent.Push.enableReceiveNotifyMsg(true);
            // Returning here keeps the failure logging below for non-zero codes only.
            return;
        }
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(i)) {
            Logger2.e("SplashActivityBase", "resolveError hmsConnectTimes" + this.activity.hmsConnectTimes);
            HuaweiApiAvailability.getInstance().resolveError(this.activity, i, 1000);
        }
        Logger2.i("SplashActivityBase", "huawei push connect failed rst is " + i + "    hmsConnectTimes  " + this.activity.hmsConnectTimes);
    }
}
