// Stands in for the app's API server (which can't be had): calls, random voice/video matches, paid
// companions and the chat's mini-games.
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;
import static server.ApiServer.required;

import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;

import server.ApiServer.Refused;
import server.ApiServer.Request;
import server.State.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Seeded from seed.json's "call" key: users (who join the accounts), whose voice and video calls
 * are off, the call prices, the companion request's cost, the mini-games and their page. What the other side
 * learns goes to it through the IM, as the real server's messages do: TalkMatchMsg for a match,
 * RongGameMessage ("SPD:game") for a game invitation and its answers.
 */
class CallApi {
    /** The code with which a companion request answers too little gold (HotChatFragment). */
    static final String LOW_GOLD = "2003", AUDIO_OFF = "2008", VIDEO_OFF = "2009";
    /** How long a game invitation stands. */
    static final long INVITE_MILLIS = 30000;

    static class Game {
        String gameId, gameName, gameHeat, gamePicUrl, gameUrl, gameColor;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<String> audio_off = new ArrayList<>(), video_off = new ArrayList<>();
        int audio_pay, video_pay, companion_cost;
        List<Game> games = new ArrayList<>();
        Map<String, String> pages = new HashMap<>();
    }

    /** A user's call switches and prices (my.avpay). */
    static class Calls {
        boolean audio = true, video = true;
        int audioPay, videoPay;
    }

    /** A paid-companion request: its sender wants a call of this type from someone of this gender. */
    static class Order {
        String accomp_id, sender, type, gender, taker;
        long created;
        boolean ended;
    }

    /** A game invitation or a game under way, between from (who invited) and to. */
    static class Invite {
        String from, to, rid, root;
        Game game;
        long sent;
    }

    private final State s;
    private final Seed seed;
    private final Map<String, Calls> calls = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    /** type -> the user waiting for a random match of that type */
    private final Map<String, String> waiting = new HashMap<>();
    /** user -> partner of a match */
    private final Map<String, String> matched = new HashMap<>();
    /** "from:to" -> the pending invitation */
    private final Map<String, Invite> invites = new HashMap<>();
    private final Map<String, Invite> games = new HashMap<>();
    private int nextOrder = 1;

