/*
 * Turns agreeing users into avatar strings for CommentAgreeAvatarLayout.setAvatars, passing count
 * and max through unchanged.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;

import java.util.ArrayList;
import java.util.List;

/** The avatars of the users who agreed with a post, at most max of them in one row. */
public class AgreeImagesLayout extends CommentAgreeAvatarLayout {

    public AgreeImagesLayout(Context context) {
        super(context);
    }

    public AgreeImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAgreeUsers(List<AgreeUser> users, int count, int max) {
        List<String> avatars = new ArrayList<String>();
        // A null list gives an empty avatar list; null users and users without an avatar are
        // skipped, so three users with one missing avatar yield two entries.
        if (users != null) {
            for (AgreeUser user : users) {
                if (user != null && user.getAvatar() != null) {
                    avatars.add(user.getAvatar());
                }
            }
        }
        setAvatars(avatars, count, max);
    }
}
