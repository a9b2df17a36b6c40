// Stands in for the app's API server (which can't be had): the wallet and shop endpoints (balances,
// Google Play recharges and their offers, bills, withdrawals, agent records, VIP and its welfare,
// nobility, vehicles, special ids, room locks and room skins).
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import server.ApiServer.Refused;
import server.ApiServer.Request;
import server.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Seeded from seed.json's "shop" key: the Play products (gold per sku, VIP days per sku), the
 * recharge offers, the goods and their prices, the noble tiers, jewels, agent records, users and
 * rooms (who join the accounts and rooms), and the help pages served under h5/. The gold balance
 * is the account's bill; each change made here is kept as a bill. Field names are those that
 * model.impl.PayModel, GoodsModelImpl, UserModel, the request classes and the screens send and read.
 */
class ShopApi {
    /** Codes with which each screen answers too little gold. */
    static final String LOW_VEHICLE = "203", LOW_SPECIAL = "2003", LOW_ROOM = "202";
    private static final int PAGE = 20;

    static class Offer {
        int first_days, limit_total, limit_left, limit_days;
        String onoff;
    }

    static class Goods {
        String _id, name, image, icon_active, icon_inactive, desc, activity;
        int price, renew_price, day, grade, type, noble_value;
    }

    static class Seed {
        Map<String, Integer> gold = new HashMap<>(), vip_days = new HashMap<>();
        Offer offer = new Offer();
        int vip_award;
        String vip_vehicle;
        List<Goods> vehicles = new ArrayList<>(), special_nums = new ArrayList<>(), locks = new ArrayList<>(),
                skins = new ArrayList<>(), nobles = new ArrayList<>(), privileges = new ArrayList<>();
        Map<String, Long> jewels = new HashMap<>();
        /** agent id -> the recharges the agent made for users */
        Map<String, List<Map<String, Object>>> agent_records = new HashMap<>();
        JsonObject config;
        Map<String, String> pages = new HashMap<>();
        List<User> users = new ArrayList<>();
        List<RoomApi.Room> rooms = new ArrayList<>();
    }

    /** What one user holds: a thing id -> until when, in millis. */
    static class Owned {
        final Map<String, Long> vehicles = new LinkedHashMap<>();
        String driving, specialNum;
        long specialUntil, vipUntil, sevenVipUntil, welfareDay = -1;
        long recharged, rechargedToday, rechargeDay = -1, consumed;
        int recharges;
        final List<Map<String, Object>> bills = new ArrayList<>();
    }

    private final State s;
    private final Seed seed;
    private final RoomApi rooms;
    private final Map<String, Owned> owned = new HashMap<>();
    /** prepay order id -> the user who asked for it */
    private final Map<String, String> orders = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    /** room id -> skin id -> until when */
    private final Map<String, Map<String, Long>> roomSkins = new HashMap<>();
    private final long offerStart = System.currentTimeMillis();

