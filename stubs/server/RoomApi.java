// Stands in for the app's API server (which can't be had): the voice-room endpoints (entering,
// locks, mic seats, members, speech bans and kicks, world messages, calling the clan, lucky number
// and wheel, red packets, the contribution rank and the room's gift event page).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.rong.imlib.RongIMClient;

import server.ApiServer.Refused;
import server.ApiServer.Request;
import server.State.User;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A room is a clan's voice room, keyed by the clan id, seeded from seed.json's "rooms" key (its
 * "users" join the accounts). The room's chat and its bans go through the RongCloud stand-in's chat
 * room of the same id, as the real server drives RongCloud's. Field names are those that the app's
 * request classes send and that bean.ClanInfo, domain.MicStausList and bean.ChatRoomUser read.
 */
class RoomApi {
    /** Mic seat states as domain.MicStausList carries them. */
    static final int EMPTY = 0, OPEN = 1, MUTED = 2, LOCKED = 3, CLOSED = 4;
    static final int SEATS = 9;
    /** Codes the app answers with its recharge dialog, or its own message. */
    static final String WORLD_NO_GOLD = "202", CALL_NO_GOLD = "203", LUCKY_NO_GOLD = "2002";
    static final String PASSWORD_NEEDED = "3000", WRONG_PASSWORD = "2114", NO_LOCK = "2111";
    private static final long MINUTE = 60 * 1000;

    static class Seat {
        int status = EMPTY;
        String userId;
    }

    static class Room {
        String _id, nick_id, name, avatar = "", lang, greeting = "", background_image = "", chief, password;
        List<String> deputies = new ArrayList<>(), members = new ArrayList<>(), admins = new ArrayList<>();
        /** Who sits on the seats from the start, seat by seat ("" for a free one), on their own devices. */
        List<String> seated = new ArrayList<>();
        Set<String> followers = new HashSet<>();
        int clanLevel = 1;
        boolean isLive;
        /** Until when the room owns a lock (one bought in the store), in millis. */
        long lock_until;
        int luckynumber_gold = 10;
        final transient Seat[] seats = new Seat[SEATS];
        /** Users in the room now, and speech bans and kicks: user id -> until when, in millis. */
        final transient Set<String> online = new HashSet<>();
        final transient Map<String, Long> muted = new HashMap<>(), kicked = new HashMap<>();

        Room() {
            for (int i = 0; i < SEATS; i++) seats[i] = new Seat();
        }
    }

    /** A picture the server holds: a plain square of one colour. */
    static class Art {
        String image, color;
    }

    static class Prize extends Art {
        String desc, hint_info;
        long gold;
    }

    static class RedPacket {
        String _id, room;
        long gold;
        int count;
        /** user id -> gold taken, in the order taken */
        final Map<String, Long> taken = new LinkedHashMap<>();
    }

    /** A gift given in a room some days ago, as the room's rank counts it. */
    static class SeedGift extends State.Gift {
        double days_ago;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<SeedGift> gifts = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        /** A world message's price, a kick's and a speech ban's length in minutes. */
        long world_price = 100, kick_minutes = 10, mute_minutes = 60;
        long wheel_price = 50, red_packet_gold = 500;
        int red_packet_count = 5;
        List<Prize> prizes = new ArrayList<>();
        /** The pictures of the room backgrounds that the store sells. */
        List<Art> backgrounds = new ArrayList<>();
    }

    private final State s;
    private final Seed seed;
    private final Random random = new Random();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, RedPacket> packets = new HashMap<>();
    /** room id -> when its last red packet came */
    private final Map<String, Long> lastPacket = new HashMap<>();
    /** user id -> the room the user is in */
    private final Map<String, String> where = new HashMap<>();

