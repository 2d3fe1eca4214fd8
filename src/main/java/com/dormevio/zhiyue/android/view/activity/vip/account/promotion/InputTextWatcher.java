/*
 * TextWatcher that, after every edit of a field it is attached to, recomputes the save button
 * state of the activity it holds, using isInputValid.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.text.Editable;
import android.text.TextWatcher;

/** Save works only while all three amounts (total, per day, per user) are filled. */
class InputTextWatcher implements TextWatcher {
    final MyRedPackageCreateActivity activity;

    InputTextWatcher(MyRedPackageCreateActivity activity) {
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
        // Runs after the text has changed, so isInputValid sees the new content; the two earlier
        // callbacks are left empty.
        activity.saveButton.setEnabled(activity.isInputValid());
    }
}
