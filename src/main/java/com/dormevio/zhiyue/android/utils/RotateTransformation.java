/*
 * Glide bitmap transformation that rotates each image by a fixed angle set at construction.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateTransformation extends BitmapTransformation {

    private float rotationDegrees = 0f;

    public RotateTransformation(Context context, float degrees) {
        super(context);
        rotationDegrees = degrees;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                int outHeight) {
        Matrix matrix = new Matrix();
        // createBitmap fits the output to the rotated bounds, so 90 degrees turns a 200x100 bitmap
        // into 100x200, and the true flag filters the result.
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        // The id keeps cached results separate for each angle, so 90f gives "rotate90.0".
        return "rotate" + rotationDegrees;
    }
}
