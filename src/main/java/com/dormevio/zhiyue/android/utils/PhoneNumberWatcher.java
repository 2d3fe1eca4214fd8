/*
 * Watcher that lays out a phone number as groups of 3, 4 and 4 digits separated by spaces while it
 * has at most 11 non-space characters, and strips all spaces once it grows past that. It rewrites
 * the field from onTextChanged, which fires the watcher again; the trailing-space check and the
 * equality checks make that second pass change nothing.
 */
package com.dormevio.zhiyue.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class PhoneNumberWatcher implements TextWatcher {
    final EditText phoneNumber;

    PhoneNumberWatcher(EditText phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        Logger2.d("viewutil", "s = " + sequence + "; length = " + sequence.length() + "; start = " + start + "; before = " + before + "; count = " + count);


        if (sequence != null && sequence.length() != 0) {
            //如果最后一位是 ' ' 则直接去掉
            if (sequence.charAt(sequence.length() - 1) == ' ') {
                phoneNumber.setText(sequence.toString().trim());
                phoneNumber.setSelection(sequence.toString().trim().length());
                return;
            }
            StringBuilder newSequence = new StringBuilder();
            StringBuilder removeSpaceSequence = new StringBuilder();
            for (int i = 0; i < sequence.length(); i++) {
                // Positions 3 and 8 are the separator slots, so whatever sits there is kept even
                // if it is a space; spaces elsewhere are dropped.
                if (i == 3 || i == 8) {
                    newSequence.append(sequence.charAt(i));
                }else if (sequence.charAt(i) != ' ') {
                    newSequence.append(sequence.charAt(i));
                }

                // When the rebuilt text reaches 4 or 9 characters without a separator before its
                // last one, a space is inserted there: "1381" becomes "138 1".
                if (newSequence.length() == 4 || newSequence.length() == 9) {
                    if (newSequence.charAt(newSequence.length() - 1) != ' ') {
                        newSequence.insert(newSequence.length() - 1, ' ');
                    }
                }
            }
            for (int i=0; i<ViewUtils.removeSpaces(sequence.toString()).length(); i++) {
                removeSpaceSequence.append(ViewUtils.removeSpaces(sequence.toString()).charAt(i));
            }


            // Compares the number of non-space characters with 11 to choose between spaced and
            // space-free display.
            if (sequence.toString().length() - ViewUtils.countChar(sequence.toString(),
                    ' ') <= 11) {
                // 显示新序列 (带空格)
                if (!newSequence.toString().equals(sequence.toString())) {
                    // The cursor starts just after the changed character. Typing the fourth digit
                    // (start 3, before 0) lands on the new space, so the cursor moves to 5, the
                    // end of "138 1".
                    int index = start + 1;
                    if (sequence.length() == 11 && ViewUtils.countChar(
                            sequence.toString(), ' ') == 0) {
                        if (index < 4 && index > 0) {
                            index--;
                        } else if (index >= 9) {
                            index++;
                        }
                    } else if (newSequence.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            //删除空格时，光标位置的处理
                            index--;
                        }
                    } else if (before == 1) {
                        index--;
                    }
                    phoneNumber.setText(newSequence.toString());
                    phoneNumber.setSelection(index);
                }

            } else {
                // 显示旧序列，去除空格
                if (!removeSpaceSequence.toString().equals(sequence.toString())) {
                    // The cursor goes after the change, shifted left for each space removed before
                    // it: unchanged from 1 to 4, one less from 5 to 9, two less beyond 9.
                    int index = (count - before) + start;
                    if (index > 4 || index <= 0) {
                        if (index <= 9) {
                            index--;
                        } else {
                            index -= 2;
                        }
                    }
                    phoneNumber.setText(removeSpaceSequence.toString());
                    phoneNumber.setSelection(index);
                }

            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
