/*
 * An abstract ContentExtraMessage with no tag or CREATOR of its own; its two constructors only
 * forward their input, so subclasses must supply both.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;

/**
 * The dating service's IM messages: the content is a JSON array of users, the extra the summary
 * shown in the conversation list.
 */
public abstract class CustomizeDatingMessage extends ContentExtraMessage {

    protected CustomizeDatingMessage(byte[] data) {
        super(data);
    }

    protected CustomizeDatingMessage(Parcel in) {
        super(in);
    }
}
