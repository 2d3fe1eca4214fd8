/*
 * Submits the mutual sign. The selected tag ids are joined with commas and passed to saveHelpUser
 * together with the title text. With no tags, a toast prompts for a tag choice and nothing is
 * saved.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MutualSignSubmitClick implements View.OnClickListener {
    final MutualSignActivity activity;

    MutualSignSubmitClick(MutualSignActivity mutualSignActivity) {
        this.activity = mutualSignActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Join the selected tag ids with commas; stays null when nothing is selected
        StringBuffer tagIdBuffer = null;
        int i = 0;
        // A null tagIds ends the loop at once, the same as an empty list. For example, ids 3 and 7
        // give "3,7", and a single id 5 gives "5".
        while (this.activity.tagIds != null && i < this.activity.tagIds.size()) {
            if (i == 0) {
                tagIdBuffer = new StringBuffer();
                tagIdBuffer.append(this.activity.tagIds.get(i));
            } else {
                tagIdBuffer.append(",").append(this.activity.tagIds.get(i));
            }
            i++;
        }
        // The title text may be empty, since only the tag choice is checked.
        String content = this.activity.titleEditText.getText().toString();
        if (tagIdBuffer != null) {
            this.activity.saveHelpUser(tagIdBuffer.toString(), content);
        } else {
            this.activity.showToast("请选择标签");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
