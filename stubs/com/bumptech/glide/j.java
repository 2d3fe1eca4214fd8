// Replacement of the image loading library (com.bumptech.glide, shrunk name of the entry point):
// j.c(activity), j.aq(context) and j.a(context) give the RequestManager of that context.
package com.bumptech.glide;

import android.content.Context;

public final class j {

    private j() {
    }

    public static RequestManager c(Context context) {
        return RequestManager.of(context);
    }

    public static RequestManager aq(Context context) {
        return RequestManager.of(context);
    }

    public static RequestManager a(Context context) {
        return RequestManager.of(context);
    }
}
