/*
 * Holds only the listener type used to switch an input between its panels.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Switching between the panels of an input (keyboard, emoticons, voice, pictures).
 */
public class InputSwitchHelper {

    /**
     * Hears a switch to a panel; as the picture grid's click callback, a tap on the grid is a
     * switch to the picture panel.
     */
    public interface OnSwitchListener extends ImageGridHolder.ImageClickListener {
        void onSwitch(View view);

        @Override
        default void onImageClick(View view) {
            // A grid tap becomes a panel switch with the tapped view.
            onSwitch(view);
        }
    }
}
