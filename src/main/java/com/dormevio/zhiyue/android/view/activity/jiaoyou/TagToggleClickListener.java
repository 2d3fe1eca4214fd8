/*
 * Toggles a tag on the edit page, using page.tagViews as the list of selected tag views and
 * capping it at three.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagToggleClickListener implements View.OnClickListener {
    final JiaoyouEditPage page;
    final TextView textView;

    TagToggleClickListener(JiaoyouEditPage page, TextView textView) {
        this.page = page;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, TagToggleClickListener.this);
        // Each branch flips the view's selected state and its membership in tagViews together.
        if (page.tagViews.contains(textView)) {
            textView.setSelected(!textView.isSelected());
            page.tagViews.remove(textView);
        } else {
            // For example, with three tags chosen, tapping a fourth shows the "at most 3 tags"
            // toast and changes nothing, while tapping a chosen one deselects it and leaves two.
            if (page.tagViews.size() >= 3) {
                page.showToast("最多可选择3个标签");
            } else {
                textView.setSelected(!textView.isSelected());
                page.tagViews.add(textView);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
