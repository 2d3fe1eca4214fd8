// Replacement of the share SDK's drawable helpers (cn.veltelio.common.util): a rounded rectangle
// of one colour.
package cn.veltelio.common.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DrawableUtil {

    private DrawableUtil() {
    }

    public static Drawable createRoundedBackground(float radius, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(radius);
        d.setColor(color);
        return d;
    }
}
