// Replacement of the image loading library (com.bumptech.glide): Glide.with(context) gives the
// RequestManager of that context.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return RequestManager.of(context);
    }
}
