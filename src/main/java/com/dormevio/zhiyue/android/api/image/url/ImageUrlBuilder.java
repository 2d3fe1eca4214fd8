/*
 * Turns picture keys into image-host addresses through the remote ApiEndpoint's imageUrl and
 * thumbnailUrl. It first passes through any value isAddress recognises, so callers may hand in
 * keys or ready-made addresses alike.
 */
package com.dormevio.zhiyue.android.api.image.url;

import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;

/**
 * The addresses of pictures on the image hosts: a picture key (or an address already) at its
 * original size or scaled into a box.
 */
public class ImageUrlBuilder {

    /**
     * The picture at its original size; an address (http…) or a local path stays as it is.
     */
    public static String getOriginalUrl(String imageId) {
        if (isAddress(imageId)) {
            return imageId;
        }
        return ApiEndpoint.imageUrl(imageId);
    }

    /**
     * The picture scaled into width × height; an address or a local path stays as it is.
     */
    public static String getResizedUrl(String imageId, int width, int height) {
        if (isAddress(imageId)) {
            return imageId;
        }
        return ApiEndpoint.thumbnailUrl(imageId, width, height);
    }

    /**
     * A video's thumbnail picture scaled into width × height.
     */
    public static String thumbnailUrl(String imageId, int width, int height) {
        // Gives exactly the getResizedUrl result for the same arguments.
        return getResizedUrl(imageId, width, height);
    }

    private static boolean isAddress(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://") || s.startsWith("file:")
                || s.startsWith("/"));
    }
}
