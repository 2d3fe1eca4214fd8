/*
 * Stand-in for the app's own HTTP API server: what the app's services report by themselves. "token"
 * keeps the push token that a vendor's receiver reports, with its vendor type ("2" Xiaomi,
 * "3" Huawei, "4" JPush, "5" XG, ...; the latest report of a token wins); "trace/lbs" keeps each
 * location trace as its fields came.
 */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushHandlers {

    private static final Map<String, String> TYPES = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> LBS_TRACES = new CopyOnWriteArrayList<>();

    private PushHandlers() {
    }

    static void register(ApiServer s) {
        s.on(r -> {
            String pushToken = r.p("token");
            String type = r.p("type");
            if (pushToken == null || type == null)
                return Store.error(Store.BAD_REQUEST, "缺少推送令牌或类型");
            TYPES.put(pushToken, type);
            return Store.ok();
        }, "token");

        // The place ("longitude,latitude", sent without a field name), "enabled" (a location
        // provider is on), "authorization" (1 no permission needed, 2 refused, 3 granted), "type".
        s.on(r -> {
            LBS_TRACES.add(new LinkedHashMap<>(r.params));
            return Store.ok();
        }, "trace/lbs");
    }

    /** The vendor type that the push token was last reported with, or null. */
    public static String reported(String pushToken) {
        return pushToken == null ? null : TYPES.get(pushToken);
    }

    /** The location traces received so far, oldest first. */
    public static List<Map<String, String>> lbsTraces() {
        return new ArrayList<>(LBS_TRACES);
    }
}