    CallApi(ApiServer server) {
        s = server.state;
        seed = s.seed.call == null ? new Seed() : new Gson().fromJson(s.seed.call, Seed.class);
        for (User u : seed.users) {
            if (u.password != null) u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        s.seed.pages.putAll(seed.pages);
        for (String id : seed.audio_off) calls(id).audio = false;
        for (String id : seed.video_off) calls(id).video = false;
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/my.avpay", this::avpay);
        ApiServer.Endpoint info = t.get("api/my.info");
        t.put("api/my.info", r -> withCalls(info.handle(r), r.user()._id, true));
        ApiServer.Endpoint detail = t.get("api/user.detail");
        t.put("api/user.detail", r -> withCalls(detail.handle(r), r.param("user_id"), false));
        t.put("api/accompany.create", this::createOrder);
        t.put("api/accompany.list", this::listOrders);
        t.put("api/accompany.rob", this::takeOrder);
        t.put("api/accompany.heartbeat", r -> {
            if (current(r.user()) == null) throw refused("The call request has ended");
            return null;
        });
        t.put("api/accompany.ending", r -> {
            Order o = current(r.user());
            if (o == null) throw refused("The call request has ended");
            o.ended = true;
            return map("sec", r.param("sec"));
        });
        t.put("api/talk.match", this::match);
        t.put("api/talk.match.end", r -> {
            endMatch(r.user()._id);
            return null;
        });
        t.put("api/hot.game", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Game g : seed.games) list.add(game(g, r.root));
            return map("list", list);
        });
        t.put("api/game.invite", this::invite);
        t.put("api/game.result", r -> {
            User me = r.user();
            Invite g = games.get(required(r, "rid"));
            if (g == null || !(me._id.equals(g.from) || me._id.equals(g.to))) throw refused("No such game");
            return map("rid", g.rid, "my_chengji", r.param("my_chengji"), "fighter_chengji", r.param("fighter_chengji"));
        });
    }

    private Calls calls(String userId) {
        return calls.computeIfAbsent(userId, k -> {
            Calls c = new Calls();
            c.audioPay = seed.audio_pay;
            c.videoPay = seed.video_pay;
            return c;
        });
    }

    @SuppressWarnings("unchecked")
    private Object withCalls(Object reply, String userId, boolean prices) {
        if (reply instanceof Map && userId != null) {
            Calls c = calls(userId);
            Map<String, Object> m = (Map<String, Object>) reply;
            m.put("audio_enable", String.valueOf(c.audio));
            m.put("video_enable", String.valueOf(c.video));
            if (prices) {
                m.put("audio_pay", String.valueOf(c.audioPay));
                m.put("video_pay", String.valueOf(c.videoPay));
            }
        }
        return reply;
    }

    /** Turns my calls on or off at the prices given. */
    private Object avpay(Request r) {
        Calls c = calls(r.user()._id);
        try {
            int audioPay = Integer.parseInt(required(r, "audio_pay")), videoPay = Integer.parseInt(required(r, "video_pay"));
            if (audioPay < 0 || videoPay < 0) throw new NumberFormatException();
            c.audioPay = audioPay;
            c.videoPay = videoPay;
        } catch (NumberFormatException e) {
            throw refused("A price is a whole number of gold");
        }
        c.audio = Boolean.parseBoolean(required(r, "audio_enable"));
        c.video = Boolean.parseBoolean(required(r, "video_enable"));
        return withCalls(new LinkedHashMap<String, Object>(), r.user()._id, true);
    }

    /** A request costs its price at once; the sender must take calls of its type. */
    private Object createOrder(Request r) {
        User u = r.user();
        String type = required(r, "type"), gender = required(r, "gender");
        if (!type.equals("audio") && !type.equals("video")) throw refused("Unknown call type");
        if (type.equals("audio") && !calls(u._id).audio) throw new Refused(AUDIO_OFF, "Turn on voice calls first");
        if (type.equals("video") && !calls(u._id).video) throw new Refused(VIDEO_OFF, "Turn on video calls first");
        if (ShopApi.gold(u) < seed.companion_cost) throw new Refused(LOW_GOLD, "Not enough gold");
        u.bill = String.valueOf(ShopApi.gold(u) - seed.companion_cost);
        Order o = new Order();
        o.accomp_id = String.valueOf(nextOrder++);
        o.sender = u._id;
        o.type = type;
        o.gender = gender;
        o.created = System.currentTimeMillis();
        orders.add(o);
        return map("accompany", order(o), "balance", u.bill);
    }

    private static Map<String, Object> order(Order o) {
        return map("accomp_id", o.accomp_id, "sender", o.sender, "type", o.type, "create_time", String.valueOf(o.created));
    }

    /** The open requests that want someone of the gender asked for. */
    private Object listOrders(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.taker == null && o.gender.equals(r.param("gender"))) list.add(order(o));
        }
        return map("accompany", list);
    }

    /** Takes the oldest open request of the type that wants someone of my gender. */
    private Object takeOrder(Request r) {
        User u = r.user();
        String type = required(r, "type");
        for (Order o : orders) {
            if (o.taker == null && o.type.equals(type) && o.gender.equals(u.gender) && !o.sender.equals(u._id)) {
                o.taker = u._id;
                return order(o);
            }
        }
        throw refused("No one is waiting for a call now");
    }

    /** The request I took and still talk on. */
    private Order current(User u) {
        for (Order o : orders) {
            if (u._id.equals(o.taker) && !o.ended) return o;
        }
        return null;
    }

    /** Pairs me with whoever waits for the same type, or lets me wait. */
    private Object match(Request r) {
        User u = r.user();
        String type = required(r, "type");
        if (!type.equals("audio") && !type.equals("video")) throw refused("Unknown call type");
        endMatch(u._id);
        String other = waiting.remove(type);
        if (other == null) {
            waiting.put(type, u._id);
            return null;
        }
        matched.put(u._id, other);
        matched.put(other, u._id);
        talk(other, u._id, "success");
        talk(u._id, other, "success");
        return null;
    }

    /** Stops my waiting or my match; the partner hears that it ended. */
    private void endMatch(String me) {
        waiting.values().remove(me);
        String partner = matched.remove(me);
        if (partner != null) {
            matched.remove(partner);
            talk(me, partner, "end");
        }
    }

    private static void talk(String from, String to, String status) {
        publish(from, to, "SPD:TalkMatchMsg", map("status", status, "userId", from));
    }

    private static void publish(String from, String to, String type, Map<String, Object> body) {
        try {
            RongIMClient.getInstance().publishPrivateMessage(from, to, type, new Gson().toJson(body));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * id is the game, type what is done, inviteId the other user: "invite" and "cancel" come from
     * who invites, "agree" and "refuse" from who is invited, "expire" from either.
     */
    private Object invite(Request r) {
        User me = r.user();
        String action = required(r, "type");
        User other = s.user(required(r, "inviteId"));
        if (other == null || other == me) throw refused("This user can't play with you");
        long now = System.currentTimeMillis();
        switch (action) {
            case "invite": {
                Game game = null;
                for (Game g : seed.games) if (g.gameId.equals(r.param("id"))) game = g;
                if (game == null) throw refused("No such game");
                Invite i = new Invite();
                i.from = me._id;
                i.to = other._id;
                i.game = game;
                i.sent = now;
                invites.put(i.from + ":" + i.to, i);
                i.root = r.root;
                gameMessage(i, me, other, "invite");
                return map("time", INVITE_MILLIS);
            }
            case "cancel":
                gameMessage(pending(me, other), me, other, "cancel");
                return null;
            case "refuse":
                gameMessage(pending(other, me), me, other, "refuse");
                return null;
            case "agree": {
                Invite i = pending(other, me);
                i.rid = UUID.randomUUID().toString();
                games.put(i.rid, i);
                gameMessage(i, me, other, "success");
                gameMessage(i, other, me, "success");
                return null;
            }
            case "expire": {
                Invite i = invites.remove(me._id + ":" + other._id);
                if (i == null) i = invites.remove(other._id + ":" + me._id);
                if (i != null) gameMessage(i, me, other, "expire");
                return null;
            }
            default:
                throw refused("Unknown game action");
        }
    }

    /** The standing invitation from one user to another, which an answer ends. */
    private Invite pending(User from, User to) {
        Invite i = invites.remove(from._id + ":" + to._id);
        if (i == null || System.currentTimeMillis() - i.sent >= INVITE_MILLIS) {
            throw refused("The invitation is no longer open");
        }
        return i;
    }

    private void gameMessage(Invite i, User from, User to, String type) {
        Map<String, Object> m = game(i.game, i.root);
        m.remove("gameHeat");
        m.remove("gameColor");
        m.putAll(map("type", type, "sendTime", String.valueOf(i.sent),
                "gameExpireTime", String.valueOf(i.sent + INVITE_MILLIS), "uId", from._id, "name", from.nick_name,
                "icon", from.avatar == null ? "" : from.avatar));
        if (i.rid != null) m.put("rid", i.rid);
        publish(from._id, to._id, "SPD:game", m);
    }

    /** A game as bean.Game reads it; its page is one of the seed's web pages. */
    private static Map<String, Object> game(Game g, String root) {
        return map("gameId", g.gameId, "gameName", g.gameName, "gameHeat", g.gameHeat, "gamePicUrl", g.gamePicUrl,
                "gameUrl", root + "h5/" + g.gameUrl, "gameColor", g.gameColor);
    }
}
