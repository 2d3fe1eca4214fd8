// Replacement of the image loading library (com.bumptech.glide): a Transformation changes a loaded
// image; getId() names it in cache keys.
package com.bumptech.glide.load;

public interface Transformation<T> {

    /**
     * Takes and returns the image itself, where Glide passes and returns a Resource wrapper.
     */
    T transform(T resource, int outWidth, int outHeight);

    String getId();
}
