// Replacement of the image loading library (com.bumptech.glide, shrunk name of the request
// listener): told when a load fails or succeeds; returning true keeps the Target from getting it.
package com.bumptech.glide.f;

import com.bumptech.glide.request.target.Target;

public interface f<T, R> {

    boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache,
                            boolean isFirstResource);
}
