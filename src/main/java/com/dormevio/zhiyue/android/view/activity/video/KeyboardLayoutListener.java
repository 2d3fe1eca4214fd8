/*
 * Detects the soft keyboard from the decor view's visible display frame. On each global layout it
 * compares the visible height with the last recorded one and reports a change of more than 200
 * pixels.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardWatcher watcher;

    KeyboardLayoutListener(KeyboardWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        watcher.rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        // 0 means no baseline yet, so the first layout only records the height.
        if (watcher.lastVisibleHeight == 0) {
            watcher.lastVisibleHeight = visibleHeight;
            return;
        }
        // Changes of 200 pixels or less keep the old baseline. For example, 1920 to 1100 calls
        // onKeyboardShown(820), and going back to 1920 calls onKeyboardHidden(820).
        if (watcher.lastVisibleHeight != visibleHeight) {
            if (watcher.lastVisibleHeight - visibleHeight > 200) {
                if (watcher.keyboardListener != null) {
                    watcher.keyboardListener.onKeyboardShown(watcher.lastVisibleHeight - visibleHeight);
                }
                watcher.lastVisibleHeight = visibleHeight;
            } else if (visibleHeight - watcher.lastVisibleHeight > 200) {
                if (watcher.keyboardListener != null) {
                    watcher.keyboardListener.onKeyboardHidden(visibleHeight - watcher.lastVisibleHeight);
                }
                watcher.lastVisibleHeight = visibleHeight;
            }
        }
    }
}
