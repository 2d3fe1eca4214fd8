// Replacement of the image loading library (com.bumptech.glide): the cache key, which writes itself
// into a digest with updateDiskCacheKey(digest).
package com.bumptech.glide.load;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface Key {

    void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
