/*
 * Focus handler for the create screen's amount inputs. When an EditText gains focus, it clears the
 * hint and calls hideOrToggleSoftInput with false. When it loses focus, it restores the "0.00"
 * hint and calls it with true. Views that are not EditText are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class RedPackageCreateFocusListener implements View.OnFocusChangeListener {
    final MyRedPackageCreateActivity activity;

    RedPackageCreateFocusListener(MyRedPackageCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v instanceof EditText) {
            if(hasFocus) {
                ((EditText)v).setHint("");
                ViewUtils.hideOrToggleSoftInput(v, activity.getActivity(), false);
            } else {
                ((EditText)v).setHint("0.00");
                ViewUtils.hideOrToggleSoftInput(v, activity.getActivity(), true);
            }
        }
    }
}
