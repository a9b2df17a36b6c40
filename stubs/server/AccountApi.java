// Stands in for the app's API server (which can't be had): the start and account endpoints, from
// sign-in and sign-up to account security, log-out and deletion.
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;
import static server.ApiServer.required;

import server.ApiServer.Refused;
import server.ApiServer.Reply;
import server.ApiServer.Request;
import server.State.Session;
import server.State.User;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Field names are those that model.impl.AccountModel, the request classes and the screens send.
 * A phone number is the pair lac (calling code without "+") and mobile.
 */
class AccountApi {
    private final State s;

    AccountApi(ApiServer server) {
        s = server.state;
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/login", this::login);
        t.put("api/signup.sms", r -> sendCode(r, "signup", false));
        t.put("api/signup.mobile", this::signUp);
        t.put("api/signup.password", this::setPassword);
        t.put("api/signup.info", r -> completeProfile(r, r.user()));
        t.put("api/findpwd.sms", r -> sendCode(r, "findpwd", true));
        t.put("api/findpwd.mobile", this::verifyReset);
        t.put("api/findpwd.reset", this::reset);
        t.put("api/password.reset.sms", r -> sendCode(r, "reset", true));
        t.put("api/password.reset", this::changePassword);
        t.put("api/platform.login", this::platformLogin);
        t.put("api/platform.signup", this::platformSignUp);
        t.put("api/signup/onetap.pre", this::guestLogin);
        t.put("api/signup/onetap", this::guestSignUp);
        t.put("api/account.security", this::security);
        t.put("api/bindplatform", this::bindPlatform);
        t.put("api/unbind", this::unbind);
        t.put("api/bindmobile.sms", r -> {
            r.user();
            return sendCode(r, "bind", false);
        });
        t.put("api/bindmobile", this::bindMobile);
        t.put("api/logout", this::logout);
        t.put("api/my.status", this::status);
        t.put("api/my.info", r -> s.info(r.user()));
        t.put("api/my.property", this::property);
        t.put("api/my.rytoken", r -> map("ry_token", s.ryToken(r.user())));
        t.put("api/my.writeOff", this::writeOff);
        t.put("api/my.writeOff.del", this::cancelWriteOff);
        t.put("api/sys.config", r -> map("config", s.seed.config));
        t.put("api/update", this::update);
        t.put("api/effect.images", r -> s.seed.effects);
        t.put("api/signup.areaCode", r -> s.seed.area);
        t.put("api/record", r -> {
            State.LOG.fine("record " + r.params);
            return null;
        });
    }

    private User phoneOwner(Request r) {
        return s.byPhone(r.param("lac"), r.param("mobile"));
    }

    private void useCode(Request r, String purpose) {
        if (!s.useCode(purpose, r.param("lac"), r.param("mobile"), r.param("verify_code"))) {
            throw refused("The verification code is wrong or has expired");
        }
    }

    /** Code 1001 is shown by the app as "enter your number". */
    private Object sendCode(Request r, String purpose, boolean accountMustExist) {
        if (State.empty(r.param("mobile"))) throw new Refused("1001", "Enter your number");
        boolean exists = phoneOwner(r) != null;
        if (exists != accountMustExist) {
            throw refused(exists ? "This number is already registered" : "No account uses this number");
        }
        s.issueCode(purpose, r.param("lac"), r.param("mobile"));
        return new Reply("The verification code was sent", null);
    }

    private Object login(Request r) {
        User u = phoneOwner(r);
        if (u == null || u.password == null || !u.password.equals(r.param("password"))) {
            throw refused("The phone number or the password is wrong");
        }
        r.signIn(u);
        return s.person(u);
    }

    /** Creates the account once the code checks out; signup.password and signup.info follow. */
    private Object signUp(Request r) {
        useCode(r, "signup");
        if (phoneOwner(r) != null) throw refused("This number is already registered");
        User u = s.newUser("mobile");
        u.lac = r.param("lac");
        u.mobile = r.param("mobile");
        r.signIn(u);
        return s.person(u);
    }

    private Object setPassword(Request r) {
        User u = r.user();
        if (u.password != null) throw refused("The password is already set");
        u.password = required(r, "password");
        return null;
    }

    /** Profile fields of the three sign-up forms, which name some of them differently. */
    private Object completeProfile(Request r, User u) {
        String nick = r.param("nick_name") != null ? r.param("nick_name")
                : r.param("username") != null ? r.param("username")
                : r.param("nickname") != null ? r.param("nickname") : r.param("user_name");
        u.nick_name = State.empty(nick) ? "User" + u._id : nick;
        u.gender = r.param("gender");
        u.birthday = r.param("birthday") != null ? r.param("birthday") : r.param("birth");
        u.city = r.param("city");
        u.lang = r.param("lang");
        User inviter = State.empty(r.param("invite_code")) ? null : s.byInviteCode(r.param("invite_code"));
        if (inviter != null) {
            u.invited_by = inviter._id;
        }
        State.Image photo = r.files.get("photo");
        if (photo != null && photo.bytes.length > 0) {
            u.avatar = "avatar_" + u._id + "_" + s.images.size() + ".jpg";
            s.images.put(u.avatar, photo);
        }
        return s.person(u);
    }

