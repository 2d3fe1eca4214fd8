/*
 * Stand-in for the app's own HTTP API server: the server's messages to its users. The messages are
 * the seed's "messages" (a group message, "群发通知", goes to every user and names the articles it
 * gathers). "user/messages" lists them for a signed-in caller (Messages: id, text, createTime),
 * newest first, only those of the asked "type" when one is given; "user/groupMsg" answers one of
 * them by "msgId" as MixFeedBvo: its articles that are still published, with the message as the
 * clip (name, createTime).
 */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageHandlers {

    private MessageHandlers() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        List<Map<String, Object>> messages = AppHandlers.seedList("messages");
        messages.sort((a, b) -> Long.compare(Store.num(b.get("createTime")), Store.num(a.get("createTime"))));

        s.on(r -> {
            st.member(r.token);
            String type = r.p("type");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> m : messages) {
                if (type == null || type.equals(m.get("type"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String k : new String[] {"id", "text", "createTime"})
                        item.put(k, m.get(k));
                    items.add(item);
                }
            }
            Map<String, Object> answer = Store.ok("items", items);
            answer.put("next", "-1");
            return answer;
        }, "user/messages");

        s.on(r -> {
            Map<String, Object> message = null;
            for (Map<String, Object> m : messages)
                if (Store.str(m.get("id")).equals(r.p("msgId")))
                    message = m;
            if (message == null)
                throw new Store.Fail(Store.NOT_FOUND, "消息不存在");
            List<?> ids = (List<?>) message.getOrDefault("articleIds", new ArrayList<>());
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : st.feed(null))
                if (ids.contains(Store.str(a.get("id"))))
                    found.add(a);
            Map<String, Object> answer = AppHandlers.articlesPage(st, r, found);
            Map<String, Object> clip = new LinkedHashMap<>();
            clip.put("name", message.get("text"));
            clip.put("createTime", message.get("createTime"));
            answer.put("clip", clip);
            return answer;
        }, "user/groupMsg");
    }
}
