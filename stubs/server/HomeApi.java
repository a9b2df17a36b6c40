// Stands in for the app's API server (which can't be had): the main screen's endpoints (hot and
// nearby users, banners, daily sign-in and levels, search by id) and the ranks, which it adds up
// from what happened: gifts given, experience earned and levels reached.
package server;

import static server.ApiServer.map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import server.ApiServer.Refused;
import server.ApiServer.Request;
import server.State.Gift;
import server.State.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seeded from seed.json's "home" key: its "users" join the accounts and its "rooms" the rooms
 * (and so the clans); "banners", the sign-in "level_rule", users' experience ("exp") and places
 * ("places": id -> [lat, lng]), and a history of "gifts" (days_ago says when). Lists are paged by 20; field names are those that bean.RankUser,
 * bean.Banner, bean.HotUserInfo, bean.UserList and the level requests read.
 */
class HomeApi {
    static final int PAGE = 20;
    /** The magic kinds, as the magic rank's tabs name them. */
    static final String[] MAGIC = {"blessing", "waterball", "fireball", "blizzard", "lightning", "wind"};
    /** A mine entry outside the board: the app shows it as "999+". */
    static final int UNRANKED = 1000;

    static class Banner {
        String id, type, title, content, image_url, action_url, share_url, thumbnail;
        long begin_time, end_time;
    }

    static class SeedGift extends Gift {
        int days_ago;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        Map<String, Object> level_rule = new LinkedHashMap<>();
        Map<String, Long> exp = new HashMap<>();
        Map<String, double[]> places = new HashMap<>();
        List<SeedGift> gifts = new ArrayList<>();
        List<RoomApi.Room> rooms = new ArrayList<>();
    }

    private final ApiServer server;
    private final State s;
    private final Seed seed;
    /** user id -> experience earned here */
    private final Map<String, Long> exp;
    /** user id -> the day of the last daily sign-in */
    private final Map<String, LocalDate> signedIn = new HashMap<>();

    HomeApi(ApiServer server) {
        this.server = server;
        s = server.state;
        seed = s.seed.home == null ? new Seed() : new Gson().fromJson(s.seed.home, Seed.class);
        for (User u : seed.users) {
            u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        for (RoomApi.Room room : seed.rooms) server.rooms.rooms.put(room._id, room);
        for (SeedGift g : seed.gifts) {
            g.at = System.currentTimeMillis() - g.days_ago * State.DAY;
            s.gifts.add(g);
        }
        exp = seed.exp;
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/rank.catalogue", this::catalogue);
        t.put("api/leader_board", this::leaderBoard);
        t.put("api/rank.person", r -> board(r, personScores(), rankUsers(r, personScores())));
        t.put("api/rank.clan", this::clanBoard);
        t.put("api/rank.magic", this::magicBoard);
        t.put("api/banner", this::banners);
        t.put("api/user.upmic.time", this::hotUsers);
        t.put("api/clan.hot", this::hotClans);
        t.put("clan/country.hot", this::countryClans);
        t.put("api/country.list", this::countries);
        t.put("clan/search", this::searchClan);
        t.put("api/user.list.newest", this::nearby);
        t.put("rank/userlevel", this::level);
        t.put("rank/signin", this::signIn);
        ApiServer.Endpoint batch = t.get("api/user.batch");
        t.put("api/user.batch", r -> "new_search_user".equals(r.param("target")) ? search(r) : batch.handle(r));
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page, 0) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    // ---- levels and the daily sign-in ----

    /** The experience a level starts at: 0, 100, 300, 600, 1000, ... */
    static long levelStart(int level) {
        return 50L * level * (level - 1);
    }

    static int levelOf(long exp) {
        int level = 1;
        while (levelStart(level + 1) <= exp) level++;
        return level;
    }

    /** At least what the level needs, as a level may also be raised elsewhere. */
    long exp(User u) {
        return Math.max(exp.getOrDefault(u._id, 0L), levelStart(u.level));
    }

    /** Adds experience; the level follows it, and is only ever raised. */
    void addExp(User u, long gained) {
        long total = exp(u) + gained;
        exp.put(u._id, total);
        u.level = Math.max(u.level, levelOf(total));
    }

    private int rule(String name) {
        Object value = seed.level_rule.get(name);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private Object level(Request r) {
        r.user();
        User u = s.user(r.param("user_id"));
        if (u == null) throw new Refused(ApiServer.REFUSED, "No such user");
        long total = exp(u);
        Map<String, Object> level = map("curr_level", u.level, "curr_level_exp", levelStart(u.level),
                "upgrade_exp", levelStart(u.level + 1), "total_exp", total,
                "is_signin", LocalDate.now().equals(signedIn.get(u._id)));
        return map("user_level", level, "level_rule", seed.level_rule);
    }

    /** Once a day: the rule's experience and gold. */
    private Object signIn(Request r) {
        User u = r.user();
        if (LocalDate.now().equals(signedIn.get(u._id))) {
            throw new Refused(ApiServer.REFUSED, "You have already signed in today");
        }
        signedIn.put(u._id, LocalDate.now());
        addExp(u, rule("signin_exp"));
        u.bill = String.valueOf(ShopApi.gold(u) + rule("signin_gold"));
        return map("exp", rule("signin_exp"), "gold", rule("signin_gold"), "level", u.level);
    }

    // ---- ranks ----

    private static long weekStart(int weeksBack) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(weeksBack);
        return monday.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Gold of the gifts given in this or last week, added up by giver ("riche") or receiver. */
    private Map<String, Long> giftScores(String time, boolean byGiver) {
        boolean last = "last".equals(time);
        long from = weekStart(last ? 1 : 0), to = last ? weekStart(0) : Long.MAX_VALUE;
        Map<String, Long> scores = new HashMap<>();
        for (Gift g : s.gifts) {
            String who = byGiver ? g.from : g.to;
            if (g.at >= from && g.at < to && who != null && s.user(who) != null) scores.merge(who, g.gold, Long::sum);
        }
        return scores;
    }

    private Map<String, Long> personScores() {
        Map<String, Long> scores = new HashMap<>();
        for (User u : new ArrayList<>(s.users.values())) {
            if (s.user(u._id) != null) scores.put(u._id, exp(u));
        }
        return scores;
    }

    private Map<String, Long> magicScores(String magic) {
        Map<String, Long> scores = new HashMap<>();
        for (Gift g : s.gifts) {
            if (magic.equals(g.magic) && s.user(g.from) != null) scores.merge(g.from, g.gold, Long::sum);
        }
        return scores;
    }

    /** Highest first; ties by id, so that the order stays the same between pages. */
    private static List<String> order(Map<String, Long> scores) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Long> e : scores.entrySet()) if (e.getValue() > 0) ids.add(e.getKey());
        ids.sort((a, b) -> scores.get(a).equals(scores.get(b)) ? a.compareTo(b) : Long.compare(scores.get(b), scores.get(a)));
        return ids;
    }

