/*
 * Fits card images to a box or to a width and writes the result into layout params. scaleToFit
 * feeds adjustImageParams, and adjustFramedImageParams builds on that by sizing the surrounding
 * frame from the fitted image plus its paddings. Every result is a BitmapSizes.Size whose shown,
 * layout and load sizes all equal the computed size.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.view.ViewGroup;

/**
 * Sizes of the card pictures: scaled down to fit a box, or to a given width, and set on the
 * views' layout params.
 */
public class ImageSizeCalculator {

    public static class Size extends BitmapSizes.Size {
        public Size(int width, int height) {
            super(width, height);
        }
    }

    /**
     * The image scaled down (never up) to fit maxWidth x maxHeight; an image of unknown size takes
     * the whole box.
     */
    public static Size scaleToFit(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0) {
            return new Size(maxWidth, maxHeight);
        }
        // The outer min with 1 stops any upscaling: 200x100 in a 400x400 box stays 200x100, while
        // 800x400 gives 0.5, so 400x200.
        float scale = Math.min(1f, Math.min(maxWidth / (float) width, maxHeight / (float) height));
        return new Size(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
    }

    /**
     * The image at the given width, its height following its aspect ratio (a square when unknown).
     */
    public static Size scaleToWidth(int width, int height, int toWidth) {
        if (width <= 0 || height <= 0) {
            return new Size(toWidth, toWidth);
        }
        // A 600x400 image at width 300 gets a height of round(400 * 0.5) = 200; the floor of 1
        // keeps a very wide image from reaching 0.
        return new Size(toWidth, Math.max(1, Math.round(height * (toWidth / (float) width))));
    }

    /**
     * The fitted size is also returned, so the caller can use it as the load size.
     */
    public static Size adjustImageParams(ViewGroup.LayoutParams imageParams, int width, int height,
            int maxWidth, int maxHeight) {
        Size size = scaleToFit(width, height, maxWidth, maxHeight);
        if (imageParams != null) {
            imageParams.width = size.width;
            imageParams.height = size.height;
        }
        return size;
    }

    /**
     * As adjustImageParams, and the frame around the image gets the image size plus its paddings.
     */
    public static Size adjustFramedImageParams(ViewGroup.LayoutParams frameParams, int verticalPadding,
            int horizontalPadding, ViewGroup.LayoutParams imageParams, int width, int height,
            int maxWidth, int maxHeight) {
        Size size = adjustImageParams(imageParams, width, height, maxWidth, maxHeight);
        // The paddings are added outward, so the frame is the image plus its paddings: the
        // vertical padding goes to the height and the horizontal padding to the width.
        if (frameParams != null) {
            frameParams.width = size.width + horizontalPadding;
            frameParams.height = size.height + verticalPadding;
        }
        return size;
    }
}
