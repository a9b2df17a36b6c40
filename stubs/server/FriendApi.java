// Stands in for the app's API server (which can't be had): friends and friend requests, follows,
// the blacklist, quick reports of a user, and the friends found by Facebook id or phone number.
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;
import static server.ApiServer.required;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.ApiServer.Refused;
import server.ApiServer.Reply;
import server.ApiServer.Request;
import server.State.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seeded from seed.json's "friends" key: users (who join the accounts), their rooms, pairs of friends, friend
 * requests and blocks as [from, to], and the customer-service accounts. Field names are those that
 * bean.Friend, domain.MyBlackList, bean.UserDetail and the request classes read and send. Each
 * friend request and answer goes to the other user through the IM cloud as a ui.message.TokFriendMsg.
 */
class FriendApi {
    /** The app answers this code with its own text: customer service can't be blocked. */
    static final String SERVICE = "2005";
    private static final String FRIEND_MESSAGE = "SPD:FriendMsg";
    private static final int PAGE = 20;

    static class Seed {
        List<User> users = new ArrayList<>();
        List<RoomApi.Room> rooms = new ArrayList<>();
        List<String[]> friends = new ArrayList<>(), requests = new ArrayList<>(), blocks = new ArrayList<>();
        Set<String> service = new LinkedHashSet<>();
    }

    private final ApiServer server;
    private final State s;
    private final Set<String> service;
    /** user id -> friends, requests the user received (sender ids, oldest first), follows, blocks */
    private final Map<String, Set<String>> friends = new HashMap<>(), requests = new HashMap<>(),
            follows = new HashMap<>(), blocks = new HashMap<>();
    /** Quick reports from a chat or a profile: reporter, reported user and time. */
    final List<Map<String, Object>> reports = new ArrayList<>();

