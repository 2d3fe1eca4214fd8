/*
 * A ContentExtraMessage under the counted tag "cuttapp:customize2". Its constructors only pass
 * bytes or a Parcel up to the parent, and CREATOR lets Android rebuild the message from a Parcel
 * through the Parcel constructor.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A text message with a link under it: the extra (Customize2MessageExtraMeta) holds the line, the link's words and its address.
 */
@MessageTag(value = "cuttapp:customize2", flag = MessageTag.ISCOUNTED)
public class Customize2Message extends ContentExtraMessage {

    public static final Parcelable.Creator<Customize2Message> CREATOR = new Parcelable.Creator<Customize2Message>() {
        @Override
        public Customize2Message createFromParcel(Parcel source) {
            return new Customize2Message(source);
        }

        @Override
        public Customize2Message[] newArray(int size) {
            return new Customize2Message[size];
        }
    };

    /**
     * Reads the JSON that encode writes; malformed JSON leaves both fields null.
     */
    public Customize2Message(byte[] data) {
        super(data);
    }

    public Customize2Message(Parcel parcel) {
        super(parcel);
    }
}
