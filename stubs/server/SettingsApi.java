// Stands in for the app's API server (which can't be had): the settings endpoints (switches,
// invisible mode, language region), feedback, reports and the dating scene.
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;

import com.google.gson.Gson;

import server.ApiServer.Refused;
import server.ApiServer.Request;
import server.State.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seeded from seed.json's "settings" key: the language regions, the gold a move to another region
 * costs, web pages, and users (who join the accounts). Field names are those that
 * model.impl.UserModel and AccountModel, the request classes and the screens send and read.
 */
class SettingsApi {
    static final String ON = "on", OFF = "off";
    /** The app answers this code with the recharge dialog. */
    static final String LOW_BALANCE = "2004";

    static class Region {
        String lang, language, name;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        int region_charge;
        Map<String, String> pages = new HashMap<>();
    }

    private final State s;
    private final Seed seed;
    /** user id -> switch name -> on or off; a switch never set is on */
    private final Map<String, Map<String, String>> switches = new HashMap<>();
    private final Set<String> invisible = new HashSet<>();
    /** What users sent, each with its sender and time. */
    private final List<Map<String, Object>> feedback = new ArrayList<>(), reports = new ArrayList<>();
    /** Users in the dating scene, in the order they joined. */
    private final Set<String> scene = new LinkedHashSet<>();

    SettingsApi(ApiServer server) {
        s = server.state;
        seed = s.seed.settings == null ? new Seed() : new Gson().fromJson(s.seed.settings, Seed.class);
        for (User u : seed.users) {
            if (u.password != null) u.password = State.md5(u.password);
            u.registered = System.currentTimeMillis();
            s.users.put(u._id, u);
        }
        s.seed.pages.putAll(seed.pages);
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/my.switch", this::mySwitch);
        t.put("api/my.visible", this::visible);
        ApiServer.Endpoint info = t.get("api/my.info");
        t.put("api/my.info", r -> withVisibility(r, info.handle(r)));
        t.put("api/lang", this::lang);
        t.put("api/feedback", r -> {
            feedback.add(map("user_id", r.user()._id, "content", required(r, "content"), "time", System.currentTimeMillis()));
            return new ApiServer.Reply("Thank you for your feedback", null);
        });
        t.put("api/report", this::report);
        t.put("api/scene.list", r -> {
            r.user();
            List<Map<String, Object>> users = new ArrayList<>();
            for (String id : scene) {
                User u = s.user(id);
                if (u != null) users.add(card(u));
            }
            return map("users", users);
        });
        t.put("api/scene.apply.check", r -> map("is_apply", scene.contains(r.user()._id)));
        t.put("api/scene.apply", r -> {
            if (!scene.add(r.user()._id)) throw refused("You are already in the scene");
            return null;
        });
        t.put("api/scene.exit", r -> {
            if (!scene.remove(r.user()._id)) throw refused("You are not in the scene");
            return null;
        });
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (State.empty(value == null ? null : value.trim())) throw refused("Missing " + name);
        return value.trim();
    }

    /** on while the user takes messages from strangers, as user details carry it. */
    String strangerMsgSwitch(String userId) {
        return switches.getOrDefault(userId, new HashMap<>()).getOrDefault("strangerMsgSwitch", ON);
    }

    /** An invisible user is shown to others as offline. */
    boolean isInvisible(String userId) {
        return invisible.contains(userId);
    }

    /** Read without a name; with a name and a status (on or off) it sets that switch. */
    private Object mySwitch(Request r) {
        User u = r.user();
        Map<String, String> mine = switches.computeIfAbsent(u._id, k -> new HashMap<>());
        if (r.param("name") != null) {
            String status = r.param("status");
            if (!ON.equals(status) && !OFF.equals(status)) throw refused("A switch is on or off");
            mine.put(r.param("name"), status);
            return null;
        }
        Map<String, Object> all = map("strangerMsgSwitch", ON);
        all.putAll(mine);
        return all;
    }

    private Object visible(Request r) {
        User u = r.user();
        String status = r.param("visual_status");
        if ("invisible".equals(status)) {
            invisible.add(u._id);
        } else if ("visible".equals(status)) {
            invisible.remove(u._id);
        } else {
            throw refused("Choose visible or invisible");
        }
        return null;
    }

    /** The own profile with the visibility. */
    @SuppressWarnings("unchecked")
    private Object withVisibility(Request r, Object reply) {
        Map<String, Object> p = (Map<String, Object>) reply;
        p.put("visual_status", isInvisible(r.user()._id) ? "invisible" : "visible");
        return p;
    }

    /** Without lang the regions and the price; with lang a move there, paid in gold unless init. */
    private Object lang(Request r) {
        User u = r.user();
        if (r.param("lang") == null) {
            return map("charge", String.valueOf(seed.region_charge), "list", seed.regions);
        }
        Region region = null;
        for (Region g : seed.regions) {
            if (g.lang.equals(r.param("lang"))) region = g;
        }
        if (region == null) throw refused("There is no such language region");
        if (region.lang.equals(u.lang)) throw refused("You are already in this language region");
        if (!"true".equals(r.param("init"))) {
            BigDecimal gold = new BigDecimal(u.bill == null ? "0" : u.bill);
            BigDecimal charge = BigDecimal.valueOf(seed.region_charge);
            if (gold.compareTo(charge) < 0) throw new Refused(LOW_BALANCE, "Not enough gold");
            u.bill = gold.subtract(charge).stripTrailingZeros().toPlainString();
        }
        u.lang = region.lang;
        return null;
    }

    /** A report of a user or of a video, with what the reporter wrote. */
    private Object report(Request r) {
        User u = r.user();
        String type = r.param("report_type");
        String target;
        if ("user".equals(type)) {
            target = required(r, "user_id");
            if (s.user(target) == null) throw refused("This user doesn't exist");
        } else if ("video".equals(type)) {
            target = required(r, "video_id");
        } else {
            throw refused("Report a user or a video");
        }
        reports.add(map("user_id", u._id, "report_type", type, "target", target,
                "content", required(r, "content"), "time", System.currentTimeMillis()));
        return new ApiServer.Reply("Thank you, we will look into your report", null);
    }

    /** A user as the scene's cards show one (bean.UserList); the card reads gender and city. */
    private Map<String, Object> card(User u) {
        Map<String, Object> c = s.person(u);
        c.remove("ry_token");
        c.put("gender", u.gender == null ? "" : u.gender);
        c.put("city", u.city == null ? "" : u.city);
        return c;
    }
}
