/*
 * A ContentExtraMessage under the counted tag "cuttapp:sendRedPackage" that adds nothing of its
 * own. It has no (content, extra) constructor, so it is only rebuilt from encoded bytes or,
 * through CREATOR, from a Parcel.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A red packet sent in a chat: the extra (SendRedPackageMessageExtraMeta) names the packet, its amount and the wishes.
 */
@MessageTag(value = "cuttapp:sendRedPackage", flag = MessageTag.ISCOUNTED)
public class SendRedPackageMessage extends ContentExtraMessage {

    public static final Parcelable.Creator<SendRedPackageMessage> CREATOR = new Parcelable.Creator<SendRedPackageMessage>() {
        @Override
        public SendRedPackageMessage createFromParcel(Parcel source) {
            return new SendRedPackageMessage(source);
        }

        @Override
        public SendRedPackageMessage[] newArray(int size) {
            return new SendRedPackageMessage[size];
        }
    };

    public SendRedPackageMessage(byte[] data) {
        super(data);
    }

    public SendRedPackageMessage(Parcel parcel) {
        super(parcel);
    }
}
