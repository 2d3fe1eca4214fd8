/*
 * Implements the emoticon edit box's back callback for the tabloid list screen; it keeps the
 * activity passed in, and its onBack does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonBackListener2 implements EmoticonTextEdit.EmoticonBackCallback {
    final TabloidListActivity activity;

    EmoticonBackListener2(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public void onBack() {
    }
}
