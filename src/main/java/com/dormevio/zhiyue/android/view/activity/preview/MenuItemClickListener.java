/*
 * Handles a tap on one menu row: it dismisses the dialog first, then, if a listener was given,
 * passes it the row's name text view, whose tag holds the item code. A null listener only closes
 * the sheet.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MenuItemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View itemView;
    final MenuDialog.ActionSheetListener listener;

    MenuItemClickListener(Dialog dialog, MenuDialog.ActionSheetListener actionSheetListener, View view) {
        this.dialog = dialog;
        this.listener = actionSheetListener;
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.dialog.dismiss();
        if (this.listener != null) {
            // The view passed is the name child, not the tapped row, so listeners read text and
            // tag from it.
            this.listener.onSelected((TextView) this.itemView.findViewById(R.id.name));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
