/*
 * Watches the title field. It trims the text, caps it at 50 characters, updates the "n/50" counter
 * and makes the confirm button clickable from 5 characters on. It also stores the trimmed title in
 * the activity's draft, creating the draft if there is none. Only afterTextChanged does any work.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

class TitleTextWatcher implements TextWatcher {

    final HelpTougaoActivity activity;
    final Button confirmButton;

    TitleTextWatcher(HelpTougaoActivity activity, Button confirmButton) {
        this.activity = activity;
        this.confirmButton = confirmButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means leading and trailing spaces count toward neither the counter nor
        // the 5-character minimum.
        String content = s.toString().trim();
        if (content != null) {
            int length = content.length();
            // Example: a 60-character title is cut to its first 50, written back to titleEdit, and
            // the counter shows "50/50".
            if (length > 50) {
                content = content.substring(0, 50);
                activity.titleEdit.setText(content);
                activity.titleNumText.setText("50/50");
            } else {
                activity.titleNumText.setText(String.valueOf(length) + "/50");
            }

            // length is taken before truncation. A 3-character title greys the button with iOS7_b
            // and makes it unclickable, while anything of 5 or more, including over 50, enables
            // it.
            if (length < 5) {
                confirmButton.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
                confirmButton.setClickable(false);
            } else {
                confirmButton.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
                confirmButton.setClickable(true);
            }

            // The draft is created the first time a title is entered, so later steps can set
            // fields on it.
            if (activity.draft == null) {
                activity.draft = new TougaoDraft();
            }
            activity.draft.setTitle(content);
        }
    }
}