    /** One place: rank counts from 0; distance is the gap to the place above (first: the lead). */
    private static Map<String, Object> entry(List<String> order, Map<String, Long> scores, String id,
                                             String name, String avatar, String gender, long level) {
        int rank = order.indexOf(id);
        long score = scores.getOrDefault(id, 0L);
        String distance = null;
        if (rank > 0) {
            distance = String.valueOf(scores.get(order.get(rank - 1)) - score);
        } else if (rank == 0 && order.size() > 1) {
            distance = String.valueOf(score - scores.get(order.get(1)));
        }
        return map("name", name, "avatar", avatar, "gender", gender == null ? "female" : gender,
                "level", String.valueOf(level), "score", String.valueOf(score), "exp", String.valueOf(score),
                "distance", distance, "rank", rank < 0 ? UNRANKED : rank);
    }

    private Map<String, Object> userEntry(List<String> order, Map<String, Long> scores, User u, long level) {
        return entry(order, scores, u._id, u.nick_name, u.avatar, u.gender, level);
    }

    private List<Object> rankUsers(Request r, Map<String, Long> scores) {
        List<String> order = order(scores);
        List<Object> list = new ArrayList<>();
        for (String id : page(order, number(r.param("page"), 0))) {
            User u = s.user(id);
            list.add(userEntry(order, scores, u, u.level));
        }
        return list;
    }

    private Map<String, Object> board(Request r, Map<String, Long> scores, List<Object> list) {
        User me = r.user();
        return map("mine", userEntry(order(scores), scores, me, me.level), "list", list);
    }

    /** type charm (gold received) or riche (gold given); time this or last week. */
    private Object leaderBoard(Request r) {
        String type = r.param("type");
        if (!"charm".equals(type) && !"riche".equals(type)) throw new Refused(ApiServer.REFUSED, "No such rank");
        Map<String, Long> scores = giftScores(r.param("time"), "riche".equals(type));
        return board(r, scores, rankUsers(r, scores));
    }

