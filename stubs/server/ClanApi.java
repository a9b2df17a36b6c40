// Stands in for the app's API server (which can't be had): the clan endpoints (my clans, lists,
// creating, editing and dissolving, applications, leaving, roles, follows, invitations, pinning)
// and clan levels from what happens in a clan.
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import server.ApiServer.Refused;
import server.ApiServer.Request;
import server.RoomApi.Room;
import server.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A clan is a RoomApi room (name, chief, deputy chiefs, members, followers); this class keeps what
 * else a clan has: its description and country, join approval, applications, invitations,
 * experience and pins. Seeded from seed.json's "clans" key (its "users" join the accounts, its
 * "clans" become rooms too, its "pages" are served under h5/). Field names are those that
 * ClanService, the request.clan classes, bean.ClanInfo and bean.ClanMember use.
 */
class ClanApi {
    /** Codes the app answers in its own way. */
    static final String NO_GOLD = "205", FULL = "2003", HAS_CLAN = "2005", NO_AREA = "2037", NO_PINS = "2038";
    static final String NO_GOLD_TO_DISSOLVE = "203";
    private static final int PAGE = 20, EXP_PER_LEVEL = 100, JOIN_EXP = 20;

    static class Clan {
        String desc = "", country = "";
        boolean apply_switch = true, official;
        int exp;
        List<String> applicants = new ArrayList<>();
        /** applicant -> when they applied, in millis */
        transient Map<String, Long> appliedAt = new HashMap<>();
        /** invited user -> who invited them */
        transient Map<String, String> invites = new HashMap<>();
        transient long pinnedUntil;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Map<String, String>> countries = new ArrayList<>();
        int create_cost, edit_cost, dissolve_cost, limit = 50, deputy_limit = 4;
        /** agent user id -> pins a day */
        Map<String, Integer> agents = new HashMap<>();
        List<JsonObject> clans = new ArrayList<>();
        Map<String, String> pages = new HashMap<>();
    }

    private final State s;
    private final RoomApi rooms;
    private final Seed seed;
    /** room id -> the clan's part */
    private final Map<String, Clan> clans = new HashMap<>();
    /** agent -> {day, pins used that day} */
    private final Map<String, long[]> pins = new HashMap<>();
    private int nextClan = 1;

    ClanApi(ApiServer server) {
        s = server.state;
        rooms = server.rooms;
        seed = s.seed.clans == null ? new Seed() : new Gson().fromJson(s.seed.clans, Seed.class);
        for (User u : seed.users) {
            u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        for (JsonObject json : seed.clans) {
            Room room = new Gson().fromJson(json, Room.class);
            rooms.rooms.put(room._id, room);
            Clan clan = new Gson().fromJson(json, Clan.class);
            clan.exp = Math.max(clan.exp, (room.clanLevel - 1) * EXP_PER_LEVEL);
            room.clanLevel = level(clan);
            clans.put(room._id, clan);
        }
        s.seed.pages.putAll(seed.pages);
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("clan/mine", this::mine);
        t.put("clan/batch", this::batch);
        // Asked before the create form opens and by the invitation sheet (InviteShareDialog), which
        // shows the count of users invited; clan/create itself refuses a user who has a clan.
        t.put("clan/create.check", r -> {
            String id = r.user()._id;
            return map("count", s.users.values().stream().filter(u -> id.equals(u.invited_by)).count());
        });
        t.put("clan/list", this::list);
        t.put("clan/country.list", r -> map("list", seed.countries));
        t.put("clan/create", this::create);
        ApiServer.Endpoint roomDetail = t.get("clan/detail");
        t.put("clan/detail", r -> detail(r, roomDetail.handle(r)));
        t.put("clan/apply", this::apply);
        t.put("clan/exit", this::exit);
        t.put("clan/dissolve", this::dissolve);
        t.put("clan/follow", this::follow);
        t.put("clan/save", this::save);
        t.put("clan/greeting", r -> {
            Room room = chiefs(r);
            room.greeting = required(r, "greeting");
            return null;
        });
        t.put("clan/apply.switch", this::applySwitch);
        t.put("clan/promotion", r -> role(r, r.param("p_user_id"), true));
        t.put("clan/demote", r -> role(r, r.param("d_user_id"), false));
        t.put("clan/kick", this::kick);
        t.put("clan/invite.join", this::invite);
        t.put("clan/stick", this::pin);
        ApiServer.Endpoint info = t.get("api/my.info");
        t.put("api/my.info", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> p = (Map<String, Object>) info.handle(r);
            p.put("is_agent_gm", seed.agents.containsKey(r.user()._id));
            return p;
        });
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (State.empty(value) || value.trim().isEmpty()) throw refused("Missing " + name);
        return value;
    }

