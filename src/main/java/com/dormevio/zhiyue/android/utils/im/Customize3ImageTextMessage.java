/*
 * A Customize3Message under the counted tag "cuttapp:customize3ImageText" that adds nothing of its
 * own. Both constructors pass bytes or a Parcel to the parent, and CREATOR is the Parcelable hook
 * that rebuilds the message through the Parcel constructor.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A card of pictures and texts: the extra (Customize3MessageExtraMeta) holds the titles, the card's link and its items.
 */
@MessageTag(value = "cuttapp:customize3ImageText", flag = MessageTag.ISCOUNTED)
public class Customize3ImageTextMessage extends Customize3Message {

    public static final Parcelable.Creator<Customize3ImageTextMessage> CREATOR = new Parcelable.Creator<Customize3ImageTextMessage>() {
        @Override
        public Customize3ImageTextMessage createFromParcel(Parcel source) {
            return new Customize3ImageTextMessage(source);
        }

        @Override
        public Customize3ImageTextMessage[] newArray(int size) {
            return new Customize3ImageTextMessage[size];
        }
    };

    public Customize3ImageTextMessage(byte[] data) {
        super(data);
    }

    public Customize3ImageTextMessage(Parcel parcel) {
        super(parcel);
    }
}