    FriendApi(ApiServer server) {
        this.server = server;
        s = server.state;
        Seed seed = s.seed.friends == null ? new Seed() : new Gson().fromJson(s.seed.friends, Seed.class);
        for (User u : seed.users) {
            if (u.password != null) u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        for (RoomApi.Room room : seed.rooms) server.rooms.rooms.put(room._id, room);
        for (String[] pair : seed.friends) befriend(pair[0], pair[1]);
        for (String[] pair : seed.requests) set(requests, pair[1]).add(pair[0]);
        for (String[] pair : seed.blocks) set(blocks, pair[0]).add(pair[1]);
        service = seed.service;
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/friend", r -> r.param("to") != null ? change(r) : list(r));
        t.put("api/friend/facebook", r -> found(r, "fb_ids", null, u -> Arrays.asList(u.platforms.get("facebook"))));
        t.put("api/friend/contact", r -> found(r, "phone_list", "mobile",
                u -> u.mobile == null ? Arrays.asList() : Arrays.asList(u.mobile, "0" + u.mobile, u.lac + u.mobile)));
        t.put("api/user.list", this::users);
        t.put("api/blacklist", r -> map("users", blacklist(r.user())));
        t.put("api/blacklist.add", this::block);
        t.put("api/blacklist.remove", r -> unblock(r.user(), Arrays.asList(required(r, "user_id"))));
        t.put("api/blacklist.remove.batch", r -> unblock(r.user(), Arrays.asList(required(r, "user_ids").split(","))));
        t.put("api/favorite.add", r -> follow(r, true));
        t.put("api/favorite.remove", r -> follow(r, false));
        for (String path : new String[]{"api/user.detail", "api/user.info"}) {
            ApiServer.Endpoint detail = t.get(path);
            t.put(path, r -> relations(r, detail.handle(r)));
        }
        ApiServer.Endpoint report = t.get("api/report");
        t.put("api/report", r -> r.param("report_type") == null ? report(r) : report.handle(r));
    }

    private static Set<String> set(Map<String, Set<String>> map, String userId) {
        return map.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private boolean areFriends(String a, String b) {
        return set(friends, a).contains(b);
    }

    private boolean blocked(String by, String userId) {
        return set(blocks, by).contains(userId);
    }

    private void befriend(String a, String b) {
        set(friends, a).add(b);
        set(friends, b).add(a);
    }

    /** Another user, never the one asking. */
    private User other(User me, String id) {
        User u = s.user(id);
        if (u == null) throw refused("This user doesn't exist");
        if (u == me) throw refused("You can't do this to yourself");
        return u;
    }

    /** A user as bean.Friend reads one, with the room where the user has a place. */
    private Map<String, Object> friend(User me, User u) {
        Map<String, Object> f = map("_id", u._id, "user_id", u._id, "nick_name", u.nick_name, "avatar", u.avatar,
                "gender", u.gender, "age", s.person(u).get("age"), "lang", u.lang, "level", u.level,
                "online", u.online, "is_friend", areFriends(me._id, u._id));
        if (server.rooms != null) {
            for (RoomApi.Room room : server.rooms.rooms.values()) {
                if (!"tourist".equals(RoomApi.position(room, u._id))) {
                    f.put("clan_id", room._id);
                    f.put("clan_name", room.name);
                    break;
                }
            }
        }
        return f;
    }

    /** type list: my friends; to_me: requests I received; from_me: requests I sent. Pages from 0. */
    private Object list(Request r) {
        User me = r.user();
        List<String> ids = new ArrayList<>();
        String type = required(r, "type");
        if ("list".equals(type)) {
            ids.addAll(set(friends, me._id));
        } else if ("to_me".equals(type)) {
            ids.addAll(set(requests, me._id));
        } else if ("from_me".equals(type)) {
            for (Map.Entry<String, Set<String>> e : requests.entrySet()) {
                if (e.getValue().contains(me._id)) ids.add(e.getKey());
            }
        } else {
            throw refused("Unknown list " + type);
        }
        int page = r.param("page") == null ? 0 : Integer.parseInt(r.param("page"));
        List<Object> list = new ArrayList<>();
        for (int i = page * PAGE; i < Math.min(ids.size(), (page + 1) * PAGE); i++) {
            User u = s.user(ids.get(i));
            if (u != null) list.add(friend(me, u));
        }
        return map("list", list);
    }

    /** A request, its answer (accept, refuse, request_delete) or the end of a friendship (delete). */
    private Object change(Request r) {
        User me = r.user();
        String type = required(r, "type");
        if ("request_delete".equals(type) && State.empty(r.param("to"))) {
            set(requests, me._id).clear();
            return null;
        }
        User u = other(me, required(r, "to"));
        switch (type) {
            case "request":
                if (areFriends(me._id, u._id)) throw refused("You are already friends");
                if (blocked(me._id, u._id) || blocked(u._id, me._id)) throw refused("You can't add this user");
                if (set(requests, me._id).remove(u._id)) {
                    befriend(me._id, u._id);
                    notify(me, u, "accept");
                } else if (set(requests, u._id).add(me._id)) {
                    notify(me, u, "request");
                }
                return null;
            case "accept":
            case "refuse":
            case "request_delete":
                if (!set(requests, me._id).remove(u._id)) throw refused("This user didn't ask to be your friend");
                if ("accept".equals(type)) befriend(me._id, u._id);
                if (!"request_delete".equals(type)) notify(me, u, type);
                return null;
            case "delete":
                if (!set(friends, me._id).remove(u._id)) throw refused("You are not friends");
                set(friends, u._id).remove(me._id);
                return null;
            default:
                throw refused("Unknown action " + type);
        }
    }

    /** The friend notice from one user to another, with the sender attached as the app reads it. */
    private void notify(User from, User to, String type) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        JsonObject user = new JsonObject();
        user.addProperty("id", from._id);
        user.addProperty("name", from.nick_name);
        body.add("user", user);
        try {
            io.rong.imlib.RongIMClient.getInstance().publishPrivateMessage(from._id, to._id, FRIEND_MESSAGE, body.toString());
        } catch (ReflectiveOperationException | RuntimeException e) {
            State.LOG.log(java.util.logging.Level.WARNING, "friend notice not delivered", e);
        }
    }

    /**
     * The users with a Facebook id or phone number among the comma-separated ones sent; a number
     * may come with its calling code (with or without "+") or with a leading 0. With echo, each
     * user carries under that name the value that found them, as it was sent.
     */
    private Object found(Request r, String param, String echo, java.util.function.Function<User, List<String>> keys) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        for (String value : new LinkedHashSet<>(Arrays.asList(required(r, param).split(",")))) {
            for (User u : new ArrayList<>(s.users.values())) {
                if (u != me && keys.apply(u).contains(value.trim().replaceFirst("^\\+", "")) && s.user(u._id) != null) {
                    Map<String, Object> f = friend(me, u);
                    if (echo != null) f.put(echo, value);
                    list.add(f);
                }
            }
        }
        return map("list", list);
    }

