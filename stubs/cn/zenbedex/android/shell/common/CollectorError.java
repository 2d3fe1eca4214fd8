// Stand-in for the device-risk SDK's error collector (cn.zenbedex.android.shell.common): keeps the
// errors met while loading the core, by type, as JSON.
package cn.zenbedex.android.shell.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

public final class CollectorError {

    public enum TYPE { ERROR_SO_LOAD_FAIL, ERROR_DEX_NULL, ERROR_DEX_LOAD, ERROR_INIT, ERROR_PROFILE }

    private static final Map<TYPE, Object> ERRORS = new EnumMap<TYPE, Object>(TYPE.class);

    private CollectorError() {
    }

    public static synchronized void clearError() {
        ERRORS.clear();
    }

    public static synchronized void addError(TYPE type, String message) {
        ERRORS.put(type, message);
    }

    public static synchronized void addError(TYPE type, JSONObject error) {
        ERRORS.put(type, error);
    }

    public static synchronized void remove(TYPE type) {
        ERRORS.remove(type);
    }

    public static synchronized boolean has(TYPE type) {
        return ERRORS.containsKey(type);
    }

    /** The error as JSON: its class, message and top frame. */
    public static JSONObject catchErr(Throwable ex) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", ex.getClass().getName());
            json.put("message", String.valueOf(ex.getMessage()));
            StackTraceElement[] st = ex.getStackTrace();
            if (st.length > 0) {
                json.put("at", st[0].toString());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static synchronized JSONObject getErrors() {
        JSONObject json = new JSONObject();
        for (Map.Entry<TYPE, Object> e : ERRORS.entrySet()) {
            try {
                json.put(e.getKey().name(), e.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
