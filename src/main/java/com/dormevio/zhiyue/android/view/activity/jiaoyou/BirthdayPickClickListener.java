/*
 * Handles taps on the birthday field by creating the picker dialog once per page, attaching a
 * fresh BirthdayPickCallback to it, and seeding it with the stored date or a default.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.BirthdayPickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BirthdayPickClickListener implements View.OnClickListener {
    final JiaoyouEditPage page;

    BirthdayPickClickListener(JiaoyouEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, BirthdayPickClickListener.this);
        // The dialog is cached on the page, so later taps reuse the same instance and only replace
        // its listener and date.
        if (page.previewPanel == null) {
            page.previewPanel = new BirthdayPickerDialog(page.activity);
        }
        page.previewPanel.setListener(new BirthdayPickCallback(BirthdayPickClickListener.this));
        // A zero in any part counts as no birthday yet; for example, year 1995 with month 0 seeds
        // 1990-01-01.
        if (page.year == 0 || page.month == 0 || page.day == 0) {
            page.previewPanel.setDate(1990, 1, 1);
        } else {
            page.previewPanel.setDate(page.year, page.month, page.day);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
