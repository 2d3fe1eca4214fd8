/*
 * Computes display and load sizes for images in list or grid cells. fitWidth builds a Size whose
 * shown and layout fields are always set together through setShown, and it chooses the load size
 * separately. computeDrawInfo fits the image inside a padded frame, writes the frame and image
 * layout params in place, and returns the fitted size as the fetch size.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.view.ViewGroup;

/**
 * Sizes for showing an image of known pixel size in a list cell or grid cell: the size the view
 * takes (layout) and the size to load (never more than the image has).
 */
public class BitmapSizes {

    /**
     * width and height are the shown size (equal to the layout size); the load size is what to ask
     * the image server for.
     */
    public static class Size {
        public int width;
        public int height;
        public int loadWidth;
        public int loadHeight;
        public int layoutWidth;
        public int layoutHeight;

        /**
         * Left empty for fitWidth, which fills in every field itself.
         */
        public Size() {
        }

        /**
         * The load size starts equal to the shown size.
         */
        public Size(int width, int height) {
            setShown(width, height);
            this.loadWidth = width;
            this.loadHeight = height;
        }

        /**
         * Keeps width/height and layoutWidth/layoutHeight equal; set them only through here so the
         * two pairs cannot drift apart.
         */
        void setShown(int width, int height) {
            this.width = width;
            this.height = height;
            this.layoutWidth = width;
            this.layoutHeight = height;
        }
    }

    /**
     * The size an image is fetched at so that it fills its view.
     */
    public static class DrawInfo {
        public int imageFetcherWidth;
        public int imageFetcherHeight;
    }

    /**
     * An image shown at itemWidth, its height following its aspect ratio; an image of unknown size
     * gets a square. The load size is the shown size, but no larger than the image.
     */
    public static Size fitWidth(int imageWidth, int imageHeight, int itemWidth) {
        Size size = new Size();
        // The height follows the width ratio: an 800x600 image in a 400-wide cell gives round(600
        // * 0.5) = 300.
        int layoutHeight = imageWidth > 0 && imageHeight > 0
                ? Math.round(imageHeight * (itemWidth / (float) imageWidth)) : itemWidth;
        size.setShown(itemWidth, layoutHeight);
        // An image narrower than the cell is loaded at its own size: a 200x150 image in a 400 cell
        // loads at 200x150 but shows at 400x300. Otherwise, including an unknown width, the load
        // size is the shown size.
        if (imageWidth > 0 && imageWidth < itemWidth) {
            size.loadWidth = imageWidth;
            size.loadHeight = imageHeight;
        } else {
            size.loadWidth = itemWidth;
            size.loadHeight = layoutHeight;
        }
        return size;
    }

    /**
     * Fits an image into a frame of frameWidth x frameHeight (paddings inside the frame) keeping its
     * aspect ratio: the frame's layout params get the frame size, the image's the fitted size, and
     * the fitted size is what to fetch. An image of unknown size fills the frame.
     */
    public static DrawInfo computeDrawInfo(ViewGroup.LayoutParams frameParams, int framePaddingX,
            int framePaddingY, ViewGroup.LayoutParams imageParams, int imageWidth, int imageHeight,
            int frameWidth, int frameHeight) {
        // The paddings are taken off the frame, and the result never goes below 0.
        int maxWidth = Math.max(0, frameWidth - framePaddingX);
        int maxHeight = Math.max(0, frameHeight - framePaddingY);
        int width = maxWidth;
        int height = maxHeight;
        // The smaller ratio keeps the whole image inside the frame: 1000x500 in a 300x300 inner
        // area gives min(0.3, 0.6) = 0.3, so 300x150. Unlike scaleToFit, this also scales small
        // images up.
        if (imageWidth > 0 && imageHeight > 0 && maxWidth > 0 && maxHeight > 0) {
            float scale = Math.min(maxWidth / (float) imageWidth, maxHeight / (float) imageHeight);
            width = Math.max(1, Math.round(imageWidth * scale));
            height = Math.max(1, Math.round(imageHeight * scale));
        }
        // The frame keeps its full size with the paddings included; null params are skipped.
        if (frameParams != null) {
            frameParams.width = frameWidth;
            frameParams.height = frameHeight;
        }
        if (imageParams != null) {
            imageParams.width = width;
            imageParams.height = height;
        }
        DrawInfo info = new DrawInfo();
        info.imageFetcherWidth = width;
        info.imageFetcherHeight = height;
        return info;
    }
}
