/*
 * Stand-in for the app's own HTTP API server: score. A user's first share of an article on a day
 * earns score and exp (once per day per kind); "user/score" answers the score kept on the user, as
 * VoScore reads it.
 */
package apiserver;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class ScoreHandlers {

    static final int SHARE_SCORE = 5;
    static final int SHARE_EXP = 2;

    private ScoreHandlers() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // The share report (kept by PostHandlers' handler) also earns the day's share reward.
        ApiServer.Handler share = s.routes.get("share/article");
        s.on(r -> {
            Object answer = share.handle(r);
            Map<String, Object> me = st.caller(r.token);
            Map<String, Object> reward = award(st, me, "share", SHARE_SCORE, SHARE_EXP);
            if (reward != null && answer instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) answer;
                m.put("reward", reward);
            }
            return answer;
        }, "share/article");

        s.on(r -> Store.ok("score", score(st.caller(r.token))), "user/score");
    }

    /** Adds the score and exp once per day per kind; the reward given, or null if already earned today. */
    static Map<String, Object> award(Store st, Map<String, Object> user, String kind, int score, int exp) {
        synchronized (st) {
            @SuppressWarnings("unchecked")
            Set<String> earned = (Set<String>) user.computeIfAbsent("scoreEarned", k -> new HashSet<String>());
            if (!earned.add(LocalDate.now() + "/" + kind))
                return null;
            user.put("score", score(user) + score);
            user.put("exp", (user.get("exp") instanceof Number ? ((Number) user.get("exp")).intValue() : 0) + exp);
        }
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("score", score);
        reward.put("exp", exp);
        return reward;
    }

    static int score(Map<String, Object> user) {
        Object v = user.get("score");
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }
}
