/*
 * Click listener that opens the change of the bound phone over the verify screen. It passes along
 * the phone number captured at construction, so a later change of that number needs a new
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;

/**
 * Opens the change of the bound phone, starting from the phone bound now.
 */
class ChangePhoneClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneCashActivity activity;
    final String bindPhone;

    ChangePhoneClickListener(ShopAccountVerifyPhoneCashActivity activity, String bindPhone) {
        this.activity = activity;
        this.bindPhone = bindPhone;
    }

    @Override
    public void onClick(View v) {
        VipChangeBindPhoneActivity.open(activity, bindPhone);
    }
}
