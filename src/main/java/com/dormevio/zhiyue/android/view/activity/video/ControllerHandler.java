/*
 * Drives a media controller from queued messages: message 1 hides it, and message 2 refreshes the
 * progress while the player is playing, then posts itself again so updates land on whole-second
 * marks. Polling stops when updateProgress returns -1, the user is dragging or the controller is
 * hidden.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {
    final MediaController controller;

    ControllerHandler(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.controller.hide();
                return;
            case 2:
                if (this.controller.mediaPlayer.isPlaying()) {
                    long pos = this.controller.updateProgress();
                    if (pos != -1 && !this.controller.dragging && this.controller.showing) {
                        // Waits until the next whole second: at pos 2350 the delay is 1000 - 350 =
                        // 650 ms, so the next update fires at 3000.
                        sendMessageDelayed(obtainMessage(2), 1000 - (pos % 1000));
                        this.controller.updatePlayPauseButton();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
