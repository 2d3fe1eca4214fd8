package com.dormevio.zhiyue.android.view.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a card background: a rounded fill of bgColor over a shadow of shadowColor that shows
 * shadowRadius around it (moved down by offsetY), and puts it behind a view. The names in the
 * second group are the same settings as the topic header's image card uses them.
 */
public class ShadowLayoutBuilder {
    int bgColor;
    int shadowColor;
    int shapeRadius;
    int bottomRadius = -1;
    int shadowRadius;
    int offsetY;
    int strokeWidth;
    int contentSize;
    View target;

    public ShadowLayoutBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public ShadowLayoutBuilder setShadowColor(int color) {
        this.shadowColor = color;
        return this;
    }

    public ShadowLayoutBuilder setShapeRadius(int radius) {
        this.shapeRadius = radius;
        return this;
    }

    public ShadowLayoutBuilder setShadowRadius(int radius) {
        this.shadowRadius = radius;
        return this;
    }

    public ShadowLayoutBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** The card's side (or height) in pixels. */
    public ShadowLayoutBuilder setContentSize(int size) {
        this.contentSize = size;
        return this;
    }

    /** Puts the built background behind view. */
    public ShadowLayoutBuilder attachTo(View view) {
        this.target = view;
        view.setBackground(build());
        return this;
    }

    public ShadowLayoutBuilder applyLayoutParams(ViewGroup.LayoutParams params) {
        if (target != null) {
            target.setLayoutParams(params);
        }
        return this;
    }

    public ShadowLayoutBuilder solidColor(int color) {
        return setBgColor(color);
    }

    public ShadowLayoutBuilder strokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public ShadowLayoutBuilder cornerRadius(int radius) {
        return setShapeRadius(radius);
    }

    public ShadowLayoutBuilder cornerRadiusBottom(int radius) {
        this.bottomRadius = radius;
        return this;
    }

    public ShadowLayoutBuilder shadowColor(int color) {
        return setShadowColor(color);
    }

    public ShadowLayoutBuilder height(int height) {
        return setContentSize(height);
    }

    public ShadowLayoutBuilder into(View view) {
        return attachTo(view);
    }

    public ShadowLayoutBuilder layoutParams(ViewGroup.LayoutParams params) {
        return applyLayoutParams(params);
    }

    Drawable build() {
        int bottom = bottomRadius >= 0 ? bottomRadius : shapeRadius;
        float[] radii = {shapeRadius, shapeRadius, shapeRadius, shapeRadius, bottom, bottom, bottom, bottom};
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(bgColor);
        fill.setCornerRadii(radii);
        if (strokeWidth > 0) {
            fill.setStroke(strokeWidth, shadowColor);
        }
        if (shadowRadius <= 0 && offsetY == 0) {
            return fill;
        }
        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(shadowColor);
        shadow.setCornerRadii(radii);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{shadow, fill});
        layers.setLayerInset(0, 0, Math.max(0, offsetY), 0, 0);
        layers.setLayerInset(1, shadowRadius, shadowRadius, shadowRadius, shadowRadius + Math.max(0, offsetY));
        return layers;
    }
}
