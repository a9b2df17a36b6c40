// Stands in for the app's API server (which can't be had): profiles (a user's details, my own
// profile and its edits, albums, video verification, invitations and the level page) and mentor
// relations (requests, answers, graduation, ending, rewards and their pages).
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;
import static server.ApiServer.required;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import server.ApiServer.Page;
import server.ApiServer.Refused;
import server.ApiServer.Reply;
import server.ApiServer.Request;
import server.State.User;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Field names are those that bean.UserDetail, domain.InfoDetailNonStatic, domain.GetMentorList,
 * bean.MentorRelation, bean.HotMaster and bean.ClanInviteData read. Seeded from seed.json's
 * "profile" key: its "users" join the accounts, "profiles" holds the fields an account lacks.
 * A master has reached level 12 and an apprentice has not; the apprentice graduates on reaching
 * it. In a relation action, type is the sender's role for build and the other user's role for
 * the rest; a mentor notice (ui.message.RongMentorMessage) goes to the other user through the IM
 * cloud, carrying the receiver's role.
 */
class ProfileApi {
    static final int MASTER_LEVEL = 12;
    static final String MASTER = "master", APPRENTICE = "apprentice";
    /** Codes the mentor screens answer: another language, too little gold to end a relation. */
    static final String OTHER_LANGUAGE = "2014", LOW_BALANCE = "2015";
    private static final String MENTOR_MESSAGE = "SPD:MentorMsg";
    private static final int PAGE_SIZE = 20, RECOMMENDED = 10;

    /** What a profile holds beyond the account. */
    static class Profile {
        String height, weight, job, personal_desc, chat, request, date_way, expertise;
        List<Album> album = new ArrayList<>();
        boolean verified_video;
    }

    static class Album {
        String res_id, res_type;
        boolean is_cover_img;
    }

    static class Relation {
        String master, apprentice;
    }

    /** Gold: per graduated apprentice to the master and to the apprentice, to end a relation, per linked invitee. */
    static class Rules {
        int graduate_master, graduate_apprentice, relieve_cost, invite_reward;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        Map<String, Profile> profiles = new HashMap<>();
        List<Relation> relations = new ArrayList<>();
        Rules rules = new Rules();
        Map<String, String> pages = new HashMap<>();
    }

    private final ApiServer server;
    private final State s;
    private final Map<String, Profile> profiles;
    private final List<Relation> relations;
    private final Rules rules;
    /** Open requests: "sender>receiver" -> the role the sender takes. */
    private final Map<String, String> requests = new LinkedHashMap<>();

