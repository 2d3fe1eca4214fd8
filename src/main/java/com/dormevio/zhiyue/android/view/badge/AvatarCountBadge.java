/*
 * CountBadge over an AvatarPileUpView: a positive count reloads the avatars before making the view
 * visible, and any other count hides it.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;

/** The avatars of who viewed the user, refreshed and shown while there are any. */
public class AvatarCountBadge implements CountBadge {
    final AvatarPileUpView view;

    public AvatarCountBadge(AvatarPileUpView view) {
        this.view = view;
    }

    @Override
    public void showCount(int count) {
        if (count > 0) {
            view.refreshViewMeIcons();
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the pile takes no layout space while there are no
            // viewers.
            view.setVisibility(View.GONE);
        }
    }
}
