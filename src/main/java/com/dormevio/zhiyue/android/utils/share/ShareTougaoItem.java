/*
 * A ShareChannel whose layout builds only an icon and stores it as the channel's view. Size and
 * right margin are given in dp and converted to pixels.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * A share target of the strip shown after a post is sent: the icon alone, in a row with the other
 * targets; the label is kept as the icon's description for accessibility.
 */
public class ShareTougaoItem extends ShareChannel {

    public ShareTougaoItem(Context context, int iconResId, String text, int width, int height,
            int rightMargin, int type) {
        super(context, iconResId, text, width, height, rightMargin, type);
    }

    @Override
    protected void layout(int width, int height, int rightMargin) {
        // The label text never shows on screen; it only becomes the icon's content description.
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        icon.setContentDescription(text);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The params are LinearLayout ones, so the icon must be added to a LinearLayout.
        // DisplayUtils.dp2px converts the width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtils.dp2px(context, width), DisplayUtils.dp2px(context, height));
        // Only the right margin is set, so each icon sits flush on the other three sides, spaced
        // from its neighbour by rightMargin.
        params.setMargins(0, 0, DisplayUtils.dp2px(context, rightMargin), 0);
        icon.setLayoutParams(params);
        view = icon;
    }
}
