/*
 * The concrete dating message, under the counted tag "cuttapp:datingUser". It adds no fields: the
 * users stay a raw JSON string in content that nothing here parses. CREATOR rebuilds the message
 * from a Parcel in the parent's fixed content-then-extra order.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Users suggested to each other by the dating service: the content is a JSON array of the users.
 */
@MessageTag(value = "cuttapp:datingUser", flag = MessageTag.ISCOUNTED)
public class CustomizeDatingUserMessage extends CustomizeDatingMessage {

    public static final Parcelable.Creator<CustomizeDatingUserMessage> CREATOR = new Parcelable.Creator<CustomizeDatingUserMessage>() {
        @Override
        public CustomizeDatingUserMessage createFromParcel(Parcel source) {
            return new CustomizeDatingUserMessage(source);
        }

        @Override
        public CustomizeDatingUserMessage[] newArray(int size) {
            return new CustomizeDatingUserMessage[size];
        }
    };

    public CustomizeDatingUserMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingUserMessage(Parcel parcel) {
        super(parcel);
    }
}