    private Clan clan(Room room) {
        return clans.computeIfAbsent(room._id, id -> {
            Clan clan = new Clan();
            clan.exp = (room.clanLevel - 1) * EXP_PER_LEVEL;
            return clan;
        });
    }

    /** The clan the user is chief, deputy chief or member of, or null. */
    private Room clanOf(String userId) {
        for (Room room : rooms.rooms.values()) {
            if (!"tourist".equals(RoomApi.position(room, userId))) return room;
        }
        return null;
    }

    private void free(String userId) {
        if (clanOf(userId) != null) throw new Refused(HAS_CLAN, "You are already in a clan");
    }

    private static int size(Room room) {
        return 1 + room.deputies.size() + room.members.size();
    }

    private static boolean officer(Room room, String userId) {
        return userId.equals(room.chief) || room.deputies.contains(userId);
    }

    private Room chiefs(Request r) {
        Room room = rooms.room(r.param("clan_id"));
        if (!r.user()._id.equals(room.chief)) throw refused("Only the clan chief can do this");
        return room;
    }

    private static int gold(User u) {
        try {
            return Integer.parseInt(u.bill);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void pay(User u, int cost, String code, String what) {
        if (gold(u) < cost) throw new Refused(code, "You need " + cost + " gold to " + what);
        u.bill = String.valueOf(gold(u) - cost);
    }

    private static int level(Clan clan) {
        return 1 + clan.exp / EXP_PER_LEVEL;
    }

    /** What members do raises the clan's experience, and with it the room's level. */
    private void gain(Room room, int exp) {
        Clan clan = clan(room);
        clan.exp += exp;
        room.clanLevel = level(clan);
    }

    private Map<String, String> country(String code) {
        for (Map<String, String> c : seed.countries) {
            if (c.get("country").equals(code)) return c;
        }
        return new HashMap<>();
    }

    /** A clan as lists show it (bean.ClanInfo). */
    Map<String, Object> summary(Room room) {
        Clan clan = clan(room);
        Map<String, String> country = country(clan.country);
        int online = room.online.size();
        return map("_id", room._id, "nick_id", room.nick_id, "name", room.name, "avatar", room.avatar,
                "lang", room.lang, "desc", clan.desc, "greeting", room.greeting, "country", clan.country,
                "country_name", country.get("country_name"), "flag", country.get("flag"),
                "members_num", String.valueOf(size(room)), "limit", String.valueOf(seed.limit),
                "clanLevel", level(clan), "liveness_num", String.valueOf(online),
                "liveness_color", online >= 10 ? "red" : online >= 3 ? "yellow" : "green",
                "isLock", room.password != null, "isStickClan", clan.pinnedUntil > System.currentTimeMillis());
    }

    private List<Object> summaries(List<Room> list) {
        List<Object> out = new ArrayList<>();
        for (Room room : list) out.add(summary(room));
        return out;
    }

    /** The user's clan (no _id when none), with the official clans and those the user follows. */
    private Object mine(Request r) {
        User u = r.user();
        Room joined = clanOf(u._id);
        List<Room> official = new ArrayList<>(), following = new ArrayList<>();
        for (Room room : rooms.rooms.values()) {
            if (clan(room).official) official.add(room);
            if (room.followers.contains(u._id)) following.add(room);
        }
        Map<String, Object> data = joined == null ? new LinkedHashMap<>() : summary(joined);
        data.put("official_clan", summaries(official));
        data.put("following_clan", summaries(following));
        return data;
    }

    /** The clans of a comma list of ids; a clan that is gone is named "404". */
    private Object batch(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (String id : String.valueOf(r.param("clan_ids")).split(",")) {
            Room room = rooms.rooms.get(id);
            list.add(room != null ? summary(room) : map("_id", id, "name", "404"));
        }
        return map("clans", list);
    }

    /** The clans of a language region, of one country if given: pinned ones first, then by level. */
    private Object list(Request r) {
        r.user();
        String lang = r.param("lang"), country = r.param("country");
        List<Room> found = new ArrayList<>();
        for (Room room : rooms.rooms.values()) {
            if ((State.empty(lang) || lang.equals(room.lang))
                    && (State.empty(country) || country.equals(clan(room).country))) {
                found.add(room);
            }
        }
        long now = System.currentTimeMillis();
        found.sort((a, b) -> {
            Clan x = clan(a), y = clan(b);
            boolean px = x.pinnedUntil > now, py = y.pinnedUntil > now;
            return px != py ? (px ? -1 : 1) : Integer.compare(y.exp, x.exp);
        });
        int page = Math.max(0, number(r.param("page")));
        int from = Math.min(found.size(), page * PAGE);
        return map("clans", summaries(found.subList(from, Math.min(found.size(), from + PAGE))));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void checkCountry(String code) {
        if (State.empty(code) || country(code).isEmpty() || code.contains("world")) {
            throw refused("Choose the clan's country or area");
        }
    }

    /** The creator becomes the chief of a new clan and its room, for gold. */
    private Object create(Request r) {
        User u = r.user();
        free(u._id);
        String name = required(r, "clan_name");
        String country = r.param("country");
        checkCountry(country);
        State.Image avatar = r.files.get("avatar");
        if (avatar == null || avatar.bytes.length == 0) throw refused("Upload the clan's avatar");
        pay(u, seed.create_cost, NO_GOLD, "create a clan");
        Room room = new Room();
        int n = nextClan++;
        room._id = String.format("5f3b%020d", n);
        room.nick_id = String.valueOf(7000 + n);
        room.name = name;
        room.lang = u.lang;
        room.chief = u._id;
        room.greeting = r.param("greeting");
        room.avatar = image(r, room, avatar);
        rooms.rooms.put(room._id, room);
        Clan clan = clan(room);
        clan.desc = String.valueOf(r.param("clan_declar"));
        clan.country = country;
        forget(u._id);
        return map("clan_id", room._id);
    }

    private String image(Request r, Room room, State.Image avatar) {
        String name = "clan_" + room._id + "_" + s.images.size() + ".jpg";
        s.images.put(name, avatar);
        return r.root + "image/" + name;
    }

    /** A user who joined a clan has no applications or invitations left elsewhere. */
    private void forget(String userId) {
        for (Clan clan : clans.values()) {
            clan.applicants.remove(userId);
            clan.invites.remove(userId);
        }
    }

    /** The room's detail, with the clan's own part and, for its officers, the applications. */
    @SuppressWarnings("unchecked")
    private Object detail(Request r, Object roomDetail) {
        User u = r.user();
        Room room = rooms.room(r.param("clan_id"));
        Clan clan = clan(room);
        Map<String, Object> data = (Map<String, Object>) roomDetail;
        Map<String, Object> info = (Map<String, Object>) data.get("clan");
        info.putAll(summary(room));
        int level = level(clan);
        info.put("levelExp", String.valueOf(clan.exp));
        info.put("currentExp", String.valueOf((level - 1) * EXP_PER_LEVEL));
        info.put("nextExp", String.valueOf(level * EXP_PER_LEVEL));
        info.put("apply_switch", clan.apply_switch);
        info.put("deputChiefLimit", seed.deputy_limit);
        info.put("edit_cost", seed.edit_cost);
        info.put("dissolve_cost", seed.dissolve_cost);
        List<Object> applicants = new ArrayList<>();
        if (officer(room, u._id)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (String id : clan.applicants) {
                User a = s.user(id);
                if (a == null) continue;
                Long at = clan.appliedAt.get(id);
                applicants.add(map("user_id", a._id, "nick_name", a.nick_name, "avatar", a.avatar,
                        "gender", a.gender, "level", a.level, "time", format.format(new Date(at == null ? a.registered : at))));
            }
        }
        info.put("apply", applicants);
        for (Object member : members(info)) {
            Map<String, Object> m = (Map<String, Object>) member;
            String avatar = (String) m.get("avatar");
            m.put("avatar", avatar == null ? "" : avatar.startsWith("http") ? avatar : r.root + "image/" + avatar);
        }
        return data;
    }

    /** The people of a clan's detail; the app shows their avatars by address. */
    @SuppressWarnings("unchecked")
    private static List<Object> members(Map<String, Object> info) {
        List<Object> all = new ArrayList<>();
        all.add(info.get("chief"));
        for (String key : new String[]{"deputy_chiefs", "members", "super_admin", "apply"}) {
            if (info.get(key) != null) all.addAll((List<Object>) info.get(key));
        }
        return all;
    }

    /**
     * A user applies, or joins at once when the clan doesn't ask for approval or the user accepts
     * an invitation (inviter_id); an officer accepts an application by naming the applicant.
     */
    private Object apply(Request r) {
        User actor = r.user();
        Room room = rooms.room(r.param("clan_id"));
        Clan clan = clan(room);
        String userId = State.empty(r.param("user_id")) ? actor._id : r.param("user_id");
        if (s.user(userId) == null) throw refused("This user doesn't exist");
        free(userId);
        boolean join;
        if (!userId.equals(actor._id)) {
            if (!officer(room, actor._id)) throw refused("Only the chief or a deputy chief can accept applications");
            if (!clan.applicants.contains(userId)) throw refused("This application no longer stands");
            join = true;
        } else {
            String inviter = r.param("inviter_id");
            join = !clan.apply_switch || (inviter != null && inviter.equals(clan.invites.get(userId)));
            if (!join && clan.applicants.contains(userId)) throw refused("You have already applied to this clan");
        }
        if (join && size(room) >= seed.limit) throw new Refused(FULL, "This clan is full");
        if (join) {
            forget(userId);
            room.members.add(userId);
            gain(room, JOIN_EXP);
        } else {
            clan.applicants.add(userId);
            clan.appliedAt.put(userId, System.currentTimeMillis());
        }
        return map("is_join", join);
    }

    private Object exit(Request r) {
        User u = r.user();
        Room room = rooms.room(r.param("clan_id"));
        if (u._id.equals(room.chief)) throw refused("The chief can't leave the clan, only dissolve it");
        if (!room.deputies.remove(u._id) && !room.members.remove(u._id)) throw refused("You are not in this clan");
        return null;
    }

    /** The chief dissolves a clan that has no one else left, for gold; its room goes with it. */
    private Object dissolve(Request r) {
        Room room = chiefs(r);
        if (size(room) > 1) throw refused("Only a clan with no other members can be dissolved");
        pay(r.user(), seed.dissolve_cost, NO_GOLD_TO_DISSOLVE, "dissolve the clan");
        rooms.rooms.remove(room._id);
        clans.remove(room._id);
        return null;
    }

    private Object follow(Request r) {
        User u = r.user();
        Room room = rooms.room(r.param("clan_id"));
        String action = r.param("action");
        if ("follow".equals(action)) {
            if (clanOf(u._id) == room) throw refused("You are in this clan");
            if (!room.followers.add(u._id)) throw refused("You already follow this clan");
        } else if ("cancel".equals(action)) {
            if (!room.followers.remove(u._id)) throw refused("You don't follow this clan");
        } else {
            throw refused("No such action");
        }
        return null;
    }

    /** The chief changes the name, description, avatar, or a country the clan still lacks, for gold. */
    private Object save(Request r) {
        Room room = chiefs(r);
        Clan clan = clan(room);
        String name = r.param("clan_name"), desc = r.param("clan_declar"), country = r.param("country");
        State.Image avatar = r.files.get("avatar");
        if (name == null && desc == null && country == null && avatar == null) throw refused("Nothing was changed");
        if ((name != null && name.trim().isEmpty()) || (desc != null && desc.trim().isEmpty())) {
            throw refused("The name and the description can't be empty");
        }
        if (country != null) {
            if (!State.empty(clan.country) && !clan.country.contains("world")) {
                throw refused("The clan already has a country or area");
            }
            checkCountry(country);
        }
        pay(r.user(), seed.edit_cost, NO_GOLD, "edit the clan");
        if (name != null) room.name = name;
        if (desc != null) clan.desc = desc;
        if (country != null) clan.country = country;
        if (avatar != null && avatar.bytes.length > 0) room.avatar = image(r, room, avatar);
        return null;
    }

    private Object applySwitch(Request r) {
        Room room = rooms.room(r.param("clan_id"));
        if (!officer(room, r.user()._id)) throw refused("Only the chief or a deputy chief can do this");
        String value = r.param("switch");
        if (!"on".equals(value) && !"off".equals(value)) throw refused("The switch is on or off");
        clan(room).apply_switch = "on".equals(value);
        return null;
    }

    /** The chief makes a member a deputy chief, up to the limit, or a deputy chief a member again. */
    private Object role(Request r, String userId, boolean promote) {
        Room room = chiefs(r);
        if (promote) {
            if (!room.members.contains(userId)) throw refused("Only a member can be promoted");
            if (room.deputies.size() >= seed.deputy_limit) {
                throw refused("A clan has at most " + seed.deputy_limit + " deputy chiefs");
            }
            room.members.remove(userId);
            room.deputies.add(0, userId);
        } else {
            if (!room.deputies.remove(userId)) throw refused("Only a deputy chief can be demoted");
            room.members.add(0, userId);
        }
        return null;
    }

    /** The chief removes anyone, a deputy chief only members. */
    private Object kick(Request r) {
        User u = r.user();
        Room room = rooms.room(r.param("clan_id"));
        String userId = r.param("kick_user_id");
        boolean chief = u._id.equals(room.chief);
        if (!chief && !room.deputies.contains(u._id)) throw refused("Only the chief or a deputy chief can do this");
        if (room.members.remove(userId) || (chief && room.deputies.remove(userId))) return null;
        throw refused(room.deputies.contains(userId) ? "Only the chief can remove a deputy chief" : "This user is not a member");
    }

    /**
     * A member invites someone (type invite), who answers (agree, apply or refuse); each goes to
     * the other as a ClanInviteMessage in their private chat.
     */
    private Object invite(Request r) {
        User u = r.user();
        Room room = rooms.room(r.param("clanId"));
        Clan clan = clan(room);
        String to = r.param("receiverUserId"), type = r.param("type");
        if (s.user(to) == null) throw refused("This user doesn't exist");
        if ("invite".equals(type)) {
            if (clanOf(u._id) != room) throw refused("Only the clan's members can invite");
            if (clanOf(to) != null) throw new Refused(HAS_CLAN, "This user is already in a clan");
            clan.invites.put(to, u._id);
        } else if ("refuse".equals(type)) {
            if (!to.equals(clan.invites.get(u._id))) throw refused("There is no invitation to answer");
            clan.invites.remove(u._id);
        } else if (!"agree".equals(type) && !"apply".equals(type)) {
            throw refused("No such invitation type");
        }
        JsonObject message = new JsonObject();
        message.addProperty("clanId", room._id);
        message.addProperty("sendUserId", u._id);
        message.addProperty("receiverUserId", to);
        message.addProperty("type", type);
        try {
            io.rong.imlib.RongIMClient.getInstance().publishPrivateMessage(u._id, to, "SPD:ClanInviteMsg", message.toString());
        } catch (ReflectiveOperationException | RuntimeException e) {
            State.LOG.log(java.util.logging.Level.WARNING, "clan invitation not delivered", e);
        }
        return null;
    }

    /** An agent pins a clan of the region to the top of the lists for a day, a few times a day. */
    private Object pin(Request r) {
        User u = r.user();
        Room room = rooms.room(r.param("clan_id"));
        Integer perDay = seed.agents.get(u._id);
        if (perDay == null || !room.lang.equals(u.lang)) throw new Refused(NO_AREA, "You don't serve this area");
        long day = System.currentTimeMillis() / State.DAY;
        long[] used = pins.computeIfAbsent(u._id, id -> new long[2]);
        if (used[0] != day) {
            used[0] = day;
            used[1] = 0;
        }
        if (used[1] >= perDay) throw new Refused(NO_PINS, "No pins left today");
        used[1]++;
        clan(room).pinnedUntil = System.currentTimeMillis() + State.DAY;
        return null;
    }
}
