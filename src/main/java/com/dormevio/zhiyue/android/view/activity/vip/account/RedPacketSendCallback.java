/*
 * Handles the server's answer to creating a red packet order. It hides the progress bar first. On
 * success it stores the order id, the amount in fen and the wishes on RedPacketCreateActivity and
 * opens RedPackagePayActivity for that order. Those stored fields are what UserInfoTaskCallback
 * later puts into the result. A refusal shows the body's message, else the response's atk text,
 * else a fixed retry text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * The red packet's order was made: its amount and wishes are kept and the order goes to payment
 * (request 0x1, whose success reloads the user); a refusal is shown.
 */
class RedPacketSendCallback extends e<VoRedPackageAddResult> {
    static final String PAY_TYPE = "redPacket";
    static final int REQUEST_PAY = 0x1;

    final RedPacketCreateActivity activity;
    final String desc;
    /**
     * The amount in fen, stored later as text, so 250 becomes "250".
     */
    final int amountFen;

    RedPacketSendCallback(RedPacketCreateActivity activity, String desc, int amountFen) {
        this.activity = activity;
        this.desc = desc;
        this.amountFen = amountFen;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // Hidden before the null check, so even a missing response stops the spinner.
        activity.progressBar.setVisibility(View.GONE);
        if (response == null) {
            return;
        }
        VoRedPackageAddResult result = response.getData() instanceof VoRedPackageAddResult
                ? (VoRedPackageAddResult) response.getData() : null;
        // Success needs retCode 1, a VoRedPackageAddResult with result 0, and pay info inside its
        // data; if any of these is missing, the notice branches run instead.
        if (response.getRetCode() == 1 && result != null && result.getResult() == 0 && result.getData() != null
                && result.getData().getPayInfo() != null) {
            // Set before payment starts, because these are the values handed back after payment.
            activity.redPacketId = result.getData().getPayInfo().getOrderId();
            activity.amount = String.valueOf(amountFen);
            activity.message = desc;
            RedPackagePayActivity.start(activity, activity.redPacketId, PAY_TYPE, "发红包", REQUEST_PAY);
        } else if (result != null && StringUtils.isNotBlank(result.getMessage())) {
            activity.notice(result.getMessage());
        } else {
            activity.notice(StringUtils.isNotBlank(response.atk()) ? response.atk() : "红包发送失败，请重试");
        }
    }

    @Override
    public Class<VoRedPackageAddResult> parserResultBean() {
        return VoRedPackageAddResult.class;
    }
}
