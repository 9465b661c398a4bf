// Stand-in for the app's content API (app config and safe mode, live channels and their guide,
// videos, digital channels, search, votes, premium codes, sign-in and Smart TV sign-in), under
// /api/. Every answer is computed from the request over the data file stubs/content.json: filtered,
// paged, looked up; votes are counted per user while the server runs. Stream links point back at
// /hls/ here. Premium codes are unpaid: activation, re-activation and verification answer "code
// does not exist", unless a test's own call /control/premium?code=C&state=paid|elsewhere&otp=O made
// code C paid (it activates, passes verification and opens premium streams) or in use elsewhere
// (activation answers 6004; its OTP request succeeds and its OTP check takes O alone, then it is
// paid); any other state makes it unpaid again. Sign-in is a plain stand-in: any phone and
// password sign in.
// /control/config?mode=fail|newer|safe|ads|offline|normal makes the config call fail, announce a newer
// app version, turn safe mode on, turn the splash ad on, make every call fail as with no network, or
// answer normally again (for the splash tests and failed loads);
// /control/stream?code=C&dead=true|false makes the stream link of content code C dead (404) or alive
// again. /ads/vast is the ad server's plain stand-in: every stream's ad tag points there and it
// answers a VAST with no ad in it. A stream's one segment is well formed but holds no picture or
// sound, so the player reports it malformed.
// A video with "qualities" in the data file streams as a multivariant HLS playlist, one variant per height.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContentStub {
    static final int PAGE_SIZE = 10;
    static final int HOME_SECTIONS_PER_PAGE = 2;
    static final long TS_ID_CHANNEL = 1_000_000_000L;

    static Map<String, Object> data;
    static String base;
    static volatile String configMode = "normal";
    /** Video id to the users who voted for it. */
    static final Map<Long, Set<String>> voters = new ConcurrentHashMap<>();
    /** Content codes whose stream link is dead. */
    static final Set<String> deadStreams = ConcurrentHashMap.newKeySet();
    /** Premium code to its state ("paid" or "elsewhere") and OTP, as a test's own call set them. */
    static final Map<String, String[]> premiumCodes = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    static void register(HttpServer server) throws IOException {
        data = (Map<String, Object>) Json.parse(Files.readString(Path.of("stubs", "content.json")));
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/", ContentStub::api);
        server.createContext("/hls/", ContentStub::hls).getFilters().add(RequestLog.RECORD);
        server.createContext("/control/config", exchange -> {
            String mode = StubServer.query(exchange).getOrDefault("mode", "normal");
            configMode = mode;
            StubServer.send(exchange, 200, "text/plain", "config " + mode);
        });
        server.createContext("/control/stream", exchange -> {
            Map<String, String> q = StubServer.query(exchange);
            String code = q.getOrDefault("code", "");
            if ("true".equals(q.get("dead"))) deadStreams.add(code); else deadStreams.remove(code);
            StubServer.send(exchange, 200, "text/plain", code + (deadStreams.contains(code) ? " dead" : " alive"));
        });
        server.createContext("/control/premium", exchange -> {
            Map<String, String> q = StubServer.query(exchange);
            String code = q.getOrDefault("code", ""), state = q.getOrDefault("state", "unpaid");
            if (state.equals("paid") || state.equals("elsewhere")) premiumCodes.put(code, new String[]{state, q.getOrDefault("otp", "")});
            else premiumCodes.remove(code);
            StubServer.send(exchange, 200, "text/plain", code + " " + state);
        });
        server.createContext("/ads/vast", exchange ->
                StubServer.send(exchange, 200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"/>"));
    }

    static void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> p = new LinkedHashMap<>(StubServer.query(exchange));
        p.putAll(form(StubServer.body(exchange)));
        try {
            if ((path.equals("config/version") && configMode.equals("fail")) || configMode.equals("offline")) {
                StubServer.sendJson(exchange, 500, Json.write(err(500, "config unavailable")));
                return;
            }
            StubServer.sendJson(exchange, 200, Json.write(answer(path, p)));
        } catch (NumberFormatException | NullPointerException e) {
            StubServer.sendJson(exchange, 400, Json.write(err(400, "bad request: " + e.getMessage())));
        }
    }

    static Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "config/safe-mode": {
                Map<String, Object> safeMode = new LinkedHashMap<>(map(data.get("safe_mode")));
                if (configMode.equals("safe")) safeMode.put("is_enabled", true);
                safeMode.put("stream_url", streamUrl((String) safeMode.remove("stream_code")));
                return ok(safeMode);
            }
            case "token/hls": {
                long start = Long.parseLong(p.get("stime")), end = Long.parseLong(p.get("etime"));
                if (p.getOrDefault("r", "").isEmpty() || end <= start) return err(400, "invalid token request");
                return ok(Map.of("token", sha256(p.get("r") + "|" + p.get("secret") + "|" + start + "|" + end)));
            }
            case "config/version": {
                Map<String, Object> config = new LinkedHashMap<>(map(data.get("config")));
                long version = num(data.get("app_version"));
                config.put("version", configMode.equals("newer") ? version + 1 : version);
                if (configMode.equals("ads")) {
                    Map<String, Object> ads = new LinkedHashMap<>(map(config.get("nativeAds")));
                    ads.put("splash", Map.of("isAds", true, "adId", "splash", "adUnitId", "/vtvgo/splash"));
                    config.put("nativeAds", ads);
                }
                return ok(config);
            }
            case "content/info": {
                Map<String, Object> info = info(Integer.parseInt(p.get("contenttype")), Long.parseLong(p.get("contentid")));
                return info == null ? err(404, "no such content") : ok(info);
            }
            case "content/stream": return stream(p);
            case "failover/streams": {
                List<Object> links = new ArrayList<>();
                if ("1".equals(p.get("ContentType"))) {
                    for (Map<String, Object> channel : channels()) {
                        String code = (String) channel.get("content_code");
                        if (channel.get("content_class") == null && (p.get("ContentCode") == null || p.get("ContentCode").equals(code))) {
                            links.add(streamUrl(code));
                        }
                    }
                }
                return ok(links);
            }
            case "premium/verify":
            case "premium/activate":
            case "premium/reactive/request":
            case "premium/reactive/verify":
                return premium(path, p);
            case "home": return ok(page(homeSections(), Integer.parseInt(p.get("page")), HOME_SECTIONS_PER_PAGE));
            case "live/channels": {
                boolean full = "1".equals(p.get("full_channel"));
                List<Object> groups = new ArrayList<>();
                for (Object g : list(data.get("channel_groups"))) {
                    List<Object> value = new ArrayList<>();
                    for (Object c : list(map(g).get("channels"))) {
                        if (full || map(c).get("content_class") == null) value.add(channelItem(map(c)));
                    }
                    if (!value.isEmpty()) groups.add(Map.of("name", map(g).get("name"), "value", value));
                }
                return ok(groups);
            }
            case "live/epg": {
                Map<String, Object> channel = channel(Long.parseLong(p.get("channel_id")));
                if (channel == null) return err(404, "no such channel");
                return ok(programmes(channel, LocalDate.parse(p.get("today"))));
            }
            case "vod/channels": {
                List<Object> found = new ArrayList<>();
                for (Object c : list(data.get("vod_channels"))) {
                    if (num(map(c).get("category_id")) == Long.parseLong(p.get("category_id"))) found.add(c);
                }
                return ok(page(found, Integer.parseInt(p.get("page")), PAGE_SIZE));
            }
            case "vod/videos": {
                List<Object> found = videos("vod_channel_id", Long.parseLong(p.get("vod_channel_id")));
                sort(found, p.get("sortBy"));
                return ok(Map.of("vod", page(found, Integer.parseInt(p.get("page")), PAGE_SIZE)));
            }
            case "vod/related": return ok(page(related(Long.parseLong(p.get("vod_id"))), Integer.parseInt(p.get("page")), PAGE_SIZE));
            case "vote/list": {
                String uid = p.getOrDefault("uid", "");
                List<Object> votes = new ArrayList<>();
                for (String id : p.getOrDefault("ids", "").split(",")) {
                    if (id.isBlank()) continue;
                    Set<String> who = voters.getOrDefault(Long.parseLong(id.trim()), Set.of());
                    votes.add(Map.of("id", Long.parseLong(id.trim()), "vote", who.size(), "count", who.size(),
                            "voted", !uid.isEmpty() && who.contains(uid)));
                }
                return ok(votes);
            }
            case "vote": {
                String uid = p.getOrDefault("uid", "");
                long id = Long.parseLong(p.get("vod_id"));
                Map<String, Object> video = video(id);
                if (uid.isEmpty()) return err(401, "sign in to vote");
                if (video == null || !Boolean.TRUE.equals(video.get("enable_vote"))) return err(404, "no vote for this video");
                Set<String> who = voters.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
                if (!who.add(uid)) return err(409, "already voted");
                return ok(Map.of("lucky_code", Map.of("code", "LC" + id + "-" + who.size())));
            }
            case "digital/channels":
                return ok(page(list(data.get("digital_channels")), Integer.parseInt(p.getOrDefault("page", "1")), PAGE_SIZE));
            case "digital/categories": {
                long channelId = Long.parseLong(p.get("channel_id"));
                Map<String, Object> channel = find(list(data.get("digital_channels")), "channel_id", channelId);
                if (channel == null) return err(404, "no such channel");
                long firstTab = Long.parseLong(p.getOrDefault("first_tab_type", "0"));
                List<Object> categories = new ArrayList<>();
                for (Object c : list(data.get("digital_categories"))) {
                    if (num(map(c).get("channelId")) != channelId) continue;
                    Map<String, Object> category = new LinkedHashMap<>(map(c));
                    category.put("channelName", channel.get("display_name"));
                    // the tab the channel opens on comes first
                    categories.add(num(category.get("categoryId")) == firstTab ? 0 : categories.size(), category);
                }
                Map<String, Object> item = Map.of("channelId", channelId, "title", channel.get("display_name"),
                        "image", base + "/img/digital/" + channelId);
                return ok(Map.of("categories", categories, "item", item));
            }
            case "digital/playlists": {
                List<Object> found = new ArrayList<>();
                for (Object pl : list(data.get("playlists"))) {
                    if (num(map(pl).get("category_id")) == Long.parseLong(p.get("category_id"))) found.add(pl);
                }
                return ok(page(found, Integer.parseInt(p.get("page")), PAGE_SIZE));
            }
            case "digital/videos":
                return ok(page(videos("playlist_id", Long.parseLong(p.get("playlist_id"))), Integer.parseInt(p.get("page")), PAGE_SIZE));
            case "search": return search(p);
            case "tv/login": {
                if (p.getOrDefault("token", "").isEmpty()) return err(401, "sign in first");
                if (!p.getOrDefault("code", "").matches("[A-Za-z0-9]{6}")) return err(400, "invalid code");
                return ok("Smart TV " + p.get("code").toUpperCase(Locale.ROOT));
            }
            case "account/login": {
                String phone = p.getOrDefault("phone", "");
                if (phone.isEmpty() || p.getOrDefault("password", "").isEmpty()) return err(400, "phone and password needed");
                return ok(Map.of("access_token", "token-" + phone, "user_id", phone, "full_name", phone));
            }
            case "account/register": {
                String user = p.getOrDefault("firebaseAuthenticatedToken", "");
                if (user.isEmpty() || p.getOrDefault("password", "").isEmpty()) return err(400, "verified phone and password needed");
                return ok(Map.of("access_token", "token-" + user, "user_id", user, "full_name", p.getOrDefault("fullName", user)));
            }
            case "account/logout": return ok("signed out");
            default: return err(404, "no such endpoint: " + path);
        }
    }

    // ---- live channels and their guide

    static List<Map<String, Object>> channels() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object g : list(data.get("channel_groups"))) {
            for (Object c : list(map(g).get("channels"))) all.add(map(c));
        }
        return all;
    }

    static Map<String, Object> channel(long id) {
        for (Map<String, Object> c : channels()) if (num(c.get("channel_id")) == id) return c;
        return null;
    }

    static Map<String, Object> channelItem(Map<String, Object> c) {
        Map<String, Object> item = new LinkedHashMap<>(c);
        item.put("thumb", base + "/img/channel/" + c.get("channel_id"));
        return item;
    }

    /** A channel's programmes on a day; started ones carry the content code of their replay. */
    static List<Object> programmes(Map<String, Object> channel, LocalDate day) {
        List<Object> out = new ArrayList<>();
        long channelId = num(channel.get("channel_id"));
        List<Object> schedule = list(map(data.get("daily_schedule")).get(String.valueOf(channelId)));
        // the guide is kept for epg_window_days around today: a day outside it has no programmes
        if (Math.abs(day.toEpochDay() - LocalDate.now().toEpochDay()) > num(data.get("epg_window_days"))) schedule = null;
        for (int i = 0; schedule != null && i < schedule.size(); i++) {
            List<Object> slot = list(schedule.get(i));
            long start = day.atTime(LocalTime.parse((String) slot.get(0))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long id = channelId * TS_ID_CHANNEL + day.toEpochDay() * 100 + i;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("video_id", id);
            item.put("title", slot.get(2));
            item.put("sub_title", channel.get("display_name") + " - " + slot.get(2));
            item.put("content_code", start <= System.currentTimeMillis() ? "ts-" + id : null);
            item.put("start_time", start);
            item.put("duration", slot.get(1));
            item.put("content_class", channel.get("content_class"));
            item.put("deep_link", base + "/ts/" + id);
            out.add(item);
        }
        return out;
    }

    static Map<String, Object> programme(long id) {
        Map<String, Object> channel = channel(id / TS_ID_CHANNEL);
        if (channel == null) return null;
        List<Object> day = programmes(channel, LocalDate.ofEpochDay(id % TS_ID_CHANNEL / 100));
        int index = (int) (id % 100);
        return index < day.size() ? map(day.get(index)) : null;
    }

    // ---- info objects and streams

    /** The info object of a content: a channel (1, 5), a programme (2) or a video (4, 6). */
    static Map<String, Object> info(int type, long id) {
        Map<String, Object> info = new LinkedHashMap<>();
        if (type == 1 && id == -1) {
            // no channel named: the default one, the first that needs neither sign-in nor a package
            Map<String, Object> first = channels().stream().filter(c -> c.get("content_class") == null).findFirst().orElse(null);
            if (first == null) return null;
            id = num(first.get("channel_id"));
        }
        if (type == 1 || type == 5) {
            Map<String, Object> c = type == 1 ? channel(id) : find(list(data.get("digital_channels")), "channel_id", id);
            if (c == null) return null;
            info.put("vod_id", id);
            info.put("channel_id", id);
            info.put("channel_type", c.get("channel_type"));
            info.put("content_code", c.get("content_code"));
            info.put("live_content_code", c.get("content_code"));
            info.put("channel_name", c.get("display_name"));
            info.put("title", c.get("display_name"));
            info.put("content_class", c.get("content_class"));
            if (type == 5) info.put("vod_title", c.get("display_name"));
            info.put("thumb", base + "/img/channel/" + id);
            info.put("start_time", System.currentTimeMillis());
            info.put("content_type", String.valueOf(type));
            return info;
        }
        if (type == 2) {
            Map<String, Object> ts = programme(id);
            if (ts == null) return null;
            Map<String, Object> c = channel(id / TS_ID_CHANNEL);
            info.put("vod_id", id);
            info.put("title", ts.get("title"));
            info.put("vod_old_title", ts.get("title"));
            info.put("vod_old_des", ts.get("sub_title"));
            info.put("start_time", ts.get("start_time"));
            info.put("ts_duration", ts.get("duration"));
            info.put("content_code", ts.get("content_code"));
            info.put("live_content_code", c.get("content_code"));
            info.put("channel_id", c.get("channel_id"));
            info.put("channel_type", c.get("channel_type"));
            info.put("channel_name", c.get("display_name"));
            info.put("content_class", c.get("content_class"));
            info.put("thumb", base + "/img/channel/" + c.get("channel_id"));
            info.put("vod_link", ts.get("deep_link"));
            info.put("content_type", "2");
            return info;
        }
        Map<String, Object> v = video(id);
        return v == null ? null : videoItem(v);
    }

    static Object stream(Map<String, String> p) {
        int type = Integer.parseInt(p.get("contenttype"));
        Map<String, Object> info = info(type, Long.parseLong(p.get("contentid")));
        if (info == null) return err(404, "no such content");
        // premium content needs a paid code with its token
        if ("CONTENT_PREMIUM".equals(info.get("content_class")) && !paid(p)) return err(403, "premium package required");
        String code = type == 2 ? (String) info.get("content_code") : (String) info.get("live_content_code");
        if (type == 4 || type == 6) code = (String) info.get("content_code");
        if (code == null) return err(404, "not available yet");
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("stream_url", List.of(streamUrl(code)));
        stream.put("dfp_arr_tags", Map.of("data", List.of(base + "/ads/vast?content=" + code)));
        stream.put("ads_delay_time", List.of(0));
        stream.put("player_logo", null);
        return ok(stream);
    }

    static String streamUrl(String code) {
        return base + "/hls/" + code + ".m3u8";
    }

    /** A one-segment HLS playlist for the content code in the path, and its segment. */
    static void hls(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/hls/".length());
        if (name.endsWith("/0.ts") && !deadStreams.contains(name.substring(0, name.length() - "/0.ts".length()))) {
            // a transport stream of null packets: well formed, with no picture or sound in it
            byte[] ts = new byte[188 * 16];
            for (int i = 0; i < ts.length; i += 188) {
                java.util.Arrays.fill(ts, i, i + 188, (byte) 0xFF);
                ts[i] = 0x47; ts[i + 1] = 0x1F; ts[i + 2] = (byte) 0xFF; ts[i + 3] = 0x10;
            }
            exchange.getResponseHeaders().set("Content-Type", "video/mp2t");
            exchange.sendResponseHeaders(200, ts.length);
            try (var out = exchange.getResponseBody()) { out.write(ts); }
            return;
        }
        if (!name.endsWith(".m3u8")) {
            StubServer.send(exchange, 404, "text/plain", "");
            return;
        }
        String code = name.substring(0, name.length() - ".m3u8".length());
        if (deadStreams.contains(code)) {
            StubServer.send(exchange, 404, "text/plain", "");
            return;
        }
        List<Object> qualities = qualities(code);
        if (qualities != null) {
            // a video with several qualities: a multivariant playlist, one variant per height
            StringBuilder out = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
            for (Object q : qualities) {
                long height = num(q);
                out.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(height * 2000).append(",RESOLUTION=")
                        .append(height * 16 / 9).append('x').append(height).append(",CODECS=\"avc1.4d401f,mp4a.40.2\"\n")
                        .append(code).append('/').append(height).append("p.m3u8\n");
            }
            StubServer.send(exchange, 200, "application/vnd.apple.mpegurl", out.toString());
            return;
        }
        // a video's segment lasts as long as the video (its "mm:ss" vod_duration); others 6 s
        long seconds = 6;
        Map<String, Object> v = code.matches("vod-\\d+") ? video(Long.parseLong(code.substring(4))) : null;
        if (v != null && v.get("vod_duration") != null) {
            String[] mmss = ((String) v.get("vod_duration")).split(":");
            seconds = Long.parseLong(mmss[0]) * 60 + Long.parseLong(mmss[1]);
        }
        StubServer.send(exchange, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                + seconds + "\n#EXTINF:" + seconds + ".0,\n" + code + "/0.ts\n#EXT-X-ENDLIST\n");
    }

    /** The heights a video's stream comes in ("qualities" in the data file), for its code vod-<id>. */
    @SuppressWarnings("unchecked")
    static List<Object> qualities(String code) {
        if (!code.matches("vod-\\d+")) return null;
        Map<String, Object> v = video(Long.parseLong(code.substring(4)));
        return v == null ? null : (List<Object>) v.get("qualities");
    }

    // ---- videos

    static Map<String, Object> video(long id) {
        return find(list(data.get("videos")), "vod_id", id);
    }

    static List<Object> videos(String key, long value) {
        List<Object> found = new ArrayList<>();
        for (Object v : list(data.get("videos"))) {
            Object own = map(v).get(key);
            if (own != null && num(own) == value) found.add(videoItem(map(v)));
        }
        return found;
    }

    /** sortBy 1: most viewed first; else newest first. */
    static void sort(List<Object> videos, String sortBy) {
        Comparator<Object> order = "1".equals(sortBy)
                ? Comparator.comparingLong(v -> -num(map(v).get("vod_view")))
                : Comparator.comparingLong(v -> -num(map(v).get("vod_update")));
        videos.sort(order);
    }

    /** The other videos of the same channel or playlist, then those sharing a tag. */
    static List<Object> related(long id) {
        Map<String, Object> v = video(id);
        List<Object> out = new ArrayList<>();
        if (v == null) return out;
        String key = v.get("playlist_id") != null ? "playlist_id" : "vod_channel_id";
        for (Object o : videos(key, num(v.get(key)))) if (num(map(o).get("vod_id")) != id) out.add(o);
        List<String> tags = List.of(((String) v.getOrDefault("vod_tags", "")).split(","));
        for (Object o : list(data.get("videos"))) {
            Map<String, Object> other = map(o);
            long otherId = num(other.get("vod_id"));
            if (otherId == id || out.stream().anyMatch(r -> num(map(r).get("vod_id")) == otherId)) continue;
            for (String tag : ((String) other.getOrDefault("vod_tags", "")).split(",")) {
                if (!tag.isBlank() && tags.contains(tag)) {
                    out.add(videoItem(other));
                    break;
                }
            }
        }
        return out;
    }

    /** A video of the data file as the app reads it, with its channel, playlist and category names. */
    static Map<String, Object> videoItem(Map<String, Object> v) {
        long id = num(v.get("vod_id"));
        boolean digital = v.get("playlist_id") != null;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("vod_id", id);
        item.put("vod_title", v.get("vod_title"));
        item.put("title", v.get("vod_title"));
        item.put("vod_link", base + "/vod/" + id);
        item.put("vod_desc", v.get("vod_title") + " (" + v.get("vod_duration") + ")");
        item.put("vod_tags", v.get("vod_tags"));
        item.put("vod_view", v.get("vod_view"));
        item.put("vod_update", num(v.get("vod_id")) * 60_000L + 1_700_000_000_000L);
        item.put("vod_type", digital ? 6 : 4);
        item.put("content_type", digital ? "6" : "4");
        item.put("vod_duration", v.get("vod_duration"));
        item.put("content_code", "vod-" + id);
        item.put("content_class", v.get("content_class"));
        item.put("is_premium", "CONTENT_PREMIUM".equals(v.get("content_class")));
        item.put("thumb", base + "/img/vod/" + id);
        item.put("enable_vote", Boolean.TRUE.equals(v.get("enable_vote")));
        item.put("show_point_vote", Boolean.TRUE.equals(v.get("enable_vote")));
        if (digital) {
            Map<String, Object> playlist = find(list(data.get("playlists")), "id", num(v.get("playlist_id")));
            item.put("vod_playlist_name", playlist.get("name"));
            item.put("channel_name", playlist.get("name"));
        } else {
            Map<String, Object> channel = find(list(data.get("vod_channels")), "id", num(v.get("vod_channel_id")));
            item.put("channel_name", channel.get("name"));
            for (Object c : list(map(data.get("config")).get("vodCategories"))) {
                if (num(map(c).get("menuKeyword")) == num(channel.get("category_id"))) item.put("vod_category_name", map(c).get("menuName"));
            }
        }
        return item;
    }

    // ---- home page and search

    /** The live channels, then one section per VOD category with its newest videos. */
    static List<Object> homeSections() {
        List<Object> sections = new ArrayList<>();
        List<Object> live = new ArrayList<>();
        for (Map<String, Object> c : channels()) live.add(info(1, num(c.get("channel_id"))));
        sections.add(Map.of("id", 1, "title", "Trực tiếp", "type", "live", "items", live));
        for (Object c : list(map(data.get("config")).get("vodCategories"))) {
            long category = num(map(c).get("menuKeyword"));
            List<Object> items = new ArrayList<>();
            for (Object ch : list(data.get("vod_channels"))) {
                if (num(map(ch).get("category_id")) == category) items.addAll(videos("vod_channel_id", num(map(ch).get("id"))));
            }
            sort(items, "0");
            sections.add(Map.of("id", 100 + category, "title", map(c).get("menuName"), "type", "vod", "items", items));
        }
        return sections;
    }

    /** Titles containing the keyword: videos (id_content 4) or today's programmes (id_content 2). */
    static Object search(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) return err(400, "empty keyword");
        int type = Integer.parseInt(p.getOrDefault("id_content", "4"));
        List<Object> hits = new ArrayList<>();
        if (type == 2) {
            for (Map<String, Object> c : channels()) {
                for (Object o : programmes(c, LocalDate.now())) {
                    Map<String, Object> ts = map(o);
                    if (((String) ts.get("title")).toLowerCase(Locale.ROOT).contains(keyword)) {
                        hits.add(hit(ts.get("video_id"), ts.get("title"), base + "/img/channel/" + c.get("channel_id"), 2,
                                c.get("display_name"), ts.get("start_time")));
                    }
                }
            }
        } else {
            for (Object o : list(data.get("videos"))) {
                Map<String, Object> v = videoItem(map(o));
                if (((String) v.get("title")).toLowerCase(Locale.ROOT).contains(keyword)) {
                    hits.add(hit(v.get("vod_id"), v.get("title"), v.get("thumb"), num(v.get("vod_type")), v.get("channel_name"), 0));
                }
            }
        }
        return ok(page(hits, Integer.parseInt(p.getOrDefault("page", "1")), PAGE_SIZE));
    }

    static Map<String, Object> hit(Object id, Object title, Object thumb, long type, Object channelName, Object startTime) {
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("id", id);
        hit.put("title", title);
        hit.put("thumb", thumb);
        hit.put("content_type", type);
        hit.put("channel_name", channelName);
        hit.put("start_time", startTime);
        return hit;
    }

    // ---- premium codes: unpaid, unless a test's own call set one (/control/premium)

    static Object premium(String path, Map<String, String> p) {
        String code = p.getOrDefault("PremiumCode", "");
        String state = premiumState(code);
        switch (path) {
            case "premium/activate":
                if (state.equals("paid")) return ok(premiumPackage(code));
                if (state.equals("elsewhere")) {
                    Map<String, Object> answer = err(6004, "Mã kích hoạt đang được dùng ở nơi khác");
                    answer.put("data", premiumPackage(code));
                    return answer;
                }
                break;
            case "premium/verify":
                if (paid(p)) return ok(premiumPackage(code));
                break;
            case "premium/reactive/request":
                if (state.equals("elsewhere")) return ok(null);
                break;
            case "premium/reactive/verify":
                if (state.equals("elsewhere")) {
                    if (!premiumCodes.get(code)[1].equals(p.get("Otp"))) return err(6005, "Mã OTP không chính xác");
                    premiumCodes.put(code, new String[]{"paid", ""});
                    return ok(premiumPackage(code));
                }
                break;
        }
        return err(6001, "Mã kích hoạt không tồn tại");
    }

    /** The request names a paid code with the token its activation gave. */
    static boolean paid(Map<String, String> p) {
        String code = p.getOrDefault("PremiumCode", "");
        return premiumState(code).equals("paid")
                && premiumToken(code).equals(p.get("PremiumToken"));
    }

    /** "paid", "elsewhere" or "unpaid", as a test's own call left the code. */
    static String premiumState(String code) {
        String[] state = premiumCodes.get(code);
        return state == null ? "unpaid" : state[0];
    }

    static String premiumToken(String code) {
        return sha256("premium|" + code);
    }

    /** The package a code gives ("premium_package" in the data file), from now for its days. */
    static Map<String, Object> premiumPackage(String code) {
        Map<String, Object> pack = new LinkedHashMap<>(map(data.get("premium_package")));
        long now = System.currentTimeMillis() / 1000;
        pack.put("active_time", now);
        pack.put("expired_time", now + num(pack.remove("days")) * 86_400);
        pack.put("premium_token", premiumToken(code));
        return pack;
    }

    // ---- helpers

    static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? List.of() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "OK");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> err(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", null);
        return answer;
    }

    static Map<String, Object> find(List<Object> items, String key, long value) {
        for (Object o : items) if (map(o).get(key) != null && num(map(o).get(key)) == value) return map(o);
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    static long num(Object o) {
        return ((Number) o).longValue();
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small JSON reader and writer: objects, arrays, strings, numbers, true, false, null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) throw new IllegalArgumentException("trailing text at " + json.i);
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> obj = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') { i++; return obj; }
                while (true) {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    obj.put(key, value());
                    space();
                    if (s.charAt(i++) == '}') return obj;
                }
            }
            if (c == '[') {
                List<Object> arr = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') { i++; return arr; }
                while (true) {
                    arr.add(value());
                    space();
                    if (s.charAt(i++) == ']') return arr;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            if (number.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("expected '" + c + "' at " + (i - 1));
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return out.toString();
                if (c != '\\') { out.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: out.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder out = new StringBuilder();
            write(o, out);
            return out.toString();
        }

        private static void write(Object o, StringBuilder out) {
            if (o == null) {
                out.append("null");
            } else if (o instanceof Map<?, ?> m) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) out.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                }
                out.append('}');
            } else if (o instanceof List<?> l) {
                out.append('[');
                for (int k = 0; k < l.size(); k++) {
                    if (k > 0) out.append(',');
                    write(l.get(k), out);
                }
                out.append(']');
            } else if (o instanceof String str) {
                out.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') out.append('\\').append(c);
                    else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
                }
                out.append('"');
            } else {
                out.append(o);
            }
        }
    }
}
