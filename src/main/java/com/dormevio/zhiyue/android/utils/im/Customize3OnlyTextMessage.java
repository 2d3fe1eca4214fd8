/*
 * Has the same shape as Customize3ImageTextMessage but sits under the counted tag
 * "cuttapp:customize3OnlyText". The tag is what tells the two types apart, since both pass their
 * bytes or Parcel to Customize3Message unchanged.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A card of text lines: the extra (Customize3MessageExtraMeta) holds the titles, the card's link and its lines.
 */
@MessageTag(value = "cuttapp:customize3OnlyText", flag = MessageTag.ISCOUNTED)
public class Customize3OnlyTextMessage extends Customize3Message {

    public static final Parcelable.Creator<Customize3OnlyTextMessage> CREATOR = new Parcelable.Creator<Customize3OnlyTextMessage>() {
        @Override
        public Customize3OnlyTextMessage createFromParcel(Parcel source) {
            return new Customize3OnlyTextMessage(source);
        }

        @Override
        public Customize3OnlyTextMessage[] newArray(int size) {
            return new Customize3OnlyTextMessage[size];
        }
    };

    /**
     * Builds the message from the encoded bytes through the parent's constructor.
     */
    public Customize3OnlyTextMessage(byte[] data) {
        super(data);
    }

    public Customize3OnlyTextMessage(Parcel parcel) {
        super(parcel);
    }
}
