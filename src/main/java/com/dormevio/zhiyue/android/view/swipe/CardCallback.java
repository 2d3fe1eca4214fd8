/*
 * Supplies fixed layout values and stores the listener that CardStackView reads through
 * getCallbackListener when a blocked swipe must become a sign-in or profile request. Direction 2
 * is none of 1, 4 or 8, so the stack grows down; a gap of 14 gives a 700-pixel card an offset of
 * 50.
 */
package com.dormevio.zhiyue.android.view.swipe;

/**
 * The dating card stack's layout (three cards under the top one, each a tenth smaller and shifted
 * down by a fourteenth of its height) and who hears the stack's requests (sign in, complete the
 * profile, whether today's guide was shown).
 */
public class CardCallback implements CardConfig {

    private CardStackView.CardStackListener callbackListener;

    public void setCallbackListener(CardStackView.CardStackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public CardStackView.CardStackListener getCallbackListener() {
        return callbackListener;
    }

    @Override
    public int getShowCount() {
        return 3;
    }

    @Override
    public float getScaleGap() {
        return 0.1f;
    }

    @Override
    public int getTranslationGap() {
        return 14;
    }

    @Override
    public int getStackDirection() {
        return 2;
    }
}
