// Replacement of the image loading library (com.bumptech.glide, shrunk name of the cache key):
// a key writes itself into a digest with a(digest).
package com.bumptech.glide.load;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface c_2 {

    void a(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
