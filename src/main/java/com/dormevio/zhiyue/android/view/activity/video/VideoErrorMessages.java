/*
 * Maps a numeric error code from the video recorder or trimmer to a Chinese toast message and
 * shows it through ToastHelper.showToastIfNotNull. Codes 0 to 18 each have one message, and any
 * other code shows nothing. VideoTrimErrorTask calls this after a failed trim that is not retried.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.ToastHelper;

public class VideoErrorMessages {

    /**
     * context is passed straight to ToastHelper, which decides what to do if it is null; the
     * switch itself has no side effects beyond that one call.
     */
    public static void showErrorToast(Context context, int errorCode) {
        switch (errorCode) {
            case 0:
                ToastHelper.showToastIfNotNull(context, "IO 错误");
                break;
            case 1:
                ToastHelper.showToastIfNotNull(context, "状态错误");
                break;
            case 2:
                ToastHelper.showToastIfNotNull(context, "无片段");
                break;
            case 3:
                ToastHelper.showToastIfNotNull(context, "MUXER 停止失败");
                break;
            case 4:
                ToastHelper.showToastIfNotNull(context, "设置摄像头失败");
                break;
            case 5:
                ToastHelper.showToastIfNotNull(context, "设置麦克风失败");
                break;
            case 6:
                ToastHelper.showToastIfNotNull(context, "设置视频编码器失败");
                break;
            case 7:
                ToastHelper.showToastIfNotNull(context, "设置音频编码器失败");
                break;
            case 8:
                ToastHelper.showToastIfNotNull(context, "鉴权失败");
                break;
            case 9:
                ToastHelper.showToastIfNotNull(context, "录屏不支持该设备的安卓版本");
                break;
            case 10:
                ToastHelper.showToastIfNotNull(context, "传入了错误的参数信息");
                break;
            case 11:
                ToastHelper.showToastIfNotNull(context, "音频参数不一致");
                break;
            case 12:
                ToastHelper.showToastIfNotNull(context, "缺少动态库文件");
                break;
            case 13:
                ToastHelper.showToastIfNotNull(context, "未发现视频信息");
                break;
            case 14:
                ToastHelper.showToastIfNotNull(context, "源文件路径和目标文件路径相同");
                break;
            case 15:
                ToastHelper.showToastIfNotNull(context, "内存不足");
                break;
            case 16:
                ToastHelper.showToastIfNotNull(context, "该设备不支持多例 MediaCodec");
                break;
            case 17:
                ToastHelper.showToastIfNotNull(context, "设置视频解码器失败");
                break;
            // Code 18 is also the code VideoTrimErrorTask retries in accurate mode after a fast
            // trim fails. For that caller, this toast appears only when the failed trim was not in
            // fast mode.
            case 18:
                ToastHelper.showToastIfNotNull(context, "MUXER 启动失败");
                break;
            // Unknown codes are silently ignored, so a new error code shows no toast until a case
            // for it is added here.
            default:
                break;
        }
    }
}
