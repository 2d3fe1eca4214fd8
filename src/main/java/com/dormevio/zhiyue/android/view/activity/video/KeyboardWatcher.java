/*
 * Watches a window's decor view for soft keyboard changes through a KeyboardLayoutListener, which
 * reads and updates this watcher's fields.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;

public class KeyboardWatcher {
    int lastVisibleHeight;
    KeyboardListener keyboardListener;
    View rootView;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * Each call builds a new watcher with its own layout listener and baseline; events arriving
     * while the listener is null are dropped.
     */
    public static void setKeyboardListener(Activity activity, KeyboardListener listener) {
        new KeyboardWatcher(activity).setKeyboardListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int i);

        void onKeyboardHidden(int i);
    }
}
