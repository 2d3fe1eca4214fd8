/*
 * Static disk helpers for media: writing a Bitmap as a JPEG into a folder, deleting a file tree
 * bottom-up, and choosing an EditVideo folder on external storage or in the app cache. None of
 * them throw on I/O failure. Errors are logged, and a path is still returned, so callers cannot
 * use the return value alone to tell whether the disk work succeeded.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Save Bitmap至分类型文件夹中
     *
     * @return 返回文件路径
     */
    public static String saveBitmap(Bitmap bm, String path, String picName) {
        // A null bitmap yields an empty string rather than a path, so callers must check for it.
        if (bm == null) {
            return "";
        }
        //特定文件夹
        File dirFile = new File(path);
        //如果文件夹不存在，则创建一个文件夹
        if (!dirFile.exists()) {
            // mkdir creates only the final folder, not any missing parents.
            dirFile.mkdir();
        }

        //保存图片的文件
        File myCaptureFile = new File(dirFile, picName);

        try {
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            // Quality 80 of 100 is used, and the data is JPEG whatever extension picName carries.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached on every non-null input, including after a logged write failure.
        return myCaptureFile.getAbsolutePath();
    }

    //递归删除文件和文件夹
    public static void deleteRecursively(File file) {
        // Children are deleted first because a directory can only be removed once it is empty. A
        // null from listFiles, such as on an I/O error, skips the loop.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0)
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
        }

        file.delete();// 如要保留文件夹，只删除文件，请注释这行
    }

    /**
     * 获取剪切视频的保存目录 SD卡可用使用SD卡
     */
    public static String getEditVideoDir(Context context) {
        File dir = null;
        // External storage is used only when it is mounted read-write; otherwise the app's private
        // cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // sd卡可用
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = context.getCacheDir();
        }

        File dirFile = new File(dir.getAbsolutePath() + "/EditVideo/");
        if (!dirFile.exists()) {
            // The mkdirs result is ignored, so the returned path is not guaranteed to exist.
            if (dirFile.mkdirs()) {
            }
        }
        return dirFile.getAbsolutePath();
    }
}