    ProfileApi(ApiServer server) {
        this.server = server;
        s = server.state;
        Seed seed = s.seed.profile == null ? new Seed() : new Gson().fromJson(s.seed.profile, Seed.class);
        for (User u : seed.users) {
            if (u.password != null) u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        profiles = seed.profiles;
        // The seeded album pictures, as plain squares of a colour each.
        profiles.values().forEach(p -> p.album.forEach(a -> s.images.put(a.res_id,
                new State.Image("image/png", RoomApi.png(a.res_id.hashCode() & 0xffffff)))));
        relations = seed.relations;
        rules = seed.rules;
        s.seed.pages.putAll(seed.pages);
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/user.detail", this::detail);
        t.put("api/user.info", this::detail);
        ApiServer.Endpoint info = t.get("api/my.info");
        t.put("api/my.info", r -> mine(r, info.handle(r)));
        ApiServer.Endpoint signUpInfo = t.get("api/signup.info");
        t.put("api/signup.info", r -> edit(r, signUpInfo.handle(r)));
        t.put("api/my.verify.video", this::verifyVideo);
        t.put("clan/invite.detail", this::invitations);
        t.put("api/mentor/random", this::recommend);
        t.put("relation/list", this::relationList);
        t.put("relation/reward/rule", r -> map("graduate_master", rules.graduate_master, "graduate_apprentice", rules.graduate_apprentice));
        t.put("relation/state", this::relationState);
        t.put("relation/action", this::action);
        t.put("h5/relation.html", this::relationPage);
        t.put("h5/rank.html", this::levelPage);
        t.put("h5/relation_reward.html", this::rewardPage);
    }

    Profile profile(String userId) {
        return profiles.computeIfAbsent(userId, k -> new Profile());
    }

    private User existing(String id) {
        User u = s.user(id);
        if (u == null) throw refused("This user doesn't exist");
        return u;
    }

    /** Signed as utils.DeviceUtils.verifyLevelSign checks it. */
    private Map<String, Object> level(User u) {
        return map("user_level", u.level, "sign", State.md5(u.level + u._id + s.seed.secret));
    }

    private void putProfile(Map<String, Object> m, Profile p) {
        m.put("height", p.height);
        m.put("weight", p.weight);
        m.put("job", p.job);
        m.put("personal_desc", p.personal_desc == null ? "" : p.personal_desc);
        m.put("chat", p.chat);
        m.put("request", p.request);
        m.put("date_way", p.date_way);
        m.put("expertise", p.expertise);
    }

    /** A user as another (or the same) signed-in user sees them. */
    private Object detail(Request r) {
        User viewer = r.user();
        User u = existing(required(r, "user_id"));
        Map<String, Object> d = s.person(u);
        d.remove("ry_token");
        putProfile(d, profile(u._id));
        d.put("invite_code", State.inviteCode(u));
        d.put("level", level(u));
        d.put("album", profile(u._id).album);
        d.put("vehicleList", new ArrayList<>());
        // Invisible mode (settings) shows the user to others as offline.
        d.put("is_online", String.valueOf(u.online && (u == viewer || server.settings == null || !server.settings.isInvisible(u._id))));
        d.put("is_mentor", String.valueOf(relation(viewer._id, u._id) != null || relation(u._id, viewer._id) != null));
        d.put("strangerMsgSwitch", server.settings == null ? "on" : server.settings.strangerMsgSwitch(u._id));
        d.put("audio_enable", "true");
        d.put("video_enable", "true");
        if (server.rooms != null) {
            for (RoomApi.Room room : server.rooms.rooms.values()) {
                String place = RoomApi.position(room, u._id);
                if (!"tourist".equals(place)) {
                    d.put("clan_id", room._id);
                    d.put("clan_name", room.name);
                    d.put("clan_standing", place);
                    break;
                }
            }
        }
        return d;
    }

    /** my.info with the profile fields, the album size, the verification and the invitation to share. */
    @SuppressWarnings("unchecked")
    private Object mine(Request r, Object info) {
        Map<String, Object> m = (Map<String, Object>) info;
        User u = r.user();
        Profile p = profile(u._id);
        putProfile(m, p);
        m.put("album_count", String.valueOf(p.album.size()));
        m.put("is_verified_video", String.valueOf(p.verified_video));
        m.put("share", map("title", u.nick_name + " invites you to Tok",
                "content", "Sign up with the invitation code " + State.inviteCode(u),
                "share_url", r.root + "h5/share_invite.html?invite_code=" + State.inviteCode(u),
                "thumbnail", u.avatar == null ? "" : r.root + "image/" + u.avatar));
        return m;
    }

    /** signup.info, which also saves the profile's own fields that are sent. */
    private Object edit(Request r, Object reply) {
        Profile p = profile(r.user()._id);
        if (r.param("height") != null) p.height = r.param("height");
        if (r.param("weight") != null) p.weight = r.param("weight");
        if (r.param("job") != null) p.job = r.param("job");
        if (r.param("personal_desc") != null) p.personal_desc = r.param("personal_desc");
        return reply;
    }

    private Object verifyVideo(Request r) {
        User u = r.user();
        State.Image video = r.files.get("video");
        if (video == null || video.bytes.length == 0) throw refused("Record a video first");
        s.images.put("verify_" + u._id + ".mp4", video);
        profile(u._id).verified_video = true;
        return new Reply("Your video was received", null);
    }

    /** Each invitee who linked a number or a platform account earns the inviter the invite reward. */
    private Object invitations(Request r) {
        User me = r.user();
        int page = r.param("page_num") == null ? 0 : Integer.parseInt(r.param("page_num"));
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Map<String, Object>> invitees = new ArrayList<>();
        int total = 0, yesterday = 0;
        for (User u : new ArrayList<>(s.users.values())) {
            if (!me._id.equals(u.invited_by) || s.user(u._id) == null) continue;
            boolean linked = u.mobile != null || !u.platforms.isEmpty();
            int earned = linked ? rules.invite_reward : 0;
            int earnedYesterday = u.registered >= today - State.DAY && u.registered < today ? earned : 0;
            total += earned;
            yesterday += earnedYesterday;
            invitees.add(map("user_id", u._id, "nick_name", u.nick_name,
                    "avatar", u.avatar == null ? "" : r.root + "image/" + u.avatar, "regist_time", u.registered,
                    "isapprove", linked, "totalinvit", String.valueOf(earned), "yesdayinvit", String.valueOf(earnedYesterday)));
        }
        List<Map<String, Object>> shown = invitees.subList(Math.min(invitees.size(), page * PAGE_SIZE),
                Math.min(invitees.size(), (page + 1) * PAGE_SIZE));
        return map("yesdaycoins", String.valueOf(yesterday), "totalcoins", String.valueOf(total),
                "personnums", invitees.size(), "invite_list", new ArrayList<>(shown));
    }

    // ---- mentor relations ----

    private Relation relation(String master, String apprentice) {
        for (Relation rel : relations) {
            if (rel.master.equals(master) && rel.apprentice.equals(apprentice)) return rel;
        }
        return null;
    }

    private String masterOf(String apprentice) {
        for (Relation rel : relations) {
            if (rel.apprentice.equals(apprentice) && s.user(rel.master) != null) return rel.master;
        }
        return null;
    }

    private List<User> apprenticesOf(String master) {
        List<User> list = new ArrayList<>();
        for (Relation rel : relations) {
            User u = rel.master.equals(master) ? s.user(rel.apprentice) : null;
            if (u != null) list.add(u);
        }
        return list;
    }

    /** The users a user is linked with: their apprentices, or their master. */
    private List<User> related(User u) {
        List<User> list = apprenticesOf(u._id);
        String master = masterOf(u._id);
        if (master != null) list.add(s.user(master));
        return list;
    }

    /** Masters (level 12 and up) or apprentices still without one, in the user's language, shuffled. */
    private Object recommend(Request r) {
        User me = r.user();
        boolean masters = MASTER.equals(required(r, "type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : new ArrayList<>(s.users.values())) {
            if (u == me || s.user(u._id) == null || !Objects.equals(u.lang, me.lang) || u.ban_until > System.currentTimeMillis()
                    || (u.level >= MASTER_LEVEL) != masters || (!masters && masterOf(u._id) != null)
                    || relation(u._id, me._id) != null || relation(me._id, u._id) != null) {
                continue;
            }
            list.add(map("_id", u._id, "nick_name", u.nick_name, "avatar", u.avatar, "gender", u.gender,
                    "is_vip", false, "level", u.level, "city", u.city));
        }
        Collections.shuffle(list);
        return map("list", new ArrayList<>(list.subList(0, Math.min(RECOMMENDED, list.size()))));
    }

    /** type names the role of the users listed: "apprentice" for a master's, "master" for an apprentice's. */
    private Object relationList(Request r) {
        User u = State.empty(r.param("user_id")) ? r.user() : existing(r.param("user_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (User other : related(u)) {
            boolean ready = Math.min(u.level, other.level) >= MASTER_LEVEL;
            list.add(map("user_id", other._id, "avatar", other.avatar, "nick_name", other.nick_name, "gender", other.gender,
                    "level", other.level, "age", s.person(other).get("age"),
                    "reward", Collections.singletonList(map("status", ready ? "process" : "wait"))));
        }
        String type = !apprenticesOf(u._id).isEmpty() ? APPRENTICE : masterOf(u._id) != null ? MASTER : "";
        return map("user_level", u.level, "type", type, "list", list);
    }

    /**
     * The step the viewer may take, as ui.dialog.RelationDialog names it: "0" ask this master,
     * "1" find a master, "2" find apprentices, "3" none (the viewer has a master already).
     */
    private Object relationState(Request r) {
        User viewer = r.user();
        User u = existing(required(r, "user_id"));
        String type = viewer.level >= MASTER_LEVEL ? "2" : masterOf(viewer._id) != null ? "3"
                : u.level >= MASTER_LEVEL && u != viewer ? "0" : "1";
        List<Map<String, Object>> list = new ArrayList<>();
        for (User other : related(u)) {
            list.add(map("_id", other._id, "nick_name", other.nick_name, "avatar", other.avatar));
        }
        return map("type", type, "list", list);
    }

    private Object action(Request r) {
        User me = r.user();
        User other = existing(required(r, "to_userid"));
        if (other == me) throw refused("You can't be your own master or apprentice");
        String type = required(r, "type");
        if (!MASTER.equals(type) && !APPRENTICE.equals(type)) throw refused("Unknown relation " + type);
        String action = required(r, "action");
        switch (action) {
            case "build":
                return build(me, other, type);
            case "accept":
            case "refuse":
                return answer(me, other, type, action);
            case "relieve":
            case "graduate":
                return end(me, other, type, action);
            default:
                throw refused("Unknown action " + action);
        }
    }

    private static String opposite(String role) {
        return MASTER.equals(role) ? APPRENTICE : MASTER;
    }

    private Object build(User me, User other, String myRole) {
        User master = MASTER.equals(myRole) ? me : other, apprentice = master == me ? other : me;
        if (master.level < MASTER_LEVEL) throw refused("A master needs level " + MASTER_LEVEL);
        if (apprentice.level >= MASTER_LEVEL) throw refused("An apprentice must be below level " + MASTER_LEVEL);
        if (!Objects.equals(me.lang, other.lang)) throw new Refused(OTHER_LANGUAGE, "You don't speak the same language");
        if (masterOf(apprentice._id) != null) {
            throw refused(apprentice == me ? "You have a master already" : "They have a master already");
        }
        requests.put(me._id + ">" + other._id, myRole);
        notice(me, other, opposite(myRole), "build");
        return null;
    }

    /** The answer to other's request, in which other took the role type. */
    private Object answer(User me, User other, String type, String action) {
        if (!type.equals(requests.remove(other._id + ">" + me._id))) throw refused("This request is no longer open");
        if ("accept".equals(action)) {
            Relation rel = new Relation();
            rel.master = MASTER.equals(type) ? other._id : me._id;
            rel.apprentice = MASTER.equals(type) ? me._id : other._id;
            if (masterOf(rel.apprentice) != null) throw refused("The apprentice has a master already");
            relations.add(rel);
        }
        notice(me, other, type, action);
        return null;
    }

    /** Ends the relation with other, whose role is type: relieving costs gold, graduating earns it. */
    private Object end(User me, User other, String type, String action) {
        User master = MASTER.equals(type) ? other : me, apprentice = master == me ? other : me;
        Relation rel = relation(master._id, apprentice._id);
        if (rel == null) throw refused("You are not in this relation");
        if ("relieve".equals(action)) {
            if (gold(me) < rules.relieve_cost) throw new Refused(LOW_BALANCE, "You need " + rules.relieve_cost + " gold to end a relation");
            me.bill = String.valueOf(gold(me) - rules.relieve_cost);
        } else {
            if (apprentice.level < MASTER_LEVEL) throw refused("The apprentice graduates at level " + MASTER_LEVEL);
            master.bill = String.valueOf(gold(master) + rules.graduate_master);
            apprentice.bill = String.valueOf(gold(apprentice) + rules.graduate_apprentice);
        }
        relations.remove(rel);
        notice(me, other, type, action);
        return null;
    }

    private static int gold(User u) {
        return State.empty(u.bill) ? 0 : Integer.parseInt(u.bill);
    }

    /** A mentor notice from one user to another, whose role it carries, through the IM cloud. */
    private void notice(User from, User to, String toRole, String action) {
        JsonObject user = new JsonObject();
        user.addProperty("id", from._id);
        user.addProperty("name", from.nick_name);
        user.addProperty("portrait", from.avatar);
        JsonObject body = new JsonObject();
        body.addProperty("type", toRole);
        body.addProperty("action", action);
        body.add("user", user);
        try {
            io.rong.imlib.RongIMClient.getInstance().publishPrivateMessage(from._id, to._id, MENTOR_MESSAGE, body.toString());
        } catch (ReflectiveOperationException | RuntimeException e) {
            State.LOG.log(java.util.logging.Level.WARNING, "mentor notice not delivered", e);
        }
    }

    // ---- pages ----

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Page page(String title, String body) {
        return new Page("<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>");
    }

    private User pageUser(Request r) {
        if (!State.empty(r.param("user_id"))) return existing(r.param("user_id"));
        if (r.current() == null || s.user(r.current().userId) == null) throw refused("Please sign in again");
        return s.user(r.current().userId);
    }

    private static String link(String action, String query, String text) {
        return " <a href=\"sampleapp://" + action + (query == null ? "" : "?" + query) + "\">" + escape(text) + "</a>";
    }

    /** The links are those ui.activity.MentorRelationActivity follows. */
    private Object relationPage(Request r) {
        User u = pageUser(r);
        StringBuilder body = new StringBuilder();
        List<User> apprentices = apprenticesOf(u._id);
        String master = masterOf(u._id);
        if (master != null) {
            User m = s.user(master);
            body.append("<h2>My master</h2><p>").append(link("get_user_detail", "user_id=" + m._id, m.nick_name))
                    .append(" Lv.").append(m.level)
                    .append(link("LeaveApprentice", "to_userid=" + m._id, "Graduate"))
                    .append(link("TerminateRelation", "to_userid=" + m._id + "&type=" + MASTER, "End the relation")).append("</p>");
        } else if (u.level < MASTER_LEVEL) {
            body.append("<p>You have no master yet.").append(link("Wizard", null, "Find a master")).append("</p>");
        }
        if (u.level >= MASTER_LEVEL) {
            body.append("<h2>My apprentices</h2><ul>");
            for (User a : apprentices) {
                body.append("<li>").append(link("get_user_detail", "user_id=" + a._id, a.nick_name)).append(" Lv.").append(a.level)
                        .append(link("LeaveMaster", "to_userid=" + a._id, "Graduate"))
                        .append(link("TerminateRelation", "to_userid=" + a._id + "&type=" + APPRENTICE, "End the relation")).append("</li>");
            }
            body.append("</ul><p>").append(link("NewMembers", null, "Find apprentices")).append("</p>");
        }
        return page("Master and apprentice", body.toString());
    }

    private Object levelPage(Request r) {
        User u = pageUser(r);
        return page("My level", "<p>" + escape(u.nick_name) + ": Lv." + u.level + "</p><p>"
                + (u.level >= MASTER_LEVEL ? "You can take apprentices." : "At Lv." + MASTER_LEVEL + " you can take apprentices.") + "</p>");
    }

    private Object rewardPage(Request r) {
        boolean master = MASTER.equals(r.param("type"));
        return page("Mentor rewards", "<p>" + (master
                ? "Each apprentice who graduates at Lv." + MASTER_LEVEL + " brings you " + rules.graduate_master + " gold."
                : "Graduating from your master at Lv." + MASTER_LEVEL + " brings you " + rules.graduate_apprentice + " gold.")
                + "</p><p>Ending a relation costs " + rules.relieve_cost + " gold.</p>");
    }
}