    ShopApi(ApiServer server) {
        s = server.state;
        rooms = server.rooms;
        seed = s.seed.shop == null ? new Seed() : new Gson().fromJson(s.seed.shop, Seed.class);
        for (User u : seed.users) {
            if (u.password != null) u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        for (RoomApi.Room room : seed.rooms) rooms.rooms.put(room._id, room);
        s.seed.pages.putAll(seed.pages);
        Map<String, ApiServer.Endpoint> t = server.routes;
        ApiServer.Endpoint info = t.get("api/my.info");
        t.put("api/my.info", r -> mine(r.user(), info.handle(r)));
        ApiServer.Endpoint config = t.get("api/sys.config");
        t.put("api/sys.config", r -> withConfig(config.handle(r)));
        t.put("api/my.balance", r -> balance(r.user()));
        t.put("api/bill.recharge.activity", r -> offers(r.user()));
        t.put("api/bill.google.preorder", this::preorder);
        t.put("api/bill.google.check", this::check);
        t.put("api/bill.list", this::bills);
        t.put("api/bill.withdraw", this::withdraw);
        t.put("api/agent.recharge.list", this::agentRecords);
        t.put("api/vip.award", this::welfare);
        t.put("api/noble.privilege.list", r -> nobles(r.user()));
        t.put("api/vehicle.list", r -> map("list", vehicleList(r.user())));
        t.put("api/my.vehicle.list", r -> map("list", myVehicles(r.user())));
        t.put("api/my.vehicle.drive", this::drive);
        t.put("api/vehicle.buy", this::buyVehicle);
        t.put("api/specialNum.list", r -> specialNums(r.user()));
        t.put("api/specialNum.buy", this::buySpecialNum);
        t.put("api/chatroom.lock.list", this::locks);
        t.put("api/chatroom.lock.buy", this::buyLock);
        t.put("api/chatroom.background.list", this::skins);
        t.put("api/chatroom.background.buy", this::buySkin);
        t.put("api/chatroom.background.use", this::useSkin);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static long today() {
        return now() / State.DAY;
    }

    private Owned owned(User u) {
        return owned.computeIfAbsent(u._id, id -> new Owned());
    }

    private static Goods find(List<Goods> list, String id) {
        for (Goods g : list) {
            if (g._id.equals(id)) return g;
        }
        throw refused("No such item");
    }

    static long gold(User u) {
        return State.empty(u.bill) ? 0 : Long.parseLong(u.bill);
    }

    /** Adds gold (or takes it, with a negative sum) and keeps the bill. */
    private void changeGold(User u, long sum, String type) {
        u.bill = String.valueOf(gold(u) + sum);
        if (sum < 0) owned(u).consumed -= sum;
        Map<String, Object> bill = map("_id", UUID.randomUUID().toString(), "type", type, "sum", (sum > 0 ? "+" : "") + sum,
                "status", "success", "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        owned(u).bills.add(0, bill);
    }

    /** Pays from the user's gold, or refuses with the screen's code for too little gold. */
    private void pay(User u, long price, String lowCode, String type) {
        if (gold(u) < price) throw new Refused(lowCode, "Not enough gold");
        changeGold(u, -price, type);
    }

    private static long extend(Long until, int days) {
        return Math.max(until == null ? 0 : until, now()) + days * State.DAY;
    }

    // ---- balances, profile and switches ----

    private long jewels(User u) {
        return seed.jewels.getOrDefault(u._id, 0L);
    }

    private Object balance(User u) {
        String gold = String.valueOf(gold(u)), jewels = String.valueOf(jewels(u));
        // Signed as utils.DeviceUtils.verifyBalanceSign checks it.
        return map("balance", gold, "jewelBalance", jewels, "sign", State.md5(gold + jewels + s.seed.secret));
    }

    @SuppressWarnings("unchecked")
    private Object mine(User u, Object info) {
        Map<String, Object> p = (Map<String, Object>) info;
        Owned o = owned(u);
        p.put("is_vip", o.vipUntil > now());
        p.put("vip_valid_time", o.vipUntil > now() ? String.valueOf(o.vipUntil) : null);
        p.put("is_seven_vip", o.sevenVipUntil > now());
        p.put("seven_vip_valid_time", o.sevenVipUntil > now() ? String.valueOf(o.sevenVipUntil) : null);
        p.put("specialNum", o.specialUntil > now() ? o.specialNum : null);
        Goods noble = noble(u);
        if (noble != null) p.put("is_noble", map("noble_type", noble._id, "noble_expire_time", ""));
        return p;
    }

    /** The server's switches with the wallet's (agent recharges). */
    @SuppressWarnings("unchecked")
    private Object withConfig(Object reply) {
        Map<String, Object> m = (Map<String, Object>) reply;
        JsonObject all = new Gson().toJsonTree(m.get("config")).getAsJsonObject();
        if (seed.config != null) seed.config.entrySet().forEach(e -> all.add(e.getKey(), e.getValue()));
        m.put("config", all);
        return m;
    }

    // ---- recharge through Google Play ----

    /** First charge: the first days after sign-up with no recharge yet; the limited offer: a count of dollar_30. */
    private Object offers(User u) {
        Offer offer = seed.offer;
        long firstLeft = u.registered + offer.first_days * State.DAY - now();
        long limitLeft = offerStart + offer.limit_days * State.DAY - now();
        boolean first = owned(u).recharges == 0 && firstLeft > 0;
        return map("onoff", offer.onoff, "isFirst", first, "firstLeftTime", String.valueOf(first ? firstLeft : 0),
                "limitTotalCount", offer.limit_total, "limitLeftCount", limitLeft > 0 ? offer.limit_left : 0,
                "limitLeftTime", String.valueOf(Math.max(limitLeft, 0)));
    }

    private Object preorder(Request r) {
        User u = r.user();
        if (State.empty(r.param("sum"))) throw refused("Missing sum");
        String id = UUID.randomUUID().toString().replace("-", "");
        orders.put(id, u._id);
        return map("_id", id);
    }

    /**
     * A completed Play purchase: its token counts once (202 when sent again), its payload is the
     * prepay order (3004 when unknown), and its sku gives gold or VIP days (3006 when unknown).
     */
    @SuppressWarnings("unchecked")
    private Object check(Request r) {
        User u = r.user();
        String token = r.param("token"), sku = r.param("product_id");
        if (tokens.contains(token)) throw new Refused("202", "This order was already submitted");
        if (!u._id.equals(orders.get(r.param("payload")))) throw new Refused("3004", "This order doesn't exist");
        if (!"0".equals(r.param("state"))) throw new Refused("3005", "The payment is not complete");
        Owned o = owned(u);
        if (seed.gold.containsKey(sku)) {
            Map<String, Object> offer = (Map<String, Object>) offers(u);
            boolean first = (Boolean) offer.get("isFirst");
            boolean limited = "dollar_30".equals(sku) && (Integer) offer.get("limitLeftCount") > 0;
            int times = first && limited ? 3 : first || limited ? 2 : 1;
            if (limited) seed.offer.limit_left--;
            long gold = (long) seed.gold.get(sku) * times;
            changeGold(u, gold, "recharge");
            if (o.rechargeDay != today()) o.rechargedToday = 0;
            o.rechargeDay = today();
            o.recharged += gold;
            o.rechargedToday += gold;
        } else if (seed.vip_days.containsKey(sku)) {
            int days = seed.vip_days.get(sku);
            if (days >= 30) {
                o.vipUntil = extend(o.vipUntil, days);
                if (seed.vip_vehicle != null) o.vehicles.put(seed.vip_vehicle, o.vipUntil);
            } else {
                o.sevenVipUntil = extend(o.sevenVipUntil, days);
            }
        } else {
            throw new Refused("3006", "Unknown product");
        }
        tokens.add(token);
        orders.remove(r.param("payload"));
        o.recharges++;
        return map("list", new ArrayList<>());
    }

    private Object bills(Request r) {
        User u = r.user();
        List<Map<String, Object>> all = "jewel".equals(r.param("currency_type")) ? new ArrayList<>() : owned(u).bills;
        int page = Integer.parseInt(r.param("page") == null ? "0" : r.param("page"));
        int from = Math.min(page * PAGE, all.size());
        return map("bills", all.subList(from, Math.min(from + PAGE, all.size())));
    }

    /** Gold goes out to an account once the login password is right. */
    private Object withdraw(Request r) {
        User u = r.user();
        for (String field : new String[]{"amount", "account", "payee_name", "password"}) {
            if (State.empty(r.param(field))) throw refused("Missing " + field);
        }
        if (!r.param("password").equals(u.password)) throw refused("Wrong password");
        long amount = Long.parseLong(r.param("amount"));
        if (amount <= 0) throw refused("Wrong amount");
        pay(u, amount, ApiServer.REFUSED, "withdraw");
        return new ApiServer.Reply("Withdrawal submitted", map("bill", u.bill));
    }

    /**
     * The agent's recharges for users this month or last month, a page at a time, with the sums
     * of the month. A seeded record is days_ago days old; its award is the agent's share.
     */
    private Object agentRecords(Request r) {
        User u = r.user();
        java.time.YearMonth month = java.time.YearMonth.now();
        if ("last_month".equals(r.param("time"))) month = month.minusMonths(1);
        List<Map<String, Object>> list = new ArrayList<>();
        long rechargeSum = 0, awardSum = 0;
        for (Map<String, Object> record : seed.agent_records.getOrDefault(u._id, new ArrayList<>())) {
            long time = now() - ((Number) record.get("days_ago")).longValue() * State.DAY;
            if (java.time.YearMonth.from(java.time.LocalDate.ofEpochDay(time / State.DAY)).equals(month)) {
                User to = s.user(String.valueOf(record.get("user_id")));
                list.add(map("user_id", record.get("user_id"), "nick_name", to == null ? null : to.nick_name,
                        "avatar", to == null ? null : to.avatar, "sum", String.valueOf(record.get("sum")), "time", String.valueOf(time)));
                rechargeSum += ((Number) record.get("sum")).longValue();
                awardSum += ((Number) record.get("award")).longValue();
            }
        }
        int page = Integer.parseInt(r.param("page") == null ? "0" : r.param("page"));
        int from = Math.min(page * PAGE, list.size());
        return map("list", list.subList(from, Math.min(from + PAGE, list.size())),
                "recharge_sum", String.valueOf(rechargeSum), "award_sum", String.valueOf(awardSum));
    }

    // ---- VIP and nobility ----

    /** GET tells the day's state, POST takes the day's gold: VIP only, once a day. */
    private Object welfare(Request r) {
        User u = r.user();
        Owned o = owned(u);
        boolean vip = o.vipUntil > now();
        if (r.method.equals("POST")) {
            if (!vip) throw refused("Only VIP members get the daily gold");
            if (o.welfareDay == today()) throw refused("Already received today");
            o.welfareDay = today();
            changeGold(u, seed.vip_award, "vip welfare");
        }
        return map("is_get", vip && o.welfareDay == today(), "award_gold_num", String.valueOf(seed.vip_award),
                "is_outfit_vip_car", vip && seed.vip_vehicle != null && seed.vip_vehicle.equals(o.driving));
    }

    /** The highest tier whose noble value the gold recharged reaches, or null. */
    private Goods noble(User u) {
        Goods best = null;
        for (Goods g : seed.nobles) {
            if (owned(u).recharged >= g.noble_value) best = g;
        }
        return best;
    }

    private Object nobles(User u) {
        Owned o = owned(u);
        List<Map<String, Object>> nobles = new ArrayList<>(), privileges = new ArrayList<>();
        long next = 0;
        for (Goods g : seed.nobles) {
            nobles.add(map("_id", g._id, "name", g.name, "noble_value", String.valueOf(g.noble_value),
                    "icon_active", g.icon_active, "icon_inactive", g.icon_inactive));
            if (next == 0 && g.noble_value > o.recharged) next = g.noble_value - o.recharged;
        }
        for (Goods g : seed.privileges) {
            privileges.add(map("_id", g._id, "name", g.name, "icon_active", g.icon_active, "icon_inactive", g.icon_inactive));
        }
        return map("noble", nobles, "privilege", privileges, "nobleValueInfo", map(
                "noble_total_value", String.valueOf(o.recharged),
                "noble_today_value", String.valueOf(o.rechargeDay == today() ? o.rechargedToday : 0),
                "noble_consume_value", String.valueOf(o.consumed), "nextlevel_need_gold", String.valueOf(next)));
    }

    // ---- vehicles ----

    private List<Map<String, Object>> vehicleList(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : seed.vehicles) {
            if (!g._id.equals(seed.vip_vehicle)) {
                list.add(map("vehicle_id", g._id, "name", g.name, "image", g.image, "price", g.price, "grade", g.grade,
                        "type", g.type, "valid_time", String.valueOf(g.day), "desc", g.desc));
            }
        }
        return list;
    }

    private List<Map<String, Object>> myVehicles(User u) {
        Owned o = owned(u);
        o.vehicles.values().removeIf(until -> until <= now());
        if (o.driving != null && !o.vehicles.containsKey(o.driving)) o.driving = null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : o.vehicles.entrySet()) {
            Goods g = find(seed.vehicles, e.getKey());
            list.add(map("vehicle_id", g._id, "name", g.name, "image", g.image, "price", g.price, "grade", g.grade,
                    "expire_time", e.getValue(), "is_drive", g._id.equals(o.driving)));
        }
        return list;
    }

    /** An empty vehicle_id stops driving; another must be one of the user's own. */
    private Object drive(Request r) {
        User u = r.user();
        String id = r.param("vehicle_id");
        myVehicles(u);
        if (!State.empty(id) && !owned(u).vehicles.containsKey(id)) throw refused("You don't own this vehicle");
        owned(u).driving = State.empty(id) ? null : id;
        return null;
    }

    /** The buyer pays; the vehicle goes to user_id (the buyer or another user) for its days. */
    private Object buyVehicle(Request r) {
        User u = r.user();
        User to = s.user(r.param("user_id"));
        if (to == null) throw refused("This user doesn't exist");
        Goods g = find(seed.vehicles, r.param("vehicle_id"));
        if (g._id.equals(seed.vip_vehicle)) throw refused("This vehicle comes with VIP");
        pay(u, g.price, LOW_VEHICLE, "vehicle");
        Owned o = owned(to);
        boolean first = o.vehicles.isEmpty();
        long until = extend(o.vehicles.get(g._id), g.day);
        o.vehicles.put(g._id, until);
        return map("expire_time", until, "is_firstbuy", first);
    }

    // ---- special ids ----

    private String specialOwner(String number) {
        for (Map.Entry<String, Owned> e : owned.entrySet()) {
            if (number.equals(e.getValue().specialNum) && e.getValue().specialUntil > now()) return e.getKey();
        }
        return null;
    }

    private Map<String, Object> special(Goods g, Owned o) {
        return map("specialNum", g._id, "price", String.valueOf(g.price), "day", String.valueOf(g.day),
                "expireTime", String.valueOf(o.specialUntil));
    }

    private Object specialNums(User u) {
        Owned o = owned(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : seed.special_nums) {
            String owner = specialOwner(g._id);
            if (owner == null || owner.equals(u._id)) {
                list.add(map("specialNum", g._id, "price", String.valueOf(g.price), "day", String.valueOf(g.day),
                        "activity", g.activity, "sold", false));
            }
        }
        Object mine = o.specialUntil > now() ? special(find(seed.special_nums, o.specialNum), o) : null;
        return map("list", list, "mine", mine);
    }

    /** Buys a free number, or renews the user's own; one special id at a time (2004). */
    private Object buySpecialNum(Request r) {
        User u = r.user();
        Goods g = find(seed.special_nums, r.param("specialNum"));
        Owned o = owned(u);
        String owner = specialOwner(g._id);
        if (owner != null && !owner.equals(u._id)) throw refused("This id is already taken");
        if (owner == null && o.specialUntil > now()) throw new Refused("2004", "You already have a special id");
        pay(u, g.price, LOW_SPECIAL, "special id");
        o.specialUntil = extend(owner == null ? null : o.specialUntil, g.day);
        o.specialNum = g._id;
        return special(g, o);
    }

    // ---- room locks and skins ----

    private RoomApi.Room chiefRoom(Request r, String code) {
        RoomApi.Room room = rooms.room(r.param("clanId"));
        if (!r.user()._id.equals(room.chief)) throw new Refused(code, "Only the clan's chief can buy this");
        return room;
    }

    private Object locks(Request r) {
        r.user();
        RoomApi.Room room = rooms.room(r.param("clanId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : seed.locks) list.add(map("lockId", g._id, "day", String.valueOf(g.day), "price", String.valueOf(g.price)));
        return map("expireTime", room.lock_until > now() ? String.valueOf(room.lock_until) : "", "list", list);
    }

    private Object buyLock(Request r) {
        RoomApi.Room room = chiefRoom(r, "2001");
        Goods g = find(seed.locks, r.param("lockId"));
        pay(r.user(), g.price, LOW_ROOM, "room lock");
        room.lock_until = extend(room.lock_until, g.day);
        return map("expireTime", String.valueOf(room.lock_until));
    }

    private Map<String, Long> skinsOf(RoomApi.Room room) {
        Map<String, Long> mine = roomSkins.computeIfAbsent(room._id, id -> new HashMap<>());
        mine.values().removeIf(until -> until <= now());
        return mine;
    }

    private Object skins(Request r) {
        r.user();
        RoomApi.Room room = rooms.room(r.param("clanId"));
        Map<String, Long> mine = skinsOf(room);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : seed.skins) {
            Long until = mine.get(g._id);
            list.add(map("backgroundId", g._id, "name", g.name, "image", g.image, "price", String.valueOf(g.price),
                    "renewPrice", String.valueOf(g.renew_price), "day", String.valueOf(g.day),
                    "expireTime", until == null ? null : String.valueOf(until), "own", until != null,
                    "use", until != null && g.image.equals(room.background_image)));
        }
        return map("list", list);
    }

    /** Buys a skin for the room, or renews one it owns at the renewal price. */
    private Object buySkin(Request r) {
        RoomApi.Room room = chiefRoom(r, ApiServer.REFUSED);
        Goods g = find(seed.skins, r.param("backgroundId"));
        Map<String, Long> mine = skinsOf(room);
        pay(r.user(), mine.containsKey(g._id) ? g.renew_price : g.price, LOW_ROOM, "room skin");
        mine.put(g._id, extend(mine.get(g._id), g.day));
        return map("expireTime", String.valueOf(mine.get(g._id)));
    }

    private Object useSkin(Request r) {
        RoomApi.Room room = chiefRoom(r, ApiServer.REFUSED);
        Goods g = find(seed.skins, r.param("backgroundId"));
        if (!skinsOf(room).containsKey(g._id)) throw refused("The room doesn't own this background");
        room.background_image = g.image;
        return null;
    }
}
