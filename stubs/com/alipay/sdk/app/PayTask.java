// Stand-in for the Alipay payment SDK (com.alipay.sdk.app): there is no Alipay app or server here,
// so every payment answers unpaid: the user-cancelled status 6001 in the SDK's result format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call would; answers that the payment did not happen. */
    public String pay(String orderInfo, boolean showLoading) {
        // Nothing blocks and the order is ignored; the real SDK opens Alipay and returns its own
        // resultStatus.
        return RESULT_CANCELLED;
    }
}
