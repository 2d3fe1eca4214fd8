/*
 * Receives the Alipay result string that AlipayRunnable posts as message 1 and parses it with
 * AlipayResult. On the handler's thread, it then reports success or failure to the manager with
 * pay type "101".
 */
package com.dormevio.zhiyue.android.expert;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.alipay.AlipayResult;

class PayResultHandler extends Handler {

    final OrderPayManager payManager;

    PayResultHandler(OrderPayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult payResult = new AlipayResult(
                        (String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
                    payManager.reportPaySuccess("101");
                } else {
                    // Any other status, including null, goes to handlePayFailure as the error
                    // code.
                    payManager.handlePayFailure(resultStatus, "101");
                }
                break;
            }
            // Other message codes are ignored.
            default: {
            }
        }
    }
}
