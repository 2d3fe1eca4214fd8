/*
 * Tapping the experience row of ModifyJobSummary toggles the soft keyboard, moves focus into the
 * experience field and puts the cursor after its last character.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击事件
 */
@NBSInstrumented
class ExperienceClickListener implements View.OnClickListener {
    final ModifyJobSummary activity;

    ExperienceClickListener(ModifyJobSummary modifyJobSummary) {
        activity = modifyJobSummary;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        InputMethodManager imm = (InputMethodManager) activity.experienceEdit.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // This is a toggle, so a tap while the keyboard is showing hides it; the field still
        // receives focus either way.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        activity.experienceEdit.requestFocus();
        CharSequence text = activity.experienceEdit.getText();
        // A selection at the text length puts the cursor at the end; with 12 characters it lands
        // at index 12.
        activity.experienceEdit.setSelection(text.length());
        NBSEventTraceEngine.onClickEventExit();
    }
}
