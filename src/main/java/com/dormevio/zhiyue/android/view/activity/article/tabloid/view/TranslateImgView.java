/*
 * An ImageView whose layout calls can be switched off. Once snapJumpButton places it and turns
 * layout off, it keeps its position through later layout passes until setLayoutEnable(true) is
 * called.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TranslateImgView extends ImageView {
    boolean layoutEnabled = true;

    public TranslateImgView(Context context) {
        super(context);
    }

    public TranslateImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TranslateImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutEnable(boolean enable) {
        layoutEnabled = enable;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // While disabled, the whole layout call is dropped, including the ones made from
        // moveHeader.
        if (layoutEnabled)
            super.layout(l, t, r, b);
    }
}
