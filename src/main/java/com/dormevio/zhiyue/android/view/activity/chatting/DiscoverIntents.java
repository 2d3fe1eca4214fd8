/*
 * Pairs writing and reading the discover type in an intent, using a single key. The writer targets
 * DiscoverUserActivity, and the reader never returns null.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

/** The intent of the discovered users of one type, and the type read back from it. */
class DiscoverIntents {
    static final String EXTRA_DISCOVER_TYPE = "discoverType";

    static Intent createDiscoverUserIntent(Context context, DiscoverType type) {
        Intent intent = new Intent(context, DiscoverUserActivity.class);
        // DiscoverType is stored through the Serializable overload, which is why it is read back
        // with getSerializableExtra.
        intent.putExtra(EXTRA_DISCOVER_TYPE, type);
        return intent;
    }

    static DiscoverType getDiscoverType(Intent intent) {
        Object type = intent.getSerializableExtra(EXTRA_DISCOVER_TYPE);
        // A missing or wrong-typed extra yields a new empty DiscoverType, so callers need no null
        // check.
        return type instanceof DiscoverType ? (DiscoverType) type : new DiscoverType();
    }
}
