// Replacement of the image loading library (com.bumptech.glide): the request listener, told when a
// load fails or succeeds; returning true keeps the Target from getting it.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

public interface RequestListener<T, R> {

    boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache,
                            boolean isFirstResource);
}
