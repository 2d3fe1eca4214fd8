/*
 * Runs on every global layout of the profile step's window and measures how much of the root view
 * lies below the visible display frame. The activity's avatar row is hidden while that exceeds
 * keyboardHeight and shown again otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * While the keyboard covers more than keyboardHeight of the profile step, the avatar row is
 * hidden so the name field and the commit button stay in sight.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VipCodeLoginRegestUserInfoActivity activity;
    final View decorView;
    final int keyboardHeight;

    KeyboardLayoutListener(VipCodeLoginRegestUserInfoActivity activity, View decorView, int keyboardHeight) {
        this.activity = activity;
        this.decorView = decorView;
        this.keyboardHeight = keyboardHeight;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The root height minus the visible frame's bottom is the covered strip. For example, 1920
        // - 1100 = 820 px with the keyboard up, and 0 with it down.
        int covered = decorView.getRootView().getHeight() - visible.bottom;
        // The null check lets layouts without an avatar row pass without a crash.
        if (activity.avatarLayout != null) {
            activity.avatarLayout.setVisibility(covered > keyboardHeight ? View.GONE : View.VISIBLE);
        }
    }
}