    /** Proves the number for findpwd.reset, which sends only the new password. */
    private Object verifyReset(Request r) {
        User u = phoneOwner(r);
        if (u == null) throw refused("No account uses this number");
        useCode(r, "findpwd");
        r.session().resetUserId = u._id;
        return null;
    }

    private Object reset(Request r) {
        Session session = r.current();
        User u = session == null ? null : s.user(session.resetUserId);
        if (u == null) throw refused("Verify your number first");
        u.password = required(r, "password");
        session.resetUserId = null;
        return null;
    }

    /** With old_password for the signed-in user, else with a code sent to the number. */
    private Object changePassword(Request r) {
        User u;
        if (r.param("old_password") != null) {
            u = r.user();
            if (!r.param("old_password").equals(u.password)) throw refused("The old password is wrong");
        } else {
            u = phoneOwner(r);
            if (u == null) throw refused("No account uses this number");
            useCode(r, "reset");
        }
        u.password = required(r, "password");
        return null;
    }

    /** A platform account signs in here; an unknown one is told to sign up (firstlogin). */
    private Object platformLogin(Request r) {
        User u = s.byPlatform(r.param("platform"), required(r, "openid"));
        if (u == null) return map("firstlogin", true);
        r.signIn(u);
        return map("firstlogin", false, "user", s.person(u));
    }

    private Object platformSignUp(Request r) {
        String platform = required(r, "platform");
        String openId = required(r, "openid");
        if (s.byPlatform(platform, openId) != null) throw refused("This account is already registered");
        User u = s.newUser(platform);
        u.platforms.put(platform, openId);
        r.signIn(u);
        return completeProfile(r, u);
    }

    /** A guest is known by the session or the device id; a new one signs up next (result false). */
    private Object guestLogin(Request r) {
        Session session = r.session();
        User u = s.user(session.userId);
        if (u == null || !"test".equals(u.login_type)) u = s.guestByDevice(r.param("UDID"));
        if (u == null) {
            session.guestPending = true;
            session.udid = r.param("UDID");
            return map("result", false);
        }
        r.signIn(u);
        return map("result", true, "user", s.person(u));
    }

    private Object guestSignUp(Request r) {
        Session session = r.session();
        if (!session.guestPending) throw refused("Start the guest sign-in again");
        User u = s.newUser("test");
        u.udid = session.udid != null ? session.udid : r.param("UDID");
        r.signIn(u);
        return completeProfile(r, u);
    }

    private Object security(Request r) {
        User u = r.user();
        return map("login_type", u.login_type, "mobile", u.mobile == null ? "" : u.mobile,
                "mobile_bind", u.mobile != null, "wechat_bind", u.platforms.containsKey("wechat"),
                "facebook_bind", u.platforms.containsKey("facebook"), "twitter_bind", u.platforms.containsKey("twitter"));
    }

    private Object bindPlatform(Request r) {
        User u = r.user();
        String platform = required(r, "platform");
        User owner = s.byPlatform(platform, required(r, "openid"));
        if (owner != null && owner != u) throw refused("This account is bound to another user");
        u.platforms.put(platform, r.param("openid"));
        return null;
    }

    private Object unbind(Request r) {
        if (r.user().platforms.remove(required(r, "platform")) == null) throw refused("This account is not bound");
        return null;
    }

    private Object bindMobile(Request r) {
        User u = r.user();
        useCode(r, "bind");
        if (phoneOwner(r) != null) throw refused("This number is already registered");
        u.lac = r.param("lac");
        u.mobile = r.param("mobile");
        u.password = required(r, "password");
        return null;
    }

    /** Always answers 0: the app logs out again on an error here. */
    private Object logout(Request r) {
        Session session = r.current();
        if (session != null) {
            User u = s.user(session.userId);
            if (u != null) u.online = false;
            s.sessions.remove(session.token);
        }
        return null;
    }

    /** Going offline answers 0 without a session too, as log-out calls it after ending one. */
    private Object status(Request r) {
        if ("online".equals(r.param("status"))) {
            r.user().online = true;
        } else {
            User u = r.current() == null ? null : s.user(r.current().userId);
            if (u != null) u.online = false;
        }
        return null;
    }

    /** A guest with no number and no platform bound is a visitor, asked to secure the account. */
    private Object property(Request r) {
        User u = r.user();
        long days = (System.currentTimeMillis() - u.registered) / State.DAY;
        return map("register_day_num", days, "is_visitors", u.mobile == null && u.platforms.isEmpty());
    }

    private Object writeOff(Request r) {
        User u = r.user();
        if (u.write_off_at == 0) u.write_off_at = System.currentTimeMillis();
        return map("writeOffDay", s.writeOffDay(u));
    }

    private Object cancelWriteOff(Request r) {
        User u = r.user();
        if (u.write_off_at == 0) throw refused("No deletion is pending");
        u.write_off_at = 0;
        return null;
    }

    /** update is "true" when the seed's version is newer than the one the app sends. */
    private Object update(Request r) {
        String latest = s.seed.app.get("version").getAsString();
        String version = r.param("version");
        boolean newer = false;
        if (!State.empty(version)) {
            String[] a = latest.split("\\."), b = version.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
                if (x != y) {
                    newer = x > y;
                    break;
                }
            }
        }
        return map("update", String.valueOf(newer), "version", latest, "info", s.seed.app.get("info").getAsString());
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
