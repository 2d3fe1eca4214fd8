/*
 * Receives the date chosen in the birthday picker, stores each part as an int on the edit page and
 * shows it in the page's birthday text as year年month月day日.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import com.dormevio.zhiyue.android.view.widget.BirthdayPickerDialog;

class BirthdayPickCallback implements BirthdayPickerDialog.BirthdayPickerListener {
    final BirthdayPickClickListener owner;

    BirthdayPickCallback(BirthdayPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        // Integer.parseInt throws NumberFormatException on a non-numeric string, so a bad year
        // leaves all three fields and the text unchanged.
        owner.page.year = Integer.parseInt(year);
        owner.page.month = Integer.parseInt(month);
        owner.page.day = Integer.parseInt(day);
        owner.page.birthText.setText(year + "年" + month + "月" + day + "日");
    }
}