    /** Magic level: the level that the gold given as this magic would be as experience. */
    private Object magicBoard(Request r) {
        User me = r.user();
        String magic = r.param("magic");
        Map<String, Long> scores = magicScores(magic == null ? "" : magic);
        List<String> order = order(scores);
        List<Object> list = new ArrayList<>();
        for (String id : page(order, number(r.param("page"), 0))) {
            list.add(userEntry(order, scores, s.user(id), levelOf(scores.get(id))));
        }
        return map("mine", userEntry(order, scores, me, levelOf(scores.getOrDefault(me._id, 0L))), "list", list);
    }

    /** Clans by the gold given in their rooms; mine is the user's own clan, if any. */
    private Object clanBoard(Request r) {
        User me = r.user();
        Map<String, Long> scores = new HashMap<>();
        for (Gift g : s.gifts) {
            if (g.clan != null && server.rooms.rooms.containsKey(g.clan)) scores.merge(g.clan, g.gold, Long::sum);
        }
        List<String> order = order(scores);
        List<Object> list = new ArrayList<>();
        for (String id : page(order, number(r.param("page"), 0))) list.add(clanEntry(order, scores, id));
        RoomApi.Room mine = clanOf(me._id);
        return map("mine", mine == null ? null : clanEntry(order, scores, mine._id), "list", list);
    }

    private Map<String, Object> clanEntry(List<String> order, Map<String, Long> scores, String clanId) {
        RoomApi.Room room = server.rooms.rooms.get(clanId);
        return entry(order, scores, clanId, room.name, room.avatar, null, room.clanLevel);
    }

    /** The clan that the user leads or belongs to. */
    RoomApi.Room clanOf(String userId) {
        for (RoomApi.Room room : server.rooms.rooms.values()) {
            if (!"tourist".equals(RoomApi.position(room, userId))) return room;
        }
        return null;
    }

    /** The first three of each board, and the leader of each magic as a picture. */
    private Object catalogue(Request r) {
        r.user();
        Map<String, Object> data = map("desc", seed.level_rule.get("rank_desc"));
        data.put("charm", top(giftScores("this", false)));
        data.put("riche", top(giftScores("this", true)));
        data.put("person", top(personScores()));
        Map<String, Long> clans = new HashMap<>();
        for (Gift g : s.gifts) {
            if (g.clan != null && server.rooms.rooms.containsKey(g.clan)) clans.merge(g.clan, g.gold, Long::sum);
        }
        List<Object> clanTop = new ArrayList<>();
        List<String> clanOrder = order(clans);
        for (String id : clanOrder.subList(0, Math.min(3, clanOrder.size()))) clanTop.add(clanEntry(clanOrder, clans, id));
        data.put("clan", clanTop);
        List<String> magic = new ArrayList<>();
        for (String kind : MAGIC) {
            List<String> order = order(magicScores(kind));
            if (!order.isEmpty()) magic.add(java.util.Objects.toString(s.user(order.get(0)).avatar, ""));
        }
        data.put("magic", magic);
        return data;
    }

    private List<Object> top(Map<String, Long> scores) {
        List<String> order = order(scores);
        List<Object> list = new ArrayList<>();
        for (String id : order.subList(0, Math.min(3, order.size()))) {
            User u = s.user(id);
            list.add(userEntry(order, scores, u, u.level));
        }
        return list;
    }

    // ---- home lists ----

