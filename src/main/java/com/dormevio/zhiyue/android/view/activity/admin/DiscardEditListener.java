/*
 * Closes the editor through closeEditor rather than back, since back would find the same edits and
 * ask again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;

/** The user confirmed leaving the editor: it closes without saving. */
class DiscardEditListener implements ClickDialog.ClickListener {
    final BaseTougaoActivity activity;

    DiscardEditListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeEditor();
    }
}
