/*
 * Holds a chat message body made of two strings, content and extra, and converts it to and from
 * UTF-8 JSON bytes for the IM library and to and from an Android Parcel. Both constructors parse
 * extra as JSON into a Customize3MessageExtraMeta, so the typed metadata is rebuilt only when an
 * instance is created; setExtra alone leaves extraMeta as it was. encode and writeToParcel write
 * only content and extra, never extraMeta, which the reading side derives again.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class Customize3Message extends MessageContent {

    private String content;
    private String extra;

    /**
     * Parsed form of extra; stays null when extra is blank or fails to parse.
     */
    private Customize3MessageExtraMeta extraMeta;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public Customize3MessageExtraMeta getExtraMeta() {
        return extraMeta;
    }

    public void setExtraMeta(
            Customize3MessageExtraMeta extraMeta) {
        this.extraMeta = extraMeta;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // These keys match the ones the byte-array constructor reads back, so encoding and then
        // decoding with that constructor keeps both strings.
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("extra", extra);
        } catch (final JSONException e) {
        }

        byte[] data = null;
        try {
            data = NBSJSONObjectInstrumentation.toString(json).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }


    public Customize3Message(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is read only when present, so a missing key leaves its field null rather
            // than an empty string.
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");

            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");
        } catch (JSONException e) {

        }

        if (StringUtils.isNotBlank(extra)) {
            try {
                extraMeta = JsonHelper.parseObject(extra, Customize3MessageExtraMeta.class);
            } catch (Exception e) {

            }
        }
    }

    public Customize3Message(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);

        if (StringUtils.isNotBlank(extra)) {
            try {
                extraMeta = JsonHelper.parseObject(extra, Customize3MessageExtraMeta.class);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, content then extra, must match the read order in the Parcel
        // constructor.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }
}
