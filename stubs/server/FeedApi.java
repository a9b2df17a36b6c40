// Stands in for the app's API server (which can't be had): the FM endpoints (categories, channels,
// their videos and each user's favourites).
package server;

import com.google.gson.Gson;

import server.ApiServer.Refused;
import server.ApiServer.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seeded from seed.json's "feed" key: the FM categories, their channels and the channels' videos.
 * Field names are those of bean.FMCategory, FMChannel and FMData, which model.impl.FMModel reads
 * under the reply's "data" node.
 */
class FeedApi {
    static final int PAGE = 20;

    static class Video {
        String videoId, thumbnail, title, desc;
        boolean isFavorite;
    }

    static class Channel {
        String channelId, channelTitle, channelCover, playCount, desc = "";
        List<Video> videos = new ArrayList<>();
    }

    static class Category {
        String categoryId, categoryTitle;
        List<Channel> channels = new ArrayList<>();
    }

    static class Seed {
        List<Category> fm = new ArrayList<>();
    }

    private final Seed seed;
    /** user id -> video id -> the favourite, in the order added */
    private final Map<String, Map<String, Video>> favorites = new HashMap<>();

    FeedApi(ApiServer server) {
        State s = server.state;
        seed = s.seed.feed == null ? new Seed() : new Gson().fromJson(s.seed.feed, Seed.class);
        Map<String, ApiServer.Endpoint> t = server.routes;
        t.put("api/fm/homepage", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Category c : seed.fm) list.add(map("categoryId", c.categoryId, "categoryTitle", c.categoryTitle, "channels", cards(c.channels)));
            return map("list", list);
        });
        t.put("api/fm/channel.list", this::channels);
        t.put("api/fm/youtube.list", this::videos);
        t.put("api/fm/favorite.list", r -> map("list", new ArrayList<>(mine(r).values())));
        t.put("api/fm/favorite.add", r -> {
            String id = required(r, "videoId");
            if (find(id) == null) throw refused("No such FM");
            Video v = new Video();
            v.videoId = id;
            v.thumbnail = r.param("thumbnail");
            v.title = r.param("title");
            v.desc = r.param("desc");
            v.isFavorite = true;
            mine(r).put(id, v);
            return null;
        });
        // An empty videoId is the app's "delete all".
        t.put("api/fm/favorite.delete", r -> {
            String id = r.param("videoId");
            if (State.empty(id)) mine(r).clear();
            else if (mine(r).remove(id) == null) throw refused("Not in your favourites");
            return null;
        });
    }

    /** With a categoryId, that category's channels, a page at a time; without, the categories. */
    private Object channels(Request r) {
        r.user();
        String categoryId = r.param("categoryId");
        List<Channel> all = new ArrayList<>();
        for (Category c : seed.fm) {
            if (State.empty(categoryId)) {
                Channel top = new Channel();
                top.channelId = c.categoryId;
                top.channelTitle = c.categoryTitle;
                all.add(top);
            } else if (c.categoryId.equals(categoryId)) {
                all.addAll(c.channels);
            }
        }
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.param("page")));
        } catch (NumberFormatException e) {
            // no page, or not a number: the first
        }
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return map("list", cards(all.subList(from, Math.min(all.size(), from + PAGE))));
    }

    /** With a channelId, that channel's videos; without, every channel's. */
    private Object videos(Request r) {
        Map<String, Video> mine = mine(r);
        String channelId = r.param("channelId");
        List<Video> list = new ArrayList<>();
        for (Category c : seed.fm)
            for (Channel ch : c.channels)
                if (State.empty(channelId) || ch.channelId.equals(channelId))
                    for (Video v : ch.videos) {
                        v.isFavorite = mine.containsKey(v.videoId);
                        list.add(v);
                    }
        return map("list", list);
    }

    private Video find(String videoId) {
        for (Category c : seed.fm)
            for (Channel ch : c.channels)
                for (Video v : ch.videos)
                    if (v.videoId.equals(videoId)) return v;
        return null;
    }

    private Map<String, Video> mine(Request r) {
        return favorites.computeIfAbsent(r.user()._id, k -> new LinkedHashMap<>());
    }

    private static List<Map<String, Object>> cards(List<Channel> channels) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Channel ch : channels)
            list.add(map("channelId", ch.channelId, "channelTitle", ch.channelTitle, "channelCover", ch.channelCover, "playCount", ch.playCount, "desc", ch.desc));
        return list;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (State.empty(value == null ? null : value.trim())) throw refused("Missing " + name);
        return value.trim();
    }

    private static Refused refused(String msg) {
        return new Refused(ApiServer.REFUSED, msg);
    }
}