    /** The banners of the asked type; the app shows those that run now. */
    private Object banners(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Banner b : seed.banners) {
            if (b.type.equals(r.param("type"))) {
                String url = b.action_url.startsWith("h5/") ? r.root + b.action_url : b.action_url;
                list.add(map("id", b.id, "title", b.title, "content", b.content, "image_url", b.image_url,
                        "action_url", url, "share_url", b.share_url, "thumbnail", b.thumbnail,
                        "begin_time", String.valueOf(b.begin_time), "end_time", String.valueOf(b.end_time)));
            }
        }
        return map("banner", list);
    }

    private Map<String, Object> hotUser(User u) {
        Map<String, Object> p = s.person(u);
        p.remove("ry_token");
        RoomApi.Room clan = clanOf(u._id);
        p.put("clan_id", clan == null ? null : clan._id);
        p.put("clan_name", clan == null ? null : clan.name);
        return p;
    }

    /** Everyone but the asker and banned users: those online first, then by gold received. */
    private Object hotUsers(Request r) {
        User me = r.user();
        Map<String, Long> charm = giftScores("this", false);
        List<User> users = new ArrayList<>();
        for (User u : new ArrayList<>(s.users.values())) {
            if (s.user(u._id) != null && !u._id.equals(me._id) && u.ban_until <= System.currentTimeMillis()) users.add(u);
        }
        users.sort((a, b) -> a.online != b.online ? (a.online ? -1 : 1)
                : Long.compare(charm.getOrDefault(b._id, 0L), charm.getOrDefault(a._id, 0L)));
        List<Object> list = new ArrayList<>();
        for (User u : page(users, number(r.param("page"), 0))) list.add(hotUser(u));
        return map("list", list);
    }

    /** The clans of a language region (all regions without one), most people inside first. */
    private List<Map<String, Object>> clans(String lang) {
        List<RoomApi.Room> found = new ArrayList<>();
        for (RoomApi.Room room : server.rooms.rooms.values()) {
            if (State.empty(lang) || lang.equals(room.lang)) found.add(room);
        }
        found.sort((a, b) -> a.online.size() != b.online.size() ? Integer.compare(b.online.size(), a.online.size())
                : Integer.compare(b.clanLevel, a.clanLevel));
        List<Map<String, Object>> list = new ArrayList<>();
        for (RoomApi.Room room : found) list.add(server.clans.summary(room));
        return list;
    }

    /** The hot clans of the user's own region. */
    private Object hotClans(Request r) {
        User me = r.user();
        return map("list", page(clans(me.lang), number(r.param("page"), 0)));
    }

    /** The countries of the region that have clans, each with its first four hot clans. */
    private Object countryClans(Request r) {
        r.user();
        Map<String, Map<String, Object>> countries = new LinkedHashMap<>();
        for (Map<String, Object> clan : clans(r.param("lang"))) {
            if (State.empty((String) clan.get("country"))) continue;
            Map<String, Object> country = countries.computeIfAbsent((String) clan.get("country"), c -> map("country", c,
                    "country_name", clan.get("country_name"), "flag", clan.get("flag"), "clans", new ArrayList<>()));
            List<Object> clans = (List<Object>) country.get("clans");
            if (clans.size() < 4) clans.add(clan);
        }
        return new ArrayList<>(countries.values());
    }

    /** The countries that have clans in the region. */
    private Object countries(Request r) {
        List<Object> list = new ArrayList<>();
        for (Object country : (List<?>) countryClans(r)) {
            Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) country);
            c.remove("clans");
            list.add(c);
        }
        return map("list", list);
    }

    /** A clan by the id it shows (nick_id); code 2002 is shown as "no such id". */
    private Object searchClan(Request r) {
        r.user();
        for (RoomApi.Room room : server.rooms.rooms.values()) {
            if (room.nick_id != null && room.nick_id.equals(r.param("nick_id"))) {
                Map<String, Object> clan = new LinkedHashMap<>(server.clans.summary(room));
                User chief = s.user(room.chief);
                clan.put("chiefs", chief == null ? map("user_id", room.chief)
                        : map("user_id", chief._id, "nick_name", chief.nick_name, "avatar", chief.avatar, "gender", chief.gender));
                return map("clan", clan);
            }
        }
        throw new Refused("2002", "No clan has this ID");
    }

    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Keeps the asker's place, and lists the others with a known place, nearest first. */
    private Object nearby(Request r) {
        User me = r.user();
        double[] here;
        try {
            here = new double[]{Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lng"))};
        } catch (RuntimeException e) {
            throw new Refused(ApiServer.REFUSED, "Your location is unknown");
        }
        seed.places.put(me._id, here);
        String gender = r.param("gender");
        List<User> users = new ArrayList<>();
        for (String id : seed.places.keySet()) {
            User u = s.user(id);
            if (u != null && !id.equals(me._id) && (gender == null || gender.equals(u.gender))) users.add(u);
        }
        users.sort((a, b) -> Double.compare(km(here, seed.places.get(a._id)), km(here, seed.places.get(b._id))));
        List<Object> list = new ArrayList<>();
        for (User u : page(users, number(r.param("page"), 0))) {
            Map<String, Object> p = s.person(u);
            p.remove("ry_token");
            p.put("distance", String.format(java.util.Locale.ROOT, "%.1f", km(here, seed.places.get(u._id))));
            String desc = server.profiles.profile(u._id).personal_desc;
            p.put("personal_desc", desc == null ? "" : desc);
            list.add(p);
        }
        return map("users", list);
    }

    /**
     * An id as a user is shown it (InfoDetail.invite_code) without its first digit, as the search
     * screen sends it; is_special 1 would be a bought special number, which no one here holds.
     */
    private Object search(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(r.param("user_ids")).getAsJsonArray()) {
            User u = "1".equals(r.param("is_special")) ? null : s.byInviteCode("9" + id.getAsString());
            if (u != null) list.add(server.rooms.roomUser(u._id));
        }
        return map("users", list);
    }
}
