// Stands in for the app's API server (which can't be had): a plain HTTP server on localhost that
// answers the endpoints the app calls from its in-memory state (State, seeded from seed.json).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replies are {"code":"0","msg":…,"data":…} as retrofit.ResponseCallback reads them. Each endpoint
 * is one entry of {@link #routes}, keyed by its path without the leading slash or the query; the
 * uploaded images are served under image/ and the seed's web pages under h5/. The session is the
 * cookie server_token, which the app keeps in cache.CookieStore.
 */
public class ApiServer {
    static final String COOKIE = "server_token";
    /** Refused: a parameter or state that doesn't allow the request; the message says why. */
    static final String REFUSED = "1002";

    interface Endpoint {
        Object handle(Request r);
    }

    /** Thrown by an endpoint to answer with an error code. */
    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A JSON object of the given name, value, ... pairs, in their order. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static Refused refused(String msg) {
        return new Refused(REFUSED, msg);
    }

    /** The parameter, or refused when it is missing or blank. */
    static String required(Request r, String name) {
        String value = r.param(name);
        if (State.empty(value)) throw refused("Missing " + name);
        return value;
    }

    /** Returned by an endpoint that answers with a web page instead of JSON. */
    static class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** Returned by an endpoint whose success message the app shows. */
    static class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    final Map<String, Endpoint> routes = new HashMap<>();
    final State state;
    /** Switches and visibility, which other areas' replies read. */
    SettingsApi settings;
    /** Rooms and their clans, which profiles show. */
    RoomApi rooms;
    /** Clans' descriptions and countries, which the home lists show. */
    ClanApi clans;
    /** What profiles hold beyond the accounts, which user lists show. */
    ProfileApi profiles;
    private final Gson gson = new Gson();
    private HttpServer http;

    public ApiServer() throws IOException {
        state = new State();
        new AccountApi(this);
        rooms = new RoomApi(this);
        settings = new SettingsApi(this);
        clans = new ClanApi(this);
        profiles = new ProfileApi(this);
        new HomeApi(this);
        new ShopApi(this);
        new GiftApi(this);
        new FeedApi(this);
        // Last: it adds the relations to the user details and the chat's quick report to reports.
        new FriendApi(this);
        new CallApi(this);
    }

    /** Starts on a free port of this machine and returns the root URL for "tok.server". */
    public String start() throws IOException {
        InetAddress host = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(host, 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://" + host.getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ApiServer().start());
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Endpoint endpoint = routes.get(path);
            if (path.startsWith("image/") && state.images.containsKey(path.substring(6))) {
                State.Image image = state.images.get(path.substring(6));
                send(ex, 200, image.type, image.bytes);
            } else if (path.startsWith("h5/") && state.seed.pages.containsKey(path.substring(3))) {
                send(ex, 200, "text/html; charset=utf-8", state.seed.pages.get(path.substring(3)).getBytes(StandardCharsets.UTF_8));
            } else if (endpoint == null) {
                send(ex, 404, "text/plain", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                Request r = new Request(ex);
                Map<String, Object> body = new LinkedHashMap<>();
                try {
                    Object out = endpoint.handle(r);
                    if (out instanceof Page) {
                        send(ex, 200, "text/html; charset=utf-8", ((Page) out).html.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    Reply reply = out instanceof Reply ? (Reply) out : new Reply("success", out);
                    body.put("code", "0");
                    body.put("msg", reply.msg);
                    body.put("data", reply.data == null ? new HashMap<>() : reply.data);
                } catch (Refused refused) {
                    body.put("code", refused.code);
                    body.put("msg", refused.getMessage());
                }
                if (r.newCookie != null) {
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.newCookie + "; Path=/");
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            State.LOG.log(java.util.logging.Level.WARNING, "request failed", e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One call: its query and form or multipart fields, its files and its session. */
    class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, State.Image> files = new HashMap<>();
        /** Every file sent, in order, also those sent under one field name. */
        final java.util.List<State.Image> uploads = new java.util.ArrayList<>();
        private final Map<String, String> cookies = new HashMap<>();
        private String newCookie;
        /** The root URL the app called, for links in replies. */
        final String root;
        /** GET or POST. */
        final String method;

        Request(HttpExchange ex) throws IOException {
            root = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            method = ex.getRequestMethod();
            decode(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
            String header = ex.getRequestHeaders().getFirst("Cookie");
            for (String pair : header == null ? new String[0] : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }

        private void decode(String form) {
            if (form == null) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) return;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                if (attribute(headers, "filename") != null) {
                    Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                    files.put(name, new State.Image(type.find() ? type.group(1) : "application/octet-stream", content));
                    uploads.add(files.get(name));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        String param(String name) {
            return params.get(name);
        }

        /** The cookie's session, or null. */
        State.Session current() {
            return state.sessions.get(cookies.get(COOKIE));
        }

        /** The cookie's session, or a new one that the reply hands out as the cookie. */
        State.Session session() {
            State.Session s = current();
            return s != null ? s : newSession();
        }

        private State.Session newSession() {
            State.Session s = new State.Session(UUID.randomUUID().toString().replace("-", ""));
            state.sessions.put(s.token, s);
            cookies.put(COOKIE, s.token);
            newCookie = s.token;
            return s;
        }

        /** The signed-in user; code 2 sends the app back to sign-in, code 7 shows the ban. */
        State.User user() {
            State.Session s = current();
            State.User u = s == null ? null : state.user(s.userId);
            if (u == null) throw new Refused("2", "Please sign in again");
            checkBan(u);
            return u;
        }

        /** ResponseCallback shows a ban as "reason-unban time in millis". */
        void checkBan(State.User u) {
            if (u.ban_until > System.currentTimeMillis()) {
                throw new Refused("7", u.ban_reason + "-" + u.ban_until);
            }
        }

        /** Signing in ends the account's other sessions, which then get code 2. */
        void signIn(State.User u) {
            checkBan(u);
            state.sessions.values().removeIf(s -> u._id.equals(s.userId));
            state.sessions.remove(cookies.get(COOKIE));
            newSession().userId = u._id;
        }
    }

    private static String attribute(String headers, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
