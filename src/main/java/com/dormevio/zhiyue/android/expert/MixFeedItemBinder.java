/*
 * Splits a row's binding into the user part and the item part. init and bind are default wrappers
 * that forward to bindUser and bindClip, so an implementer may override either the wrappers or the
 * abstract methods.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * A row holder of a user's activity list: it shows the user (init, once per bind) and then one
 * feed item of that user (bind).
 */
public interface MixFeedItemBinder {

    void bindUser(Context context, User user);

    void bindClip(Context context, MixFeedItemBvo item, User author);

    default void init(Context context, User user) {
        bindUser(context, user);
    }

    default void bind(Context context, MixFeedItemBvo item, User author) {
        bindClip(context, item, author);
    }
}
