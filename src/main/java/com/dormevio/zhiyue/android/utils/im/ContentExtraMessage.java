/*
 * Gives the IM message types that extend it one shape: two nullable strings, content and extra.
 * encode turns them into a UTF-8 JSON object, the byte[] constructor reads that object back, and
 * the Parcel constructor and writeToParcel handle them in a fixed order. Subclasses add only their
 * tag and Parcel creator and pass their input here.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's custom IM messages that carry a text content and a JSON extra. They travel as
 * {"content": ..., "extra": ...}; a malformed payload gives a message with null fields. The Parcel
 * holds content, then extra.
 */
public abstract class ContentExtraMessage extends MessageContent {

    private String content;
    private String extra;

    protected ContentExtraMessage() {
    }

    protected ContentExtraMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    /**
     * Null data leaves both fields null, and so does a key missing from the JSON.
     */
    protected ContentExtraMessage(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            // The bytes are read as UTF-8, the same charset encode writes.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("content")) {
                content = json.optString("content");
            }
            if (json.has("extra")) {
                extra = json.optString("extra");
            }
        } catch (JSONException e) {
            // a malformed payload keeps the fields null
        }
    }

    protected ContentExtraMessage(Parcel in) {
        // Reads in the order writeToParcel writes, content then extra; changing only one side
        // would swap the two fields.
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Null fields are left out, so a message with content "hi" and no extra encodes as
            // {"content":"hi"} and decodes with a null extra.
            if (content != null) {
                json.put("content", content);
            }
            if (extra != null) {
                json.put("extra", extra);
            }
        } catch (JSONException e) {
            // put fails only for non-finite numbers, which are not used here
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }
}
