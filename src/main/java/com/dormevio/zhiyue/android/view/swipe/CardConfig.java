/*
 * Four plain getters that a card stack reads for its layout; CardCallback returns fixed values,
 * and nothing here limits their ranges.
 */
package com.dormevio.zhiyue.android.view.swipe;

/**
 * How a card stack is laid out: how many cards show below the top one, how much smaller each
 * lower card is (scale gap), the divisor of a card's size that gives each card's offset
 * (translation gap), and the direction the stack grows in (1 up, 4 left, 8 right, else down).
 */
public interface CardConfig {

    int getShowCount();

    float getScaleGap();

    int getTranslationGap();

    int getStackDirection();
}
