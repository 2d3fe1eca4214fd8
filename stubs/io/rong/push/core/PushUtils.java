// Replacement of the IM SDK's push helpers (io.rong.push.core): decode(json) turns a push message
// (a JSON object) into a Bundle of its fields as strings.
package io.rong.push.core;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class PushUtils {

    private PushUtils() {
    }

    public static Bundle decode(String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        Bundle bundle = new Bundle();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }
}
