// Stands in for the app's API server (which can't be had): the gift and magic endpoints (the gift
// panel's catalogue, sending gifts and casting magic, the gifts received and sent, my magic and its
// upgrades), and the gifts and magic that a user's profile shows.
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;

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
import java.util.Random;

/**
 * Seeded from seed.json's "gifts" key: its "users" join the accounts; the gold gifts ("gift"),
 * jewel gifts ("jewelGift") and noble gifts ("noble_gift") with their price and charm; the magics
 * with their price, chance of success and effect; the magic each user starts with ("stock"), gifts
 * given before ("given", days_ago days ago) and the help page. A gift takes its price from the
 * sender's gold (the account's bill) or jewels, and is kept in State.gifts, from which the ranks,
 * the room's contribution and the gift lists read; so is a cast magic. Field names are those that
 * bean.Gift, bean.Magic, bean.MaigcUpLevel, domain.Gift_List and GoodsModelImpl read.
 */
class GiftApi {
    /** The code with which the gift panel and the magic upgrade answer too little gold or jewels. */
    static final String LOW_GIFT = "2002", LOW_UPGRADE = "2001", SELF_MAGIC = "2004";
    /** Experience a magic gains per upgrade bought, and a level's span of experience. */
    static final int UPGRADE_EXP = 10, LEVEL_SPAN = 100;

    static class Item {
        String _id, name, cover, position, send_msg_world, send_all_chatroom, limit_type, limit_value;
        int cost, charm;
        /** Magic: its chance in percent, inc or dec, what it changes, and the change per level. */
        int successRate = 100, step;
        String effect, type;
    }

    /** One user's magic of one kind. */
    static class Held {
        int level = 1, exp, num;
    }

    /** A gift given before the server started. */
    static class Given {
        String from, to, gift;
        int num, days_ago;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Given> given = new ArrayList<>();
        List<Item> gift = new ArrayList<>(), jewelGift = new ArrayList<>(), noble_gift = new ArrayList<>(),
                magic = new ArrayList<>();
        /** user id -> magic id -> how many the user holds */
        Map<String, Map<String, Integer>> stock = new HashMap<>();
        String magic_help = "";
        Map<String, String> pages = new HashMap<>();
    }

    private final ApiServer server;
    private final State s;
    private final Seed seed;
    private final Random random = new Random();
    /** user id -> magic id -> what the user holds of it */
    private final Map<String, Map<String, Held>> magics = new HashMap<>();
    /** user id -> jewels given away in gifts, taken from the balance that the wallet tells */
    private final Map<String, Long> jewelsGiven = new HashMap<>();
    /** What each recorded gift was, by the record. */
    private final Map<State.Gift, Item> giftOf = new HashMap<>();
    private final Map<State.Gift, Integer> countOf = new HashMap<>();

