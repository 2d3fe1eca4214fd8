// Replacement of the image loading library (com.bumptech.glide): the transition handed to a
// Target with the image. Images are shown at once, so it carries nothing.
package com.bumptech.glide.request.animation;

/**
 * Has no animate method, unlike Glide's, so nothing can run a transition through it.
 */
public interface GlideAnimation<R> {

    GlideAnimation<Object> NONE = new GlideAnimation<Object>() {
    };
}
