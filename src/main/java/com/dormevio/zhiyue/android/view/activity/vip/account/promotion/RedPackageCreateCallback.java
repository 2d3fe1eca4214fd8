/*
 * Handles the server reply to creating a red packet. It first hides the progress bar. It then
 * toasts the server message on a non-zero result, opens RedPackagePayActivity when an order id
 * comes back, or toasts the create-failed string when there is no payload.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;

import java.io.IOException;

class RedPackageCreateCallback extends com.okhttplib.a.e<VoRedPackageAddResult> {
    final MyRedPackageCreateActivity activity;

    RedPackageCreateCallback(MyRedPackageCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 res) throws IOException {
        // Hidden before anything else, so the bar goes away on every reply that reaches
        // onResponse.
        activity.progressBar.setVisibility(View.GONE);
        super.onResponse(res);
        if (res != null && res.getData() != null) {
            VoRedPackageAddResult result = (VoRedPackageAddResult) res.getData();
            if(result.getResult() != 0) {
                activity.showToast(result.getMessage());
            } else {
                // A zero result without pay info, or with a blank order id, does nothing further.
                if(result.getData() != null && result.getData().getPayInfo() != null && StringUtils.isNotBlank(result.getData().getPayInfo().getOrderId())) {
                    // The title string is follow_red_package for redPacketType 1 and
                    // agree_red_package otherwise. The pay type is turned into a String by
                    // concatenation.
                    RedPackagePayActivity.start(activity.getActivity(), result.getData().getPayInfo().getOrderId(), "" + result.getData().getPayInfo().getType(), activity.redPacketType ==1? activity.getString(R.string.follow_red_package): activity.getString(R.string.agree_red_package), 2);
                }
            }
        } else {
            activity.showToast(R.string.red_package_create_failed);
        }
    }

    @Override
    public Class<VoRedPackageAddResult> parserResultBean() {
        return VoRedPackageAddResult.class;
    }
}
