package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Closes the screen with RESULT_OK and the typed code, which the caller's cash-out sends on for the
 * server to check against the code it sent; a missing one says so.
 */
class SaveClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneCashActivity activity;

    SaveClickListener(ShopAccountVerifyPhoneCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = ((TextView) activity.findViewById(R.id.edit_verify_code_info)).getText().toString().trim();
        if (StringUtils.isBlank(code)) {
            activity.showToast(activity.getString(R.string.shops_verify_code_empty));
            return;
        }
        activity.verified = true;
        activity.verifyCode = code;
        activity.finish();
    }
}
