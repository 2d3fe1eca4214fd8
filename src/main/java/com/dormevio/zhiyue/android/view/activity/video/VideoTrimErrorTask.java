/*
 * Handles a failed trim on the UI thread. A fast trim failing with code 18 starts again in
 * accurate mode and leaves the progress dialog open. Any other failure dismisses the dialog and
 * shows the matching toast.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;

class VideoTrimErrorTask implements Runnable {

    final VideoTrimCallback outer;
    final int errorCode;

    VideoTrimErrorTask(VideoTrimCallback outer, int errorCode) {
        this.outer = outer;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // 快速模式下 MUXER 启动失败时改用精确模式重试
        if (outer.mode == PLShortVideoTrimmer.TRIM_MODE.FAST && errorCode == 18) {
            outer.activity.trimVideo(PLShortVideoTrimmer.TRIM_MODE.ACCURATE);
        } else {
            // A failure in accurate mode never passes the test above, so it always ends here with
            // a toast.
            outer.activity.progressDialog.dismiss();
            VideoErrorMessages.showErrorToast(outer.activity, errorCode);
        }
    }
}
