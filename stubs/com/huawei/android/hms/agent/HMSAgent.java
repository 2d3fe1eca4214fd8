// Stand-in for the Huawei push agent (com.huawei.android.hms.agent): this device has no Huawei
// mobile services, so connecting answers SERVICE_MISSING and a token request answers with no token.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.support.api.push.TokenResult;

public final class HMSAgent {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        if (handler == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onConnect(HuaweiApiAvailability.SERVICE_MISSING);
            }
        });
    }

    public static final class Push {

        private static boolean normalMsg;
        private static boolean notifyMsg;

        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            if (handler == null) {
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(HuaweiApiAvailability.SERVICE_MISSING,
                            new TokenResult(HuaweiApiAvailability.SERVICE_MISSING));
                }
            });
        }

        public static void enableReceiveNormalMsg(boolean enable) {
            normalMsg = enable;
        }

        public static void enableReceiveNotifyMsg(boolean enable) {
            notifyMsg = enable;
        }
    }
}
