/*
 * Dating like message sent under the IM tag cuttapp:datingLike, whose constructors pass bytes or a
 * Parcel on to CustomizeDatingMessage. getShowMsg reads getContent() as a JSON array of two user
 * objects, the liker first and the liked user second. It turns them into a short sentence and puts
 * 你 in place of a name when that userId matches the signed-in user.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import io.rong.imlib.MessageTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "cuttapp:datingLike", flag = 3)
@NBSInstrumented
public class CustomizeDatingLikeMessage extends CustomizeDatingMessage {

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomizeDatingLikeMessage> CREATOR = new Parcelable.Creator<CustomizeDatingLikeMessage>() {
        @Override
        public CustomizeDatingLikeMessage createFromParcel(Parcel source) {
            return new CustomizeDatingLikeMessage(source);
        }

        @Override
        public CustomizeDatingLikeMessage[] newArray(int size) {
            return new CustomizeDatingLikeMessage[size];
        }
    };

    public CustomizeDatingLikeMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingLikeMessage( Parcel parcel) {
        super(parcel);
    }

    /**
     * Returns an empty string for empty content, fewer than two entries or malformed JSON, and
     * ignores entries after the second. For example,
     * [{"userId":"5","name":"A"},{"userId":"9","name":"B"}] with user 9 signed in gives A喜欢了你.
     */
    public String getShowMsg() {
        String content = getContent();
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        try {
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(content);
            if (jsonArray.length() < 2) {
                return "";
            }
            JSONObject object = jsonArray.getJSONObject(0);
            String meUserId = object.optString("userId");
            String meName = object.optString("name");

            object = jsonArray.getJSONObject(1);
            String likeUserId = object.optString("userId");
            String likeName = object.optString("name");

            return (isSelf(meUserId) ? "你" : meName) + "喜欢了" + (isSelf(likeUserId) ? "你" : likeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    public boolean isSelf(String userId) {
        return ZhiyueApplication.getInstance().getUserManager().getUser().getId().equals(userId);
    }

}