    GiftApi(ApiServer server) {
        this.server = server;
        s = server.state;
        seed = s.seed.gifts == null ? new Seed() : new Gson().fromJson(s.seed.gifts, Seed.class);
        for (User u : seed.users) {
            if (u.password != null) u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        seed.stock.forEach((user, kinds) -> kinds.forEach((magic, num) -> held(user, magic).num = num));
        for (List<Item> list : List.of(seed.gift, seed.jewelGift, seed.noble_gift, seed.magic)) {
            for (Item item : list) {
                s.images.put(item.cover, new State.Image("image/png", RoomApi.png(item.cover.hashCode() & 0xffffff)));
            }
        }
        s.seed.pages.putAll(seed.pages);
        for (Given given : seed.given) {
            Item g = find(seed.gift, given.gift);
            State.Gift record = record(s.user(given.from), s.user(given.to), null, null, (long) g.charm * given.num);
            record.at -= given.days_ago * State.DAY;
            giftOf.put(record, g);
            countOf.put(record, given.num);
        }
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/show.batch", this::catalogue);
        t.put("api/gift.send.to", this::send);
        t.put("api/magic.send.to", this::cast);
        t.put("api/gift.receive.list", r -> map("present", presents(r.user()._id, true)));
        t.put("api/gift.send.list", r -> map("present", presents(r.user()._id, false)));
        t.put("api/magic.list", r -> map("magics", magicsOf(r.user()), "magic_help", seed.magic_help));
        t.put("api/magic.upgrade", this::upgrade);
        ApiServer.Endpoint balance = t.get("api/my.balance");
        t.put("api/my.balance", r -> lessJewels(r, balance.handle(r)));
        for (String path : new String[]{"api/user.detail", "api/user.info"}) {
            ApiServer.Endpoint detail = t.get(path);
            t.put(path, r -> withGifts(detail.handle(r)));
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private Held held(String userId, String magicId) {
        return magics.computeIfAbsent(userId, k -> new LinkedHashMap<>()).computeIfAbsent(magicId, k -> new Held());
    }

    private static Item find(List<Item> list, String id) {
        for (Item item : list) {
            if (item._id.equals(id)) return item;
        }
        return null;
    }

    private User receiver(Request r) {
        User to = s.user(r.param("user_id"));
        if (to == null) throw refused("This user doesn't exist");
        return to;
    }

    private State.Gift record(User from, User to, String clan, String magic, long gold) {
        State.Gift g = new State.Gift();
        g.from = from._id;
        g.to = to._id;
        g.clan = State.empty(clan) ? null : clan;
        g.magic = magic;
        g.gold = gold;
        g.at = System.currentTimeMillis();
        s.gifts.add(g);
        return g;
    }

    // ---- the gift panel ----

    private Map<String, Object> gift(Item g) {
        return map("_id", g._id, "name", g.name, "cover", g.cover, "cost", g.cost, "charm", g.charm,
                "position", g.position, "send_msg_world", g.send_msg_world, "send_all_chatroom", g.send_all_chatroom,
                "limit_type", g.limit_type, "limit_value", g.limit_value);
    }

    private List<Object> gifts(List<Item> items) {
        List<Object> list = new ArrayList<>();
        for (Item g : items) list.add(gift(g));
        return list;
    }

    /** type names the lists wanted; vehicles are the store's. */
    @SuppressWarnings("unchecked")
    private Object catalogue(Request r) {
        User u = r.user();
        Map<String, Object> data = new LinkedHashMap<>();
        for (String type : String.valueOf(r.param("type")).split(",")) {
            switch (type) {
                case "gift":
                    data.put(type, gifts(seed.gift));
                    break;
                case "jewelGift":
                    data.put(type, gifts(seed.jewelGift));
                    break;
                case "noble_gift":
                    data.put(type, gifts(seed.noble_gift));
                    break;
                case "magic":
                    data.put(type, magicsOf(u));
                    break;
                case "vehicle":
                    data.put(type, ((Map<String, Object>) server.routes.get("api/vehicle.list").handle(r)).get("list"));
                    break;
                default:
                    break;
            }
        }
        return data;
    }

    // ---- gifts ----

    private long jewels(Request r) {
        return Long.parseLong(String.valueOf(((Map<?, ?>) server.routes.get("api/my.balance").handle(r)).get("jewelBalance")));
    }

    /**
     * num of the gift to user_id: a gold gift costs the sender's gold, a jewel gift jewels; both
     * give the receiver the gift's charm. scene_id is the room it is given in.
     */
    private Object send(Request r) {
        User u = r.user();
        User to = receiver(r);
        Item jewel = find(seed.jewelGift, r.param("gift_id"));
        Item g = jewel != null ? jewel : find(seed.gift, r.param("gift_id"));
        if (g == null) g = find(seed.noble_gift, r.param("gift_id"));
        if (g == null) throw refused("No such gift");
        int num = number(r.param("num"), 0);
        if (num <= 0) throw refused("Choose how many to give");
        long price = (long) g.cost * num;
        if (jewel != null) {
            if (jewels(r) < price) throw new Refused(LOW_GIFT, "Not enough jewels");
            jewelsGiven.merge(u._id, price, Long::sum);
        } else {
            if (ShopApi.gold(u) < price) throw new Refused(LOW_GIFT, "Not enough gold");
            u.bill = String.valueOf(ShopApi.gold(u) - price);
        }
        State.Gift record = record(u, to, "chatroom".equals(r.param("scene_type")) ? r.param("scene_id") : null, null,
                (long) g.charm * num);
        giftOf.put(record, g);
        countOf.put(record, num);
        return map("balance", u.bill);
    }

    /** The gifts that the user received (or gave), one row per gift with how many. */
    private List<Object> presents(String userId, boolean received) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (State.Gift record : s.gifts) {
            Item g = giftOf.get(record);
            if (g == null || !userId.equals(received ? record.to : record.from)) continue;
            Map<String, Object> row = rows.computeIfAbsent(g._id, id -> map("_id", g._id, "name", g.name,
                    "cover", g.cover, "count", 0));
            row.put("count", (Integer) row.get("count") + countOf.get(record));
        }
        return new ArrayList<>(rows.values());
    }

    /** The wallet's jewels less those given away, signed again as utils.DeviceUtils checks it. */
    @SuppressWarnings("unchecked")
    private Object lessJewels(Request r, Object reply) {
        Map<String, Object> m = (Map<String, Object>) reply;
        String gold = String.valueOf(m.get("balance"));
        String jewels = String.valueOf(Long.parseLong(String.valueOf(m.get("jewelBalance")))
                - jewelsGiven.getOrDefault(r.user()._id, 0L));
        m.put("jewelBalance", jewels);
        m.put("sign", State.md5(gold + jewels + s.seed.secret));
        return m;
    }

    /** A user's details with the gifts received and given and the magic, for the profile. */
    @SuppressWarnings("unchecked")
    private Object withGifts(Object reply) {
        Map<String, Object> d = (Map<String, Object>) reply;
        String id = String.valueOf(d.get("_id"));
        d.put("gift_receive", presents(id, true));
        d.put("gift_send", presents(id, false));
        User u = s.user(id);
        if (u != null) d.put("user_magic", magicsOf(u));
        return d;
    }

    // ---- magic ----

    private static int levelOf(int exp) {
        return exp / LEVEL_SPAN + 1;
    }

    private static int effect(Item m, int level) {
        return m.step * level;
    }

    private Map<String, Object> magic(Item m, Held h) {
        return map("_id", m._id, "name", m.name, "cover", m.cover, "cost", String.valueOf(m.cost),
                "successRate", String.valueOf(m.successRate), "num", h.num, "magic_level", h.level,
                "now_exp", String.valueOf(h.exp), "level_exp", String.valueOf((h.level - 1) * LEVEL_SPAN),
                "all_exp", String.valueOf(h.level * LEVEL_SPAN), "info", info(m, h.level),
                "level_up_info", "+" + UPGRADE_EXP + " EXP each", "current_effect", String.valueOf(effect(m, h.level)),
                "next_effect", String.valueOf(effect(m, h.level + 1)));
    }

    private static String info(Item m, int level) {
        return m.name + ": " + m.effect + " " + m.type + " " + effect(m, level);
    }

    private List<Object> magicsOf(User u) {
        List<Object> list = new ArrayList<>();
        for (Item m : seed.magic) list.add(magic(m, held(u._id, m._id)));
        return list;
    }

    /**
     * Casts magic_id on user_id: one that the caster holds, or else one bought at its price. It
     * works by its chance; in a room (chatroom_id) a mute or a kick holds there for its seconds.
     */
    private Object cast(Request r) {
        User u = r.user();
        User to = receiver(r);
        if (to._id.equals(u._id)) throw new Refused(SELF_MAGIC, "You can't cast magic on yourself");
        Item m = find(seed.magic, r.param("magic_id"));
        if (m == null) throw refused("No such magic");
        Held h = held(u._id, m._id);
        if (h.num > 0) {
            h.num--;
        } else {
            if (ShopApi.gold(u) < m.cost) throw new Refused(LOW_GIFT, "Not enough gold");
            u.bill = String.valueOf(ShopApi.gold(u) - m.cost);
        }
        String room = r.param("chatroom_id");
        record(u, to, room, m._id, m.cost);
        boolean works = random.nextInt(100) < m.successRate;
        int value = effect(m, h.level);
        if (works && !State.empty(room) && ("banned_talk".equals(m.type) || "kicked".equals(m.type))) {
            RoomApi.Room in = server.rooms.room(room);
            long end = System.currentTimeMillis() + value * 1000L;
            if ("kicked".equals(m.type)) {
                in.kicked.put(to._id, end);
                RongIMClient.getInstance().kickChatRoomUser(room, to._id, end);
            } else {
                in.muted.put(to._id, end);
                RongIMClient.getInstance().banChatRoomUser(room, to._id, end);
            }
        }
        return map("effect", m.effect, "type", m.type, "value", String.valueOf(value), "result", works ? "success" : "fail");
    }

    /** Buys num of the magic at its price, each adding experience, which makes its level. */
    private Object upgrade(Request r) {
        User u = r.user();
        Item m = find(seed.magic, r.param("_id"));
        if (m == null) throw refused("No such magic");
        int num = number(r.param("num"), 0);
        if (num <= 0) throw refused("Choose how many to buy");
        Held h = held(u._id, m._id);
        long price = (long) m.cost * num;
        if (ShopApi.gold(u) < price) throw new Refused(LOW_UPGRADE, "Not enough gold");
        u.bill = String.valueOf(ShopApi.gold(u) - price);
        h.num += num;
        h.exp += num * UPGRADE_EXP;
        h.level = levelOf(h.exp);
        return map("_id", m._id, "level", h.level, "exp", String.valueOf(h.exp), "num", h.num,
                "level_exp", String.valueOf((h.level - 1) * LEVEL_SPAN), "level_exp_end", String.valueOf(h.level * LEVEL_SPAN),
                "upgrade_exp", "+" + num * UPGRADE_EXP, "info", info(m, h.level), "crit_rate", 0,
                "current_effect", String.valueOf(effect(m, h.level)), "next_effect", String.valueOf(effect(m, h.level + 1)));
    }
}
