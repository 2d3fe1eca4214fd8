/*
 * Handles the server's answer to a recharge order request. Success needs retCode 1, a
 * PayInfoResult body, result 0 and a non-blank order id, and then opens
 * RemainingRechargePayActivity for that order. Otherwise the notice uses the body's message first,
 * then the response's atk text, then a fixed retry text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.RemainingRechargePayActivity;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * The recharge order was made: it goes to payment (request code 1, whose success closes the
 * screen); a refusal is shown.
 */
class RechargeResultCallback extends e<PayInfoResult> {
    /**
     * Tells the payment screen that the order is a recharge.
     */
    static final String PAY_TYPE = "recharge";
    static final int REQUEST_PAY = 1;

    final MyRemainingRechargeActivity activity;

    RechargeResultCallback(MyRemainingRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // A null response ends quietly, with no notice.
        if (response == null) {
            return;
        }
        PayInfoResult result = response.getData() instanceof PayInfoResult ? (PayInfoResult) response.getData() : null;
        if (response.getRetCode() == 1 && result != null && result.getResult() == 0
                && StringUtils.isNotBlank(result.getOrderId())) {
            RemainingRechargePayActivity.start(activity, result.getOrderId(), PAY_TYPE, REQUEST_PAY);
        } else if (result != null && StringUtils.isNotBlank(result.getMessage())) {
            activity.notice(result.getMessage());
        } else {
            activity.notice(StringUtils.isNotBlank(response.atk()) ? response.atk() : "充值失败，请重试");
        }
    }

    @Override
    public Class<PayInfoResult> parserResultBean() {
        return PayInfoResult.class;
    }
}
