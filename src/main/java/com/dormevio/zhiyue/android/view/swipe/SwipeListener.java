package com.dormevio.zhiyue.android.view.swipe;

/**
 * Hears the top card of a card stack being dragged and swiped away (see CardStackView.SwipeListener).
 */
public interface SwipeListener<T> extends CardStackView.SwipeListener<T> {
}
