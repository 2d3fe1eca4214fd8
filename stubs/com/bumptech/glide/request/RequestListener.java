// Replacement of the image loading library (com.bumptech.glide): the request listener under its
// real name; the shrunk name f is the same listener.
package com.bumptech.glide.request;

public interface RequestListener<T, R> extends com.bumptech.glide.f.f<T, R> {
}
