/*
 * Text watcher for the code field of the phone screens. VipStepsActivity updates its own button
 * through updateVerifyButton. Other screens use the static updateVerifyButtons, which toggles
 * between the clickable and the greyed verify buttons. textOf and isPhone are shared with
 * VerifyPhoneClickListener for reading and checking the fields.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Code field of the phone screens: the clickable verify button shows only while an 11-digit
 * phone and a code are filled in, the greyed one otherwise.
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final Activity activity;

    VerifyCodeTextWatcher(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    VerifyCodeTextWatcher(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field type is Activity, so the constructor used is recovered by this type check.
        if (activity instanceof VipStepsActivity) {
            ((VipStepsActivity) activity).updateVerifyButton();
        } else {
            updateVerifyButtons(activity);
        }
    }

    static String textOf(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // A missing view gives "", which fails both isPhone and isNotBlank; the text passes
        // through ViewUtils.removeSpaces and trim.
        return view == null ? "" : ViewUtils.removeSpaces(view.getText().toString()).trim();
    }

    static boolean isPhone(String phone) {
        // Exactly 11 digits beginning with 1: a 1 followed by ten digits matches, while ten
        // digits, or an 11-digit string starting with 2, does not.
        return phone != null && phone.matches("1\\d{10}");
    }

    static void updateVerifyButtons(Activity activity) {
        boolean ready = isPhone(textOf(activity, R.id.phone_num_new))
                && StringUtils.isNotBlank(textOf(activity, R.id.input_verify_code));
        View verify = activity.findViewById(R.id.btn_phone_verify);
        View unclickable = activity.findViewById(R.id.btn_phone_verify_unclickable);
        // Each button is optional in the layout and touched only if present, and the two are
        // always set opposite.
        if (verify != null) {
            verify.setVisibility(ready ? View.VISIBLE : View.GONE);
        }
        if (unclickable != null) {
            unclickable.setVisibility(ready ? View.GONE : View.VISIBLE);
        }
    }
}
