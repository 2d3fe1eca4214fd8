/*
 * Sends one local image file to QQ through the application's QQShareSender. A missing sender or a
 * missing file each end with a toast before anything is sent.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.vip.QQShareSender;

import java.io.File;

/**
 * Shares one local picture (a file a page named) to QQ as an image share.
 */
public class ImageSharer {

    final Activity activity;
    final String imagePath;

    public ImageSharer(Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    public void share() {
        // The activity's application must be a ZhiyueApplication, or this cast throws
        // ClassCastException.
        QQShareSender sender = ((ZhiyueApplication) activity.getApplication()).getQQShareSender();
        if (sender == null) {
            ToastHelper.showToastIfNotNull(activity, "暂不支持QQ分享");
            return;
        }
        // The file is checked before the bundle is built, so a missing file never reaches the QQ
        // SDK. The path is passed on unchanged as imageLocalUrl.
        if (!new File(imagePath).exists()) {
            ToastHelper.showToastIfNotNull(activity, "分享图片资源获取失败");
            return;
        }
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("req_type", 5);
        // A new TencentShareListener receives the SDK's answer for this one share.
        sender.shareToQQ(activity, params, new TencentShareListener(activity));
    }
}
