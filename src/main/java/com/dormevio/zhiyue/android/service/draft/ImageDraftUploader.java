/*
 * Prepares and uploads one local draft image. upload calls prepare to write a scaled-down, rotated
 * JPEG copy into imagesDir, sends that copy through ImageUploader (or the original file when it
 * cannot be decoded), and deletes the copy afterwards. An ActionMessage answer is wrapped in an
 * ImagePostResult, and any exception is kept in error instead of thrown, so DraftSubmitter decides
 * what counts as failure.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.chatupload.ImageUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Uploads one draft image. A local image is first scaled down to at most MAX_SIDE pixels on its
 * longer side, turned by the draft's rotation and written as a JPEG into the images directory;
 * that copy is uploaded and deleted afterwards. The server's answer comes back as postResult, with
 * the error when the upload threw.
 */
public class ImageDraftUploader {

    static final int MAX_SIDE = 1280;

    static final int JPEG_QUALITY = 85;

    public static class UploadResult {
        public ImagePostResult postResult;
        public Exception error;
    }

    final String imagesDir;

    final ImageUploader uploader;

    public ImageDraftUploader(String imagesDir, ImageUploader uploader) {
        this.imagesDir = imagesDir;
        this.uploader = uploader;
    }

    public UploadResult upload(ImageDraftImpl image) {
        UploadResult result = new UploadResult();
        File prepared = null;
        try {
            String path = image.getPath();
            prepared = prepare(path, image.getRotate());
            String uploadPath = prepared != null ? prepared.getAbsolutePath() : path;
            Object answer = uploader.uploadImage(uploadPath, (int) new File(uploadPath).length());
            // Any other answer, null included, leaves postResult null, which DraftSubmitter
            // reports as a failed upload.
            if (answer instanceof ActionMessage) {
                ImagePostResult postResult = new ImagePostResult();
                postResult.setActionMessage((ActionMessage) answer);
                result.postResult = postResult;
            }
        } catch (Exception e) {
            result.error = e;
        } finally {
            // This runs in finally, so the copy is removed whether the upload succeeded, failed or
            // threw.
            if (prepared != null) {
                prepared.delete();
            }
        }
        return result;
    }

    /**
     * The scaled and turned copy of the file at path, or null when it can't be decoded (then the
     * file is uploaded as it is).
     */
    File prepare(String path, int rotate) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The bounds-only decode reads the size without allocating pixels; a file it cannot read
        // leaves a non-positive width or height, and the original is uploaded instead.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Picks the largest power-of-two subsample that keeps the longer side at or above
        // MAX_SIDE. For example, 4000x3000 gives sample 2 (4000/4 = 1000 is under 1280), so the
        // file decodes at about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (longer > MAX_SIDE) {
            // This gives the exact size after subsampling: for the 2000x1500 example the scale is
            // 1280/2000 = 0.64, giving 1280x960.
            float scale = MAX_SIDE / (float) longer;
            matrix.postScale(scale, scale);
        }
        // Multiples of 360 are skipped; a negative angle such as -90 still rotates.
        if (rotate % 360 != 0) {
            matrix.postRotate(rotate);
        }
        // An image already within MAX_SIDE and not rotated skips the extra bitmap copy.
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the same bitmap, which must not be recycled while it is
            // still in use.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        File dir = new File(imagesDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The time and the path hash keep file names apart between uploads; upload deletes the
        // file once it is sent.
        File out = new File(dir, "upload_" + System.currentTimeMillis() + "_"
                + Math.abs(path.hashCode()) + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out;
    }
}
