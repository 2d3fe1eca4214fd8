/*
 * Stand-in for the app's own HTTP API server: the server's messages to its users. The messages are
 * the store's, from the seed's "messages" (a group message, "群发通知", goes to every user and names the
 * articles it gathers). "user/messages" lists them for a signed-in caller (Messages: id, text, createTime),
 * newest first, only those of the asked "type" when one is given; "user/groupMsg" answers one of
 * them by "msgId" as MixFeedBvo: a page of its articles that are still published (20 from the
 * offset "next"), with the message as the clip (name, createTime).
 * The chat groups are the seed's "groups" (id, name, icon, members by user id), joined in memory:
 * "discover/discover" answers DiscoverDiscover (the groups that have members, then all groups),
 * "discover/myGroups" the caller's groups and the others (DiscoverMyGroups), "discover/groups"
 * all of them, "discover/users" the members of the group that "type" names (DiscoverUsers, paged),
 * "discover/nearbyUser" nobody (no location fix), and "mp/apply" adds the caller to "groupId".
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
        List<Map<String, Object>> messages = st.messages;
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

        List<Map<String, Object>> groups = AppHandlers.seedList("groups");
        s.on(r -> {
            List<Map<String, Object>> withUsers = new ArrayList<>();
            for (Map<String, Object> g : groups)
                if (!members(g).isEmpty())
                    withUsers.add(groupView(g));
            Map<String, Object> answer = Store.ok("groupWithUsers", withUsers);
            answer.put("groups", Store.ok("items", groupViews(groups, null, true)));
            return answer;
        }, "discover/discover");

        // Somebody not signed in (or a device user) is in no group yet.
        s.on(r -> {
            String me = Store.str(AppHandlers.viewer(st, r));
            Map<String, Object> answer = Store.ok("myGroup", groupViews(groups, me, true));
            answer.put("recommendGroup", groupViews(groups, me, false));
            return answer;
        }, "discover/myGroups");

        s.on(r -> Store.ok("items", groupViews(groups, null, true)), "discover/groups");

        s.on(r -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> g : groups)
                if (Store.str(g.get("id")).equals(r.p("type")))
                    for (Object id : members(g))
                        users.add(discoverUser(st.user(Store.str(id))));
            AppHandlers.Page p = AppHandlers.slice(users, r);
            Map<String, Object> answer = Store.ok("items", p.items);
            answer.put("next", p.next);
            return answer;
        }, "discover/users");

        s.on(r -> {
            Map<String, Object> answer = Store.ok("items", new ArrayList<>());
            answer.put("next", "-1");
            return answer;
        }, "discover/nearbyUser");

        s.on(r -> {
            String me = Store.str(st.member(r.token).get("userId"));
            for (Map<String, Object> g : groups)
                if (Store.str(g.get("id")).equals(r.p("groupId"))) {
                    synchronized (g) {
                        if (!members(g).contains(me))
                            members(g).add(me);
                    }
                    return Store.ok();
                }
            throw new Store.Fail(Store.NOT_FOUND, "群组不存在");
        }, "mp/apply");
    }

    @SuppressWarnings("unchecked")
    static List<Object> members(Map<String, Object> group) {
        return (List<Object>) group.computeIfAbsent("members", k -> new ArrayList<>());
    }

    static Map<String, Object> groupView(Map<String, Object> g) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "name", "icon"})
            m.put(k, g.getOrDefault(k, ""));
        return m;
    }

    /** The groups that userId is in (mine true) or not in; with no user, all of them. */
    static List<Map<String, Object>> groupViews(List<Map<String, Object>> groups, String userId, boolean mine) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : groups)
            if (userId == null || members(g).contains(userId) == mine)
                out.add(groupView(g));
        return out;
    }

    /** A user as DiscoverUser reads it: its role title and self-description as title and content. */
    static Map<String, Object> discoverUser(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.get("userId"));
        m.put("name", u.get("name"));
        m.put("avatar", u.getOrDefault("avatar", ""));
        m.put("title", u.getOrDefault("roleTitle", ""));
        m.put("content", u.getOrDefault("desc", ""));
        m.put("addr", u.getOrDefault("addr", ""));
        return m;
    }
}
