/*
 * A ContentExtraMessage under the counted tag "cuttapp:openRedPackage". Unlike the other message
 * types here, it also has a (content, extra) constructor, which RongCloudWrapper uses to build the
 * message for sending. The byte[] and Parcel constructors rebuild it from encoded bytes or a
 * Parcel.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The notice that a red packet was opened, sent to its sender: the extra
 * (OpenRedPackageMessageExtraMeta) names the packet, its sender and who opened it.
 */
@MessageTag(value = "cuttapp:openRedPackage", flag = MessageTag.ISCOUNTED)
public class OpenRedPackageMessage extends ContentExtraMessage {

    public static final Parcelable.Creator<OpenRedPackageMessage> CREATOR = new Parcelable.Creator<OpenRedPackageMessage>() {
        @Override
        public OpenRedPackageMessage createFromParcel(Parcel source) {
            return new OpenRedPackageMessage(source);
        }

        @Override
        public OpenRedPackageMessage[] newArray(int size) {
            return new OpenRedPackageMessage[size];
        }
    };

    public OpenRedPackageMessage(String content, String extra) {
        super(content, extra);
    }

    public OpenRedPackageMessage(byte[] data) {
        super(data);
    }

    public OpenRedPackageMessage(Parcel parcel) {
        super(parcel);
    }
}
