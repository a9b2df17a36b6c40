// Stands in for the app's API server (which can't be had): everything it knows, kept in memory and
// seeded from seed.json beside this file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

class State {
    static final Logger LOG = Logger.getLogger("server");
    static final long DAY = 24L * 60 * 60 * 1000;
    /** Days between asking for deletion and the account being gone; the app tells the user 15. */
    static final int WRITE_OFF_DAYS = 15;
    private static final long CODE_MILLIS = 10 * 60 * 1000;

    /** One account. The field names are the keys of seed.json and of the replies. */
    static class User {
        String _id, lac, mobile, password, login_type, nick_name, avatar, gender, birthday, city, lang, bill;
        String invited_by, udid, ban_reason;
        /** platform name (facebook, twitter, wechat) -> the account id there */
        Map<String, String> platforms = new HashMap<>();
        int level = 1;
        boolean if_special, online;
        long registered, write_off_at, ban_until;
    }

    /** What one cookie stands for: a signed-in user, or a sign-up or reset still under way. */
    static class Session {
        final String token;
        String userId, resetUserId, udid;
        boolean guestPending;

        Session(String token) {
            this.token = token;
        }
    }

    static class Seed {
        String secret;
        JsonObject area, app, config, effects;
        /** RoomApi's part. */
        com.google.gson.JsonElement rooms;
        /** SettingsApi's part. */
        com.google.gson.JsonElement settings;
        /** ClanApi's part. */
        com.google.gson.JsonElement clans;
        /** ShopApi's part. */
        com.google.gson.JsonElement shop;
        /** ProfileApi's part. */
        com.google.gson.JsonElement profile;
        /** HomeApi's part. */
        com.google.gson.JsonElement home;
        /** FriendApi's part. */
        com.google.gson.JsonElement friends;
        /** GiftApi's part. */
        com.google.gson.JsonElement gifts;
        /** FeedApi's part. */
        com.google.gson.JsonElement feed;
        /** CallApi's part. */
        com.google.gson.JsonElement call;
        Map<String, String> pages = new HashMap<>();
        List<User> users = new ArrayList<>();
    }

    /** A gift given, which the gift endpoints record and the ranks add up; clan is the room's. */
    static class Gift {
        String from, to, clan, magic;
        long gold, at;
    }

    static class Image {
        final String type;
        final byte[] bytes;

        Image(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Image> images = new HashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    /** purpose:lac:mobile -> {code, expiry millis} */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100001;

    /**
     * The file named by the property "tok.server.seed" (default stubs/server/seed.json, from the
     * repository root), else server/seed.json on the class path.
     */
    State() throws java.io.IOException {
        Path file = Paths.get(System.getProperty("tok.server.seed", "stubs/server/seed.json"));
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file)
                : State.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new java.io.FileNotFoundException(file.toString());
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (User u : seed.users) {
            // The app sends passwords as the MD5 hex of what was typed; the seed holds them typed.
            if (u.password != null) u.password = md5(u.password);
            if (u.registered == 0) u.registered = System.currentTimeMillis();
            users.put(u._id, u);
            nextId = Math.max(nextId, Integer.parseInt(u._id) + 1);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    User newUser(String loginType) {
        User u = new User();
        u._id = String.valueOf(nextId++);
        u.login_type = loginType;
        u.bill = "0";
        u.registered = System.currentTimeMillis();
        users.put(u._id, u);
        return u;
    }

    /** The account, or null once it is gone: deleted after its deletion period ran out. */
    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u != null && u.write_off_at != 0
                && System.currentTimeMillis() - u.write_off_at >= WRITE_OFF_DAYS * DAY) {
            users.remove(id);
            sessions.values().removeIf(s -> id.equals(s.userId));
            return null;
        }
        return u;
    }

    /** The id a user is shown and searched by: 9, then the account's number past 100000 (900001). */
    static String inviteCode(User u) {
        return String.format("9%05d", Long.parseLong(u._id) - 100000);
    }

    /** The account that an id as shown belongs to; the search screen sends it without the 9. */
    User byInviteCode(String code) {
        try {
            return code.startsWith("9") ? user(String.valueOf(100000 + Long.parseLong(code.substring(1)))) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    User byPhone(String lac, String mobile) {
        for (User u : new ArrayList<>(users.values())) {
            if (mobile != null && mobile.equals(u.mobile) && java.util.Objects.equals(lac, u.lac)) {
                return user(u._id);
            }
        }
        return null;
    }

    User byPlatform(String platform, String openId) {
        for (User u : new ArrayList<>(users.values())) {
            if (openId != null && openId.equals(u.platforms.get(platform))) return user(u._id);
        }
        return null;
    }

    User guestByDevice(String udid) {
        for (User u : new ArrayList<>(users.values())) {
            if (!empty(udid) && udid.equals(u.udid) && "test".equals(u.login_type)) return user(u._id);
        }
        return null;
    }

    /** A six-digit code, logged as an SMS gateway would send it. */
    String issueCode(String purpose, String lac, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + lac + ":" + mobile,
                new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_MILLIS)});
        LOG.info("SMS code " + code + " to +" + lac + " " + mobile + " (" + purpose + ")");
        return code;
    }

    /** A code is good once, for ten minutes. */
    boolean useCode(String purpose, String lac, String mobile, String code) {
        String key = purpose + ":" + lac + ":" + mobile;
        String[] held = codes.get(key);
        if (held == null || !held[0].equals(code) || Long.parseLong(held[1]) < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    String ryToken(User u) {
        return Base64.getEncoder().encodeToString(u._id.getBytes(StandardCharsets.UTF_8));
    }

    /** Days left before a pending deletion; "0" when none is pending. */
    String writeOffDay(User u) {
        if (u.write_off_at == 0) return "0";
        long gone = (System.currentTimeMillis() - u.write_off_at) / DAY;
        return String.valueOf(WRITE_OFF_DAYS - gone);
    }

    private static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The user as sign-in and sign-up replies carry it (bean.Person). */
    Map<String, Object> person(User u) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("_id", u._id);
        p.put("ry_token", ryToken(u));
        p.put("nick_name", u.nick_name);
        p.put("avatar", u.avatar);
        p.put("gender", u.gender);
        p.put("birthday", u.birthday);
        p.put("age", age(u.birthday));
        p.put("city", u.city);
        p.put("lang", u.lang);
        p.put("level", u.level);
        return p;
    }

    /** The signed-in user's own profile (my.info, read into domain.InfoDetailNonStatic). */
    Map<String, Object> info(User u) {
        Map<String, Object> p = person(u);
        p.remove("ry_token");
        p.put("invite_code", inviteCode(u));
        p.put("bill", u.bill);
        p.put("if_special", u.if_special);
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("user_level", u.level);
        // Signed as utils.DeviceUtils.verifyLevelSign checks it, with the secret the app holds.
        level.put("sign", md5(u.level + u._id + seed.secret));
        p.put("level", level);
        p.put("writeOffDay", writeOffDay(u));
        return p;
    }
}