    RoomApi(ApiServer server) {
        s = server.state;
        seed = s.seed.rooms == null ? new Seed() : new Gson().fromJson(s.seed.rooms, Seed.class);
        for (User u : seed.users) {
            u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        for (Room room : seed.rooms) {
            rooms.put(room._id, room);
            for (int i = 0; i < room.seated.size(); i++) {
                String id = room.seated.get(i);
                if (id.isEmpty()) continue;
                room.seats[i].userId = id;
                room.seats[i].status = OPEN;
                room.online.add(id);
                where.put(id, room._id);
            }
        }
        for (SeedGift g : seed.gifts) {
            g.at = System.currentTimeMillis() - (long) (g.days_ago * State.DAY);
            s.gifts.add(g);
        }
        List<Art> art = new ArrayList<>(seed.prizes);
        art.addAll(seed.backgrounds);
        for (Art a : art) {
            s.images.put(a.image, new State.Image("image/png", png(Integer.parseInt(a.color, 16))));
        }
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/chatroom.enter", this::enter);
        t.put("api/chatroom.lock.verify", this::verify);
        t.put("api/chatroom.lock.use", this::useLock);
        t.put("api/chatroom.join", this::join);
        t.put("api/chatroom.signout", r -> {
            User u = r.user();
            if (room(r.param("clanId"))._id.equals(where.get(u._id))) leave(u._id);
            return null;
        });
        t.put("clan/detail", this::detail);
        t.put("api/chatroom.mic.status", r -> micStatus(room(r.param("chatroom_id"))));
        t.put("api/chatroom.mic.change", this::changeMic);
        t.put("api/user.batch", this::users);
        t.put("api/chatroom.mute.status", r -> {
            r.user();
            return map("status", until(room(r.param("chatroomId")).muted, r.param("userId")) ? "banned" : "normal");
        });
        t.put("api/chatroom.mute", r -> mute(r, true));
        t.put("api/chatroom.mute.remove", r -> mute(r, false));
        t.put("api/chatroom.kick", this::kick);
        t.put("api/chatroom.zego.kickout", this::kickStreams);
        t.put("api/scene.check", this::world);
        t.put("api/chatroom.mic.number", this::callClan);
        t.put("api/chatroom.send.luckynumber", this::luckyNumber);
        t.put("api/chatroom.luckywheel.info", r -> {
            r.user();
            return map("gold", String.valueOf(seed.wheel_price), "list", seed.prizes);
        });
        t.put("api/chatroom.luckywheel.send", this::spin);
        t.put("api/chatroom.redPacket.trigger", this::trigger);
        t.put("api/chatroom.redPacket.info", r -> packet(packet(r), r.user()));
        t.put("api/chatroom.redPacket.get", this::grab);
        t.put("api/chatroom.rank.gold", this::rank);
        t.put("h5/gift_activity.html", this::giftEvent);
    }

    private static Refused refused(String msg) {
        return new Refused(ApiServer.REFUSED, msg);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    Room room(String id) {
        Room room = id == null ? null : rooms.get(id);
        if (room == null) throw refused("This room doesn't exist");
        return room;
    }

    /** chief, deputychief, member or tourist, as clan/detail names the user's place. */
    static String position(Room room, String userId) {
        if (userId.equals(room.chief)) return "chief";
        if (room.deputies.contains(userId)) return "deputychief";
        if (room.members.contains(userId)) return "member";
        return "tourist";
    }

    /** The chief, a deputy chief or a super admin runs the room. */
    static boolean manages(Room room, String userId) {
        return userId.equals(room.chief) || room.deputies.contains(userId) || room.admins.contains(userId);
    }

    /** The rank the app compares: admin 1020, chief 117, deputy 116, member 11, visitor 10. */
    private static int rank(Room room, String userId) {
        if (room.admins.contains(userId)) return 1020;
        switch (position(room, userId)) {
            case "chief":
                return 117;
            case "deputychief":
                return 116;
            case "member":
                return 11;
            default:
                return 10;
        }
    }

    /** A manager acts on users of a lower rank only. */
    private static void outranks(Room room, User u, String target) {
        if (!manages(room, u._id) || rank(room, u._id) <= rank(room, target)) {
            throw refused("Only a room admin above this user can do this");
        }
    }

    private static boolean until(Map<String, Long> map, String userId) {
        Long end = map.get(userId);
        if (end != null && end <= System.currentTimeMillis()) map.remove(userId);
        return end != null && end > System.currentTimeMillis();
    }

    private static long gold(User u) {
        return State.empty(u.bill) ? 0 : Long.parseLong(u.bill);
    }

    /** Takes the price from the user's gold; the code is the one the caller shows as too little gold. */
    private static void pay(User u, long price, String code) {
        if (gold(u) < price) throw new Refused(code, "Not enough gold");
        u.bill = String.valueOf(gold(u) - price);
    }

    private static long number(String text, long otherwise) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Code 3000 asks for the password of a locked room, which its managers don't need. */
    private Object enter(Request r) {
        User u = r.user();
        Room room = room(r.param("clanId"));
        if (until(room.kicked, u._id)) throw refused("You were removed from this room. Try again later.");
        if (room.password != null && !manages(room, u._id)) throw new Refused(PASSWORD_NEEDED, "This room is locked");
        return map("enterNewChatRoom", "on");
    }

    private Object verify(Request r) {
        User u = r.user();
        Room room = room(r.param("clanId"));
        if (until(room.kicked, u._id)) throw refused("You were removed from this room. Try again later.");
        if (room.password != null && !room.password.equals(r.param("password"))) {
            throw new Refused(WRONG_PASSWORD, "Wrong password");
        }
        return map("enterNewChatRoom", "on");
    }

    /** The chief locks with a password, or unlocks; code 2111 says the room owns no lock. */
    private Object useLock(Request r) {
        User u = r.user();
        Room room = room(r.param("clanId"));
        if (!u._id.equals(room.chief)) throw refused("Only the room owner can do this");
        if ("unlock".equals(r.param("type"))) {
            room.password = null;
            return null;
        }
        if (room.lock_until <= System.currentTimeMillis()) throw new Refused(NO_LOCK, "The room lock has expired");
        String password = r.param("password");
        if (State.empty(password)) throw refused("Enter a password");
        room.password = password;
        return null;
    }

    private Object join(Request r) {
        User u = r.user();
        Room room = room(r.param("clanId"));
        leave(u._id);
        room.online.add(u._id);
        where.put(u._id, room._id);
        return null;
    }

    /** Leaving a room also frees the user's seat. */
    private void leave(String userId) {
        Room room = rooms.get(where.remove(userId));
        if (room == null) return;
        room.online.remove(userId);
        for (Seat seat : room.seats) {
            if (userId.equals(seat.userId)) {
                seat.userId = null;
                seat.status = seat.status == LOCKED ? LOCKED : EMPTY;
            }
        }
    }

    /** The user's room, for requests that don't name it. */
    Room current(User u) {
        Room room = rooms.get(where.get(u._id));
        if (room == null) throw refused("You are not in a room");
        return room;
    }

    private Object detail(Request r) {
        User u = r.user();
        Room room = room(r.param("clan_id"));
        Map<String, Object> clan = map("_id", room._id, "nick_id", room.nick_id, "name", room.name,
                "avatar", room.avatar, "lang", room.lang, "greeting", room.greeting,
                "background_image", room.background_image, "clanLevel", room.clanLevel,
                "members_num", String.valueOf(1 + room.deputies.size() + room.members.size()),
                "is_following", room.followers.contains(u._id), "isLive", room.isLive,
                "canLock", room.lock_until > System.currentTimeMillis(), "isLock", room.password != null,
                "luckynumber_gold", String.valueOf(room.luckynumber_gold),
                "totalGold", String.valueOf(total(room, 7 * State.DAY)),
                "chief", member(room.chief), "deputy_chiefs", members(room.deputies),
                "members", members(room.members), "super_admin", admins(room));
        return map("position", position(room, u._id), "clan", clan);
    }

    private Map<String, Object> member(String userId) {
        User m = s.user(userId);
        if (m == null) return map("user_id", userId);
        return map("user_id", m._id, "nick_name", m.nick_name, "avatar", avatar(m), "gender", m.gender,
                "level", m.level);
    }

    private List<Object> members(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) list.add(member(id));
        return list;
    }

    /** Super admins carry the sign that utils.DeviceUtils.verifyUserSign checks. */
    private List<Object> admins(Room room) {
        List<Object> list = new ArrayList<>();
        for (String id : room.admins) {
            Map<String, Object> m = member(id);
            m.put("sign", State.md5(id + s.seed.secret));
            list.add(m);
        }
        return list;
    }

    static String avatar(User u) {
        return u == null || u.avatar == null ? "" : u.avatar;
    }

    /** A user as the seats and the member list show one. */
    Map<String, Object> roomUser(String userId) {
        User m = s.user(userId);
        if (m == null) return map("_id", userId);
        return map("_id", m._id, "nick_name", m.nick_name, "avatar", avatar(m), "gender", m.gender,
                "level", m.level);
    }

    private Object micStatus(Room room) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < SEATS; i++) {
            Seat seat = room.seats[i];
            list.add(map("index", i, "status", seat.status, "user", seat.userId == null ? null : roomUser(seat.userId)));
        }
        return map("micstatus", list);
    }

    /**
     * change is the seat's new state: 1 up (or mic on), 2 mic off, 3 locked, 0 down or open, 4
     * closed. A user takes a free seat or leaves their own; anything else is the managers'.
     */
    private Object changeMic(Request r) {
        User u = r.user();
        Room room = room(r.param("chatroom_id"));
        if (!room.online.contains(u._id)) throw refused("You are not in this room");
        int index = (int) number(r.param("index"), -1);
        int change = (int) number(r.param("change"), -1);
        if (index < 0 || index >= SEATS || change < EMPTY || change > CLOSED) throw refused("No such mic change");
        Seat seat = room.seats[index];
        String target = State.empty(r.param("user_id")) ? null : r.param("user_id");
        boolean manager = manages(room, u._id);
        boolean own = target != null ? target.equals(u._id) : u._id.equals(seat.userId);
        if (target != null && !target.equals(seat.userId)) {
            // Someone takes the seat.
            if (!own && !manager) throw refused("Only a room admin can do this");
            if (seat.status == CLOSED) throw refused("This mic is closed");
            if (seat.userId != null) throw refused("This mic is taken");
            for (Seat other : room.seats) {
                if (target.equals(other.userId)) throw refused("Already on a mic");
            }
            if (!room.online.contains(target)) throw refused("The user has left the room");
        } else if (!(own && change != CLOSED && (change != EMPTY || seat.status != LOCKED)) && !manager) {
            throw refused("Only a room admin can do this");
        }
        // The seat keeps the user the request names; a change without one empties it.
        seat.userId = change == EMPTY || change == CLOSED ? null : target;
        seat.status = seat.userId == null && change != LOCKED && change != CLOSED ? EMPTY : change;
        return null;
    }

    /** The users of a JSON array of ids, as the room's member strip lists them. */
    private Object users(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        String ids = r.param("user_ids");
        if (!State.empty(ids)) {
            for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
                if (s.user(id.getAsString()) != null) list.add(roomUser(id.getAsString()));
            }
        }
        return map("users", list);
    }

    /** A speech ban, or its end; the room's chat refuses the banned user's messages meanwhile. */
    private Object mute(Request r, boolean on) {
        User u = r.user();
        Room room = room(r.param("chatroomId"));
        User target = s.user(r.param("userId"));
        if (target == null) throw refused("This user doesn't exist");
        outranks(room, u, target._id);
        long minutes = number(r.param("minute"), seed.mute_minutes);
        long end = on ? System.currentTimeMillis() + minutes * MINUTE : 0;
        if (on) room.muted.put(target._id, end);
        else if (room.muted.remove(target._id) == null) throw refused("This user isn't muted");
        RongIMClient.getInstance().banChatRoomUser(room._id, target._id, end);
        return map("minute", String.valueOf(minutes), "nickname", target.nick_name);
    }

    /** Puts a user out of the room for a while; they leave its seat and its chat. */
    private Object kick(Request r) {
        User u = r.user();
        Room room = room(r.param("chatroom_id"));
        String target = r.param("user_id");
        if (s.user(target) == null) throw refused("This user doesn't exist");
        outranks(room, u, target);
        long end = System.currentTimeMillis() + seed.kick_minutes * MINUTE;
        room.kicked.put(target, end);
        if (room._id.equals(where.get(target))) leave(target);
        RongIMClient.getInstance().kickChatRoomUser(room._id, target, end);
        return null;
    }

    /** Users who are streaming in the room but aren't in it any more: a manager cuts them off. */
    private Object kickStreams(Request r) {
        User u = r.user();
        Room room = room(r.param("chatroom_id"));
        if (!manages(room, u._id)) throw refused("Only a room admin can do this");
        for (String id : r.param("user_ids").split(",")) {
            if (!room.online.contains(id)) {
                for (Seat seat : room.seats) {
                    if (id.equals(seat.userId)) {
                        seat.userId = null;
                        seat.status = seat.status == LOCKED ? LOCKED : EMPTY;
                    }
                }
            }
        }
        return null;
    }

    /** A world message from the room costs gold; scene_id names the room it comes from. */
    private Object world(Request r) {
        User u = r.user();
        if (!room(r.param("scene_id")).online.contains(u._id)) throw refused("You are not in this room");
        pay(u, seed.world_price, WORLD_NO_GOLD);
        return null;
    }

    /**
     * Calls the clan's other members to the room with a message each, at num gold (the app sends 0
     * for its VIP call).
     */
    private Object callClan(Request r) {
        User u = r.user();
        Room room = room(r.param("clan_id"));
        if ("tourist".equals(position(room, u._id))) throw refused("Only the clan's members can call it");
        List<String> called = new ArrayList<>(room.deputies);
        called.addAll(room.members);
        called.add(room.chief);
        called.remove(u._id);
        if (called.isEmpty()) throw refused("The clan has no other members");
        pay(u, Math.max(0, number(r.param("num"), 0)), CALL_NO_GOLD);
        JsonObject message = sender(u._id);
        message.addProperty("content", u.nick_name + " calls you to " + room.name);
        message.addProperty("clan_id", room._id);
        message.addProperty("clan_name", room.name);
        message.addProperty("lang", room.lang);
        for (String id : called) publish(u._id, id, "CR:GroupCall", message);
        return new ApiServer.Reply("Your clan was called", null);
    }

    /** A message's body with its sender, as RongCloud carries the user with each message. */
    private JsonObject sender(String userId) {
        User u = s.user(userId);
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        if (u != null) user.addProperty("name", u.nick_name);
        JsonObject message = new JsonObject();
        message.add("user", user);
        return message;
    }

    private static void publish(String from, String to, String type, JsonObject message) {
        try {
            RongIMClient.getInstance().publishPrivateMessage(from, to, type, message.toString());
        } catch (ReflectiveOperationException | RuntimeException e) {
            State.LOG.log(java.util.logging.Level.WARNING, type + " not delivered", e);
        }
    }

    /** Draws a number from 0 to 999 at the room's price; msg says what was drawn. */
    private Object luckyNumber(Request r) {
        User u = r.user();
        Room room = current(u);
        pay(u, room.luckynumber_gold, LUCKY_NO_GOLD);
        String drawn = String.format("%03d", random.nextInt(1000));
        return new ApiServer.Reply(u.nick_name + " drew " + drawn, map("lucky_number", drawn));
    }

    /** A spin costs the wheel's price and pays the prize of the slot it stops at. */
    private Object spin(Request r) {
        User u = r.user();
        room(r.param("clan_id"));
        if (seed.prizes.isEmpty()) throw refused("The wheel has no prizes");
        pay(u, seed.wheel_price, LUCKY_NO_GOLD);
        int position = random.nextInt(seed.prizes.size());
        u.bill = String.valueOf(gold(u) + seed.prizes.get(position).gold);
        return map("position", position);
    }

    /** A room the app finds full gets a red packet, at most one an hour, which comes into its chat. */
    private Object trigger(Request r) {
        r.user();
        Room room = room(r.param("clanId"));
        Long last = lastPacket.get(room._id);
        if (last != null && System.currentTimeMillis() - last < 60 * MINUTE) throw refused("A red packet came a short while ago");
        lastPacket.put(room._id, System.currentTimeMillis());
        RedPacket packet = new RedPacket();
        packet._id = "rp" + (packets.size() + 1) + "-" + room._id;
        packet.room = room._id;
        packet.gold = seed.red_packet_gold;
        packet.count = seed.red_packet_count;
        packets.put(packet._id, packet);
        JsonObject message = sender(room.chief);
        message.addProperty("redPacketId", packet._id);
        try {
            RongIMClient.getInstance().publishChatRoomMessage(room.chief, room._id, "SPD:ChatroomRedPacketMsg", message.toString());
        } catch (ReflectiveOperationException | RuntimeException e) {
            State.LOG.log(java.util.logging.Level.WARNING, "red packet not delivered", e);
        }
        return map("redPacketId", packet._id);
    }

    private RedPacket packet(Request r) {
        RedPacket packet = packets.get(r.param("redPacketId"));
        if (packet == null) throw refused("This red packet doesn't exist");
        return packet;
    }

    /** status: 0 still to take, 1 taken by the caller, 2 all taken. */
    private Map<String, Object> packet(RedPacket packet, User u) {
        List<Object> list = new ArrayList<>();
        long given = 0;
        for (Map.Entry<String, Long> e : packet.taken.entrySet()) {
            User m = s.user(e.getKey());
            list.add(map("avatar", avatar(m), "nick_name", m == null ? "" : m.nick_name,
                    "gold", String.valueOf(e.getValue())));
            given += e.getValue();
        }
        String status = packet.taken.containsKey(u._id) ? "1" : packet.taken.size() >= packet.count ? "2" : "0";
        return map("status", status, "gold", String.valueOf(packet.gold - given), "totalCount", String.valueOf(packet.count),
                "gotCount", String.valueOf(packet.taken.size()), "list", list);
    }

    /** Each user in the room takes one share; the last share is what is left. */
    private Object grab(Request r) {
        User u = r.user();
        RedPacket packet = packet(r);
        if (!packet.room.equals(where.get(u._id))) throw refused("You are not in this room");
        if (packet.taken.containsKey(u._id)) throw refused("You already took a share");
        if (packet.taken.size() >= packet.count) throw refused("All shares are taken");
        long left = packet.gold;
        for (long g : packet.taken.values()) left -= g;
        int sharesLeft = packet.count - packet.taken.size();
        long share = sharesLeft == 1 ? left : 1 + random.nextInt((int) Math.max(1, 2 * left / sharesLeft - 1));
        packet.taken.put(u._id, share);
        u.bill = String.valueOf(gold(u) + share);
        return packet(packet, u);
    }

    /** Gold given in the room within the period. */
    private long total(Room room, long period) {
        long sum = 0;
        for (State.Gift g : s.gifts) {
            if (room._id.equals(g.clan) && System.currentTimeMillis() - g.at < period) sum += g.gold;
        }
        return sum;
    }

    /** Givers of the last 24 hours or 7 days, most gold first, and the caller's own place. */
    private Object rank(Request r) {
        User u = r.user();
        Room room = room(r.param("clanId"));
        long period = "7Days".equals(r.param("type")) ? 7 * State.DAY : State.DAY;
        Map<String, Long> given = new HashMap<>();
        for (State.Gift g : s.gifts) {
            if (room._id.equals(g.clan) && System.currentTimeMillis() - g.at < period) given.merge(g.from, g.gold, Long::sum);
        }
        List<Map.Entry<String, Long>> order = new ArrayList<>(given.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : order) list.add(ranked(e.getKey(), e.getValue()));
        return map("totalGold", String.valueOf(total(room, period)), "updateTime", String.valueOf(System.currentTimeMillis()),
                "mine", ranked(u._id, given.getOrDefault(u._id, 0L)), "list", list);
    }

    private Map<String, Object> ranked(String userId, long gold) {
        User m = s.user(userId);
        return map("userId", userId, "nickName", m == null ? "" : m.nick_name, "avatar", avatar(m),
                "gender", m == null ? "" : m.gender, "level", m == null ? 1 : m.level, "gold", String.valueOf(gold));
    }

    /** The gift event: this week's biggest givers across the rooms. */
    private Object giftEvent(Request r) {
        Map<String, Long> given = new HashMap<>();
        for (State.Gift g : s.gifts) {
            if (g.clan != null && System.currentTimeMillis() - g.at < 7 * State.DAY) given.merge(g.from, g.gold, Long::sum);
        }
        List<Map.Entry<String, Long>> order = new ArrayList<>(given.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        StringBuilder html = new StringBuilder("<html><body><h1>Gift week</h1><p>Give gifts in the rooms this week:"
                + " the top givers win a vehicle.</p><ol>");
        for (Map.Entry<String, Long> e : order.subList(0, Math.min(10, order.size()))) {
            User m = s.user(e.getKey());
            html.append("<li>").append(m == null ? e.getKey() : m.nick_name).append(": ").append(e.getValue()).append(" gold</li>");
        }
        return new ApiServer.Page(html.append("</ol></body></html>").toString());
    }

    /** An 8 by 8 PNG of one colour, for the wheel's prize images. */
    static byte[] png(int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[512];
        byte[] data = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(8).putInt(8).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", data);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
