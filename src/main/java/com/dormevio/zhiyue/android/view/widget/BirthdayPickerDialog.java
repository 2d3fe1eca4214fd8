/*
 * One DatePickerDialog is built on the first setDate and reused afterwards; later calls only move
 * its date and show it again.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Picks a birthday: setDate opens a date picker at the given day (month 1 to 12), no later than
 * today, and the listener receives the chosen year, month (1 to 12) and day as text.
 */
public class BirthdayPickerDialog {

    public interface BirthdayPickerListener {
        void onDateSelected(String year, String month, String day);
    }

    private final Activity activity;
    private BirthdayPickerListener listener;
    private DatePickerDialog dialog;

    public BirthdayPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(BirthdayPickerListener listener) {
        this.listener = listener;
    }

    public void setDate(int year, int month, int day) {
        if (dialog == null) {
            dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int y, int m, int d) {
                    // The listener is read at pick time, so setListener may also be called after
                    // setDate.
                    if (listener != null) {
                        // DatePicker months start at 0, so setDate subtracts one and this adds it
                        // back: setDate(1990, 5, 20) opens at index 4, and a pick there reports
                        // "5".
                        listener.onDateSelected(String.valueOf(y), String.valueOf(m + 1), String.valueOf(d));
                    }
                }
            }, year, month - 1, day);
            // The maximum is fixed when the dialog is built, and later setDate calls do not move
            // it.
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        } else {
            dialog.updateDate(year, month - 1, day);
        }
        dialog.show();
    }
}
