// Replacement of the IM SDK's UI helpers (io.rong.imkit.utilities): the screen density.
package io.rong.imkit.utilities;

import android.content.res.Resources;

public final class RongUtils {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private RongUtils() {
    }
}
