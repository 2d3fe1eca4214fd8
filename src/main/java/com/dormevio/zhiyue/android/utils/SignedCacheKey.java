/*
 * Glide cache key that combines a string id with another key used as its signature; equality,
 * hashing and the disk digest all use both parts.
 */
package com.dormevio.zhiyue.android.utils;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class SignedCacheKey implements Key {
    private final String id;
    private final Key signature;

    public SignedCacheKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignedCacheKey that = (SignedCacheKey) o;

        if (!id.equals(that.id))
            return false;
        if (!signature.equals(that.signature))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // Uses the usual 31-multiplier combination, which matches equals because both compare id
        // and signature.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // The id bytes go in before the signature's and UTF-8 fixes their encoding, so equal keys
        // always feed identical bytes to the digest.
        messageDigest.update(id.getBytes("UTF-8"));
        signature.updateDiskCacheKey(messageDigest);
    }
}
