// Stands in for the app's API server (which can't be had): the FM endpoints (categories, channels,
// their videos and each user's favourites), the moments (posts with pictures, likes and comments)
// and the short videos with their topics.
package server;

import static server.ApiServer.map;
import static server.ApiServer.refused;

import com.google.gson.Gson;

import server.ApiServer.Refused;
import server.ApiServer.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seeded from seed.json's "feed" key: the FM categories, their channels and the channels' videos
 * (field names those of bean.FMCategory, FMChannel and FMData, which model.impl.FMModel reads under
 * the reply's "data" node); its users, their moments, topics and short videos.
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

    /** A moment (bean.Dynamic); likes and comments hold user ids, names are read when shown. */
    static class Moment {
        String dynamicID, userID, text;
        int minutes_ago;
        long time;
        List<String> images = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
        List<Map<String, String>> comments = new ArrayList<>();
        boolean hidden;
    }

    /** A topic (domain.TopicList.TopicsBean); bTop pins it to the top and to the recorder's picks. */
    static class Topic {
        String _id, content, user_id;
        int minutes_ago;
        long create_time;
        boolean bTop;
    }

    /** A short video under a topic (domain.TopicDetailsList.ListBean); resid names its file. */
    static class Clip {
        String _id, topic_id, user_id, resid, content;
        int minutes_ago;
        long create_time;
        Set<String> likes = new LinkedHashSet<>();
    }

    static class Seed {
        List<Category> fm = new ArrayList<>();
        List<State.User> users = new ArrayList<>();
        List<Moment> moments = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Clip> videos = new ArrayList<>();
    }

    static final int MOMENTS_PAGE = 10, VIDEOS_PAGE = 10;
    /** The app's code for a topic that already exists (PublishTopicActivity). */
    static final String TOPIC_TAKEN = "201";

    private final ApiServer server;
    private final State s;
    private final Seed seed;
    private final List<Moment> moments = new ArrayList<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<Clip> clips = new ArrayList<>();
    private int nextId = 1;
    /** user id -> video id -> the favourite, in the order added */
    private final Map<String, Map<String, Video>> favorites = new HashMap<>();

    FeedApi(ApiServer server) {
        this.server = server;
        s = server.state;
        seed = s.seed.feed == null ? new Seed() : new Gson().fromJson(s.seed.feed, Seed.class);
        long now = System.currentTimeMillis();
        for (State.User u : seed.users) {
            u.password = State.md5(u.password);
            u.registered = now;
            s.users.put(u._id, u);
        }
        for (Moment m : seed.moments) {
            m.time = now - m.minutes_ago * 60000L;
            for (String image : m.images) s.images.put(image, new State.Image("image/png", RoomApi.png(image.hashCode() & 0xffffff)));
            moments.add(m);
        }
        for (Topic topic : seed.topics) {
            topic.create_time = now - topic.minutes_ago * 60000L;
            topics.add(topic);
        }
        for (Clip c : seed.videos) {
            c.create_time = now - c.minutes_ago * 60000L;
            clips.add(c);
        }
        Map<String, ApiServer.Endpoint> t = server.routes;
        moments(t);
        videos(t);
        publications(t);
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

    /** The moments: newest first, a page at a time (the first is 0), less those hidden. */
    private void moments(Map<String, ApiServer.Endpoint> t) {
        t.put("api/dynamic.list", r -> {
            State.User me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            List<Moment> shown = new ArrayList<>();
            for (Moment m : moments) if (!m.hidden && s.user(m.userID) != null) shown.add(m);
            shown.sort(Comparator.comparingLong((Moment m) -> m.time).reversed());
            for (Moment m : page(shown, number(r.param("page"), 0), MOMENTS_PAGE)) list.add(moment(m, me));
            return map("list", list);
        });
        t.put("api/dynamic.publish", r -> {
            State.User me = r.user();
            Moment m = new Moment();
            m.text = r.param("text") == null ? "" : r.param("text");
            for (State.Image image : r.uploads) {
                String name = "moment_" + me._id + "_" + s.images.size() + ".jpg";
                s.images.put(name, image);
                m.images.add(name);
            }
            if (m.text.trim().isEmpty() && m.images.isEmpty()) throw refused("Write something or add a picture");
            m.dynamicID = "m" + nextId++;
            m.userID = me._id;
            m.time = System.currentTimeMillis();
            moments.add(m);
            return map("msg", "Published", "dynamicID", m.dynamicID);
        });
        t.put("api/dynamic.like", r -> {
            State.User me = r.user();
            Moment m = moment(r);
            boolean like = "1".equals(r.param("is_like"));
            if (like ? !m.likes.add(me._id) : !m.likes.remove(me._id)) {
                throw refused(like ? "You already like this moment" : "You don't like this moment");
            }
            return null;
        });
        t.put("api/dynamic.comment", r -> {
            State.User me = r.user();
            Moment m = moment(r);
            String content = required(r, "content");
            Map<String, String> c = new LinkedHashMap<>();
            c.put("commentID", "c" + nextId++);
            c.put("userID", me._id);
            c.put("content", content);
            m.comments.add(c);
            return comment(c);
        });
        // The comment's writer or the moment's owner may delete it.
        t.put("api/dynamic.comment.delete", r -> {
            State.User me = r.user();
            String id = required(r, "commentID");
            for (Moment m : moments)
                for (Map<String, String> c : m.comments)
                    if (c.get("commentID").equals(id)) {
                        if (!me._id.equals(c.get("userID")) && !me._id.equals(m.userID)) throw refused("This isn't your comment");
                        m.comments.remove(c);
                        return null;
                    }
            throw refused("No such comment");
        });
        t.put("api/dynamic.delete", r -> {
            Moment m = moment(r);
            if (!r.user()._id.equals(m.userID)) throw refused("This isn't your moment");
            moments.remove(m);
            return null;
        });
        // An agent GM (my.info's is_agent_gm) hides a moment from the plaza.
        t.put("api/dynamic.hide", r -> {
            Moment m = moment(r);
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) server.routes.get("api/my.info").handle(r);
            if (!Boolean.TRUE.equals(info.get("is_agent_gm"))) throw refused("Only a GM can hide moments");
            m.hidden = true;
            return null;
        });
    }

    private Moment moment(Request r) {
        String id = required(r, "dynamicID");
        for (Moment m : moments) if (m.dynamicID.equals(id) && !m.hidden) return m;
        throw refused("This moment is gone");
    }

    private Map<String, Object> moment(Moment m, State.User me) {
        State.User u = s.user(m.userID);
        Map<String, Object> d = s.person(u);
        d.remove("ry_token");
        List<Map<String, Object>> likes = new ArrayList<>(), comments = new ArrayList<>();
        for (String id : m.likes) if (s.user(id) != null) likes.add(map("userID", id, "userName", s.user(id).nick_name));
        for (Map<String, String> c : m.comments) if (s.user(c.get("userID")) != null) comments.add(comment(c));
        return map("dynamicID", m.dynamicID, "userID", u._id, "userName", u.nick_name, "avatar", u.avatar, "gender", u.gender,
                "age", d.get("age"), "time", m.time, "text", m.text, "images", m.images, "likes", likes, "comments", comments,
                "isLike", m.likes.contains(me._id));
    }

    private Map<String, Object> comment(Map<String, String> c) {
        return map("commentID", c.get("commentID"), "userID", c.get("userID"), "userName", s.user(c.get("userID")).nick_name,
                "content", c.get("content"));
    }

    /** Topics and their short videos. */
    private void videos(Map<String, ApiServer.Endpoint> t) {
        t.put("api/video.hot.list", r -> {
            r.user();
            List<Clip> list = live();
            list.sort(Comparator.comparingInt((Clip c) -> c.likes.size()).thenComparingLong(c -> c.create_time).reversed());
            return map("list", clips(r, page(list, number(r.param("page"), 0), VIDEOS_PAGE)));
        });
        t.put("api/video.newest.list", r -> {
            r.user();
            return map("list", clips(r, page(newest(live()), number(r.param("page"), 0), VIDEOS_PAGE)));
        });
        // The videos of those I follow, older than last_update (the last one shown), a page at a time.
        t.put("api/video.attention.list", r -> {
            r.user();
            long before = number(r.param("last_update"), 0);
            List<Clip> list = new ArrayList<>();
            for (Clip c : newest(live()))
                if ((before <= 0 || c.create_time < before) && follows(r, c.user_id)) list.add(c);
            return map("list", clips(r, page(list, 0, VIDEOS_PAGE)));
        });
        t.put("api/topic.hot.list", r -> {
            r.user();
            return map("topics", topics(page(ranked(), number(r.param("page"), 0), VIDEOS_PAGE)));
        });
        // The recorder's picks: with bTop "true" the pinned topics only.
        t.put("api/topic.list", r -> {
            r.user();
            List<Topic> list = new ArrayList<>();
            for (Topic topic : ranked()) if (topic.bTop || !"true".equals(r.param("bTop"))) list.add(topic);
            return map("topics", topics(page(list, number(r.param("page"), 0), VIDEOS_PAGE)));
        });
        t.put("api/topic.video.list", r -> {
            r.user();
            Topic topic = topic(required(r, "topic_id"));
            List<Clip> list = new ArrayList<>();
            for (Clip c : newest(live())) if (c.topic_id.equals(topic._id)) list.add(c);
            return map("topic_user", topic(topic), "list", clips(r, page(list, number(r.param("page"), 0), VIDEOS_PAGE)));
        });
        t.put("api/topic.new", r -> {
            State.User me = r.user();
            String content = required(r, "content");
            for (Topic topic : topics) if (topic.content.equalsIgnoreCase(content)) throw new Refused(TOPIC_TAKEN, "This topic is taken");
            Topic topic = new Topic();
            topic._id = "t" + nextId++;
            topic.content = content;
            topic.user_id = me._id;
            topic.create_time = System.currentTimeMillis();
            topics.add(topic);
            return new ApiServer.Reply("Topic published", topic(topic));
        });
        t.put("api/topic.video", r -> {
            State.User me = r.user();
            Topic topic = topic(required(r, "topic_id"));
            State.Image video = r.files.get("video");
            if (video == null) throw refused("No video");
            Clip c = new Clip();
            c._id = "v" + nextId++;
            c.resid = "video_" + c._id + ".mp4";
            s.images.put(c.resid, video);
            c.topic_id = topic._id;
            c.user_id = me._id;
            c.content = r.param("content") == null ? "" : r.param("content");
            c.create_time = System.currentTimeMillis();
            clips.add(c);
            return clip(r, c);
        });
        t.put("api/video.favor", r -> {
            Clip c = clip(required(r, "video_id"));
            if (!c.likes.add(r.user()._id)) throw refused("You already like this video");
            return map("favor_count", c.likes.size());
        });
        t.put("api/topic.video.delete", r -> {
            Clip c = clip(required(r, "_id"));
            if (!r.user()._id.equals(c.user_id)) throw refused("This isn't your video");
            clips.remove(c);
            return new ApiServer.Reply("Video deleted", null);
        });
    }

    /** A user's own videos and topics (the Me tab's publications), newest first, older than last_update. */
    private void publications(Map<String, ApiServer.Endpoint> t) {
        t.put("api/user.topic.video.list", r -> {
            r.user();
            String id = required(r, "user_id");
            long before = number(r.param("last_update"), 0);
            List<Clip> list = new ArrayList<>();
            for (Clip c : newest(live()))
                if (c.user_id.equals(id) && (before <= 0 || c.create_time < before)) list.add(c);
            return clips(r, page(list, 0, VIDEOS_PAGE));
        });
        t.put("api/user.topic.list", r -> {
            r.user();
            String id = required(r, "user_id");
            long before = number(r.param("last_update"), 0);
            List<Topic> list = new ArrayList<>();
            for (Topic topic : topics)
                if (topic.user_id.equals(id) && (before <= 0 || topic.create_time < before)) list.add(topic);
            list.sort(Comparator.comparingLong((Topic topic) -> topic.create_time).reversed());
            return map("topics", topics(page(list, 0, VIDEOS_PAGE)));
        });
    }

    /** The videos whose author still has an account. */
    private List<Clip> live() {
        List<Clip> list = new ArrayList<>();
        for (Clip c : clips) if (s.user(c.user_id) != null) list.add(c);
        return list;
    }

    private static List<Clip> newest(List<Clip> list) {
        list.sort(Comparator.comparingLong((Clip c) -> c.create_time).reversed());
        return list;
    }

    /** Pinned first, then by the number of videos, then the newest. */
    private List<Topic> ranked() {
        List<Topic> list = new ArrayList<>();
        for (Topic topic : topics) if (s.user(topic.user_id) != null) list.add(topic);
        list.sort(Comparator.comparing((Topic topic) -> topic.bTop).thenComparingInt(this::count)
                .thenComparingLong(topic -> topic.create_time).reversed());
        return list;
    }

    private int count(Topic topic) {
        int n = 0;
        for (Clip c : live()) if (c.topic_id.equals(topic._id)) n++;
        return n;
    }

    private Topic topic(String id) {
        for (Topic topic : topics) if (topic._id.equals(id)) return topic;
        throw refused("No such topic");
    }

    private Clip clip(String id) {
        for (Clip c : clips) if (c._id.equals(id)) return c;
        throw refused("This video is gone");
    }

    private Map<String, Object> topic(Topic topic) {
        State.User u = s.user(topic.user_id);
        return map("_id", topic._id, "content", topic.content, "user_id", u._id, "nick_name", u.nick_name, "avatar", u.avatar,
                "count", count(topic), "create_time", topic.create_time, "bTop", topic.bTop, "is_anchor", false);
    }

    private List<Map<String, Object>> topics(List<Topic> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic topic : list) out.add(topic(topic));
        return out;
    }

    private Map<String, Object> clip(Request r, Clip c) {
        State.User u = s.user(c.user_id);
        Topic topic = topic(c.topic_id);
        return map("_id", c._id, "topic_id", c.topic_id, "user_id", u._id, "nick_name", u.nick_name, "avatar", u.avatar,
                "resid", c.resid, "content", c.content, "create_time", c.create_time, "favor_count", c.likes.size(),
                "comment_count", 0, "is_like", c.likes.contains(r.user()._id), "is_favorite", follows(r, u._id),
                "is_anchor", false, "topic_content", topic.content, "count", count(topic),
                "topic", map("_id", topic._id, "content", topic.content, "user_id", topic.user_id,
                        "nick_name", s.user(topic.user_id).nick_name, "avatar", s.user(topic.user_id).avatar));
    }

    private List<Map<String, Object>> clips(Request r, List<Clip> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Clip c : list) out.add(clip(r, c));
        return out;
    }

    /** Whether the caller follows the user, as the user details (FriendApi) tell it. */
    @SuppressWarnings("unchecked")
    private boolean follows(Request r, String userId) {
        if (userId.equals(r.user()._id)) return false;
        String asked = r.params.put("user_id", userId);
        try {
            Map<String, Object> d = (Map<String, Object>) server.routes.get("api/user.detail").handle(r);
            return Boolean.TRUE.equals(d.get("is_favorite"));
        } finally {
            if (asked == null) r.params.remove("user_id");
            else r.params.put("user_id", asked);
        }
    }

    private static <T> List<T> page(List<T> all, long page, int size) {
        int from = (int) Math.min(all.size(), Math.max(0, page) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static long number(String value, long otherwise) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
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

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (State.empty(value == null ? null : value.trim())) throw refused("Missing " + name);
        return value.trim();
    }
}
