/*
 * Rebuilds its row on every setAvatars call: it clears the old children, then adds up to max
 * avatar images and an optional "…" cell. count is the total number of agreeing users and is
 * compared with how many avatars were drawn, so the list may be shorter than count.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.List;

/**
 * The round avatars of the users who agreed, in one row: at most max of them, then "…" when more
 * agreed than are shown. No avatars hides the row.
 */
public class CommentAgreeAvatarLayout extends LinearLayout {

    public CommentAgreeAvatarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CommentAgreeAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAvatars(List<String> avatars, int count, int max) {
        removeAllViews();
        if (avatars == null || avatars.isEmpty() || max <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setGravity(Gravity.CENTER_VERTICAL);
        // 24dp truncated to pixels. At density 3 that is 72 pixels, with a 12-pixel gap after each
        // avatar.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int gap = size / 6;
        // The smaller of max and the list length; both are positive by this point.
        int shown = Math.min(max, avatars.size());
        for (int i = 0; i < shown; i++) {
            RoundImageView avatar = new RoundImageView(getContext());
            avatar.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, gap, 0);
            addView(avatar, params);
            String url = avatars.get(i);
            // A null or empty URL is never handed to the image loader.
            if (url != null && url.length() > 0) {
                ImageLoader.getInstance().displayAvatar(url, avatar);
            } else {
                avatar.setImageResource(R.drawable.image_loading_user_avatar); // no avatar: the placeholder
            }
        }
        // The ellipsis depends on count, not on the list. Example: 5 avatars, max 3 and count 8
        // give three avatars and "…"; with count 3 there is no "…" even though the list held more.
        if (count > shown) {
            TextView more = new TextView(getContext());
            more.setText("…");
            addView(more);
        }
    }
}
