/*
 * Maps the checked gender radio button to the page's gender code: "1" for the man button and "2"
 * for the woman button.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final JiaoyouEditPage page;

    GenderCheckedListener(JiaoyouEditPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.ajui_rb_man:
                page.gender = "1";
                break;
            case R.id.ajui_rb_woman:
                page.gender = "2";
                break;
            // Any other id leaves the previously stored gender as it was.
            default:
                break;
        }
    }
}
