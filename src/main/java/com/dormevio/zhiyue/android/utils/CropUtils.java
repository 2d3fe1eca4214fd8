package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Asks the system's crop screen to crop a picture: source is cropped at aspectX:aspectY, scaled to
 * outputX x outputY and written as a JPEG to output; the activity gets requestCode back. Without a
 * crop screen on the device the user is told so and false comes back.
 */
public class CropUtils {

    public static boolean startCrop(Activity activity, Uri source, Uri output, int outputX, int outputY,
            int aspectX, int aspectY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToastIfNotNull(activity, "没有可以裁剪图片的应用");
            return false;
        }
    }
}
