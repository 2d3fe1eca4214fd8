/*
 * Logs the result of the HMS push token request made by HuaweiConnectHandler: the result code goes
 * to Logger and, with the TokenResult status, to Logger2; nothing else is done with the token
 * here.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.TokenResult;

class HuaweiTokenHandler implements GetTokenHandler {
    final HuaweiConnectHandler connectHandler;

    HuaweiTokenHandler(HuaweiConnectHandler huaweiConnectHandler) {
        this.connectHandler = huaweiConnectHandler;
    }

    @Override
    public void onResult(int i, TokenResult tokenResult) {
        Logger.log("huaWei getToken CODE = " + i);
        Logger2.i("SplashActivityBase", "huawei onConnected  " + i + "----" + tokenResult.getStatus());
    }
}