    /** The users of a JSON array of ids, as the IM shows a conversation's partner. */
    private Object users(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        if (!State.empty(r.param("user_ids"))) {
            for (JsonElement id : JsonParser.parseString(r.param("user_ids")).getAsJsonArray()) {
                User u = s.user(id.getAsString());
                if (u != null) list.add(map("_id", u._id, "nick_name", u.nick_name, "avatar", u.avatar));
            }
        }
        return map("users", list);
    }

    private List<Object> blacklist(User me) {
        List<Object> list = new ArrayList<>();
        for (String id : set(blocks, me._id)) {
            User u = s.user(id);
            if (u != null) {
                String age = (String) s.person(u).get("age");
                list.add(map("_id", u._id, "nick_name", u.nick_name, "avatar", u.avatar, "gender", u.gender,
                        "age", age == null ? 0 : Integer.parseInt(age), "personal_desc", ""));
            }
        }
        return list;
    }

    /** Blocking ends the friendship, the follow and any request between the two. */
    private Object block(Request r) {
        User me = r.user();
        User u = other(me, required(r, "user_id"));
        if (service.contains(u._id)) throw new Refused(SERVICE, "Customer service can't be blocked");
        if (!set(blocks, me._id).add(u._id)) throw refused("This user is already on your blacklist");
        set(friends, me._id).remove(u._id);
        set(friends, u._id).remove(me._id);
        set(follows, me._id).remove(u._id);
        set(requests, me._id).remove(u._id);
        set(requests, u._id).remove(me._id);
        return new Reply("Added to your blacklist", null);
    }

    private Object unblock(User me, List<String> ids) {
        for (String id : ids) {
            if (!set(blocks, me._id).contains(id.trim())) throw refused("This user is not on your blacklist");
        }
        for (String id : ids) set(blocks, me._id).remove(id.trim());
        return new Reply("Removed from your blacklist", null);
    }

    private Object follow(Request r, boolean add) {
        User me = r.user();
        User u = other(me, required(r, "user_id"));
        if (add && blocked(u._id, me._id)) throw refused("You can't follow this user");
        if (add ? !set(follows, me._id).add(u._id) : !set(follows, me._id).remove(u._id)) {
            throw refused(add ? "You already follow this user" : "You don't follow this user");
        }
        return new Reply(add ? "Followed" : "Unfollowed", null);
    }

    /** A user's details with what the asking user is to them. */
    @SuppressWarnings("unchecked")
    private Object relations(Request r, Object detail) {
        Map<String, Object> d = (Map<String, Object>) detail;
        String me = r.user()._id, id = r.param("user_id");
        d.put("is_friend", areFriends(me, id));
        d.put("is_favorite", set(follows, me).contains(id));
        d.put("is_block", blocked(me, id));
        d.put("is_blocked", blocked(id, me));
        d.put("is_service", service.contains(id));
        return d;
    }

    /** The report a chat or a profile sends with only the user. */
    private Object report(Request r) {
        User me = r.user();
        User u = other(me, required(r, "user_id"));
        reports.add(map("user_id", me._id, "target", u._id, "time", System.currentTimeMillis()));
        return new Reply("Thank you, we will look into your report", null);
    }
}
