// Stand-in for the app's backend (form POSTs dispatched on "act") and for WeChat's OAuth
// endpoints (/sns/...), for running the app here. In-memory state seeded from backend-seed.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Set<String> LIST_ACTS = new HashSet<>(Arrays.asList("get_duan_video_list",
            "get_small_video_list", "get_duan_video_tj_list", "get_hit_list", "get_collect_list", "get_discuss_list"));

    static class Video {
        String id, title, duration, type, tid;
        int hits, zans, collects, discuss;
    }

    static class Comment {
        int id, zans, replies;
        String videoId, pid, nickname, headPic, info, ctime;
        final Set<String> zanBy = new HashSet<>();
    }

    static class User {
        String adminid, nickname, headPic, phone = "", openid;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final byte[] png, apk, video;
    private volatile String version;
    private final String updateInfo;

    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final Map<String, List<Video>> byLev = new HashMap<>();
    private final List<Video> small = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> smid
    private final Map<String, String> smsCodes = new HashMap<>();        // phone -> last code
    private final Map<String, User> users = new HashMap<>();             // adminid -> user
    private final Map<String, Set<String>> zans = new HashMap<>();       // asker -> video ids
    private final Map<String, LinkedList<String>> history = new HashMap<>(), favourites = new HashMap<>();
    private final Map<String, TreeSet<LocalDate>> signs = new HashMap<>();
    private final List<String> tagRequests = new ArrayList<>(), suggestions = new ArrayList<>();
    private final Map<String, String> wxOpenids = new HashMap<>();       // code -> openid
    private final Map<String, String> wxAccess = new HashMap<>(), wxRefresh = new HashMap<>(); // token -> openid
    private int nextAdminid = 10001, nextComment = 1;

    private Backend(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = Backend.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IOException("backend-seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        version = seed.get("version").getAsString();
        updateInfo = seed.get("updateInfo").getAsString();
        int per = seed.get("perCategory").getAsInt();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("categories").entrySet()) {
            List<Video> list = new ArrayList<>();
            int base = (Integer.parseInt(e.getKey()) + 1) * 1000;
            for (int i = 1; i <= per; i++) list.add(video(base + i, e.getValue().getAsJsonArray(), i, e.getKey(), "0"));
            byLev.put(e.getKey(), list);
        }
        JsonObject sm = seed.getAsJsonObject("small");
        for (int i = 1; i <= sm.get("count").getAsInt(); i++) small.add(video(9000 + i, sm.getAsJsonArray("stems"), i, "1", "1"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (JsonElement el : seed.getAsJsonArray("comments")) {
            JsonObject o = el.getAsJsonObject();
            Comment c = comment(o.get("video").getAsString(), "0", o.get("nickname").getAsString(), null, o.get("info").getAsString());
            c.ctime = o.get("ctime").getAsString();
        }
        png = placeholderPng();
        apk = bytes(16 * 1024, 7);
        video = bytes(2 * 1024, 3);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    private Video video(int id, JsonArray stems, int i, String type, String tid) {
        Video v = new Video();
        v.id = String.valueOf(id);
        int n = stems.size();
        v.title = stems.get((i - 1) % n).getAsString() + (i > n ? " 第" + ((i - 1) / n + 1) + "弹" : "");
        v.type = type;
        v.tid = tid;
        v.duration = String.format("%02d:%02d", (id * 7) % 9, (id * 13) % 60);
        v.hits = 1000 + (id * 7919) % 90000;
        v.zans = v.hits / 20;
        v.collects = v.hits / 50;
        videos.put(v.id, v);
        return v;
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            b.log("listening on " + b.url());
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void setVersion(String version) { this.version = version; }

    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8090"));
        start(port);
    }

    private void log(String s) { System.out.println("[backend] " + s); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                Map<String, Object> reply;
                synchronized (this) { reply = act(p); }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/sns/")) {
                Map<String, Object> reply;
                synchronized (this) { reply = wechat(path, p); }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/video/")) {
                send(ex, 200, "video/mp4", video);
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- the app's acts ----

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", 0);
        m.put("returnMsg", msg);
        m.put("returnData", data);
        return m;
    }

    private static Map<String, Object> fail(String act, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", 1);
        m.put("returnMsg", msg);
        if (LIST_ACTS.contains(act)) m.put("returnData", new ArrayList<>());
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Map<String, Object> act(Map<String, String> p) {
        String act = p.getOrDefault("act", ""), smid = p.getOrDefault("smid", "");
        if (act.equals("gettoken")) {
            if (smid.isEmpty()) return fail(act, "smid不能为空");
            String token = hex(16);
            tokens.put(token, smid);
            return ok("获取成功", obj("token", token));
        }
        if (smid.isEmpty() || !smid.equals(tokens.get(p.getOrDefault("token", "")))) return fail(act, "token无效");
        String adminid = p.getOrDefault("adminid", "");
        String asker = adminid.isEmpty() ? "smid:" + smid : adminid;
        Video v = videos.get(p.getOrDefault("video_id", ""));
        int page = Math.max(1, num(p.get("page"), 1)), rows = num(p.get("rows"), 20);
        if (rows <= 0) rows = 20;
        switch (act) {
            case "check_version":
                return ok("获取成功", obj("version", version, "path", url() + "/apk/jiecao-" + version + ".apk", "info", updateInfo));
            case "sendsms": {
                String phone = p.getOrDefault("inputName", "");
                if (!phone.matches("1\\d{10}")) return fail(act, "手机号格式错误");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                log("sms code for " + phone + ": " + code);
                return ok("验证码已发送", obj());
            }
            case "login": {
                String phone = p.getOrDefault("inputName", "");
                if (!codeOk(phone, p.get("code"))) return fail(act, "验证码错误");
                User u = users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser("用户" + phone.substring(phone.length() - 4), null);
                    u.phone = phone;
                }
                return ok("登录成功", obj("adminid", u.adminid));
            }
            case "phone_change": {
                User u = users.get(adminid);
                String phone = p.getOrDefault("phone", "");
                if (u == null) return fail(act, "用户不存在");
                if (!codeOk(phone, p.get("code"))) return fail(act, "验证码错误");
                if (users.values().stream().anyMatch(x -> x != u && phone.equals(x.phone))) return fail(act, "该手机号已绑定其他账号");
                u.phone = phone;
                return ok("绑定成功", obj());
            }
            case "external_login": {
                String openid = p.getOrDefault("openid", "");
                if (openid.isEmpty()) return fail(act, "openid不能为空");
                User u = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser(p.getOrDefault("nickname", "微信用户"), p.get("head_pic"));
                    u.openid = openid;
                }
                return ok("登录成功", obj("adminid", u.adminid));
            }
            case "user_info": {
                User u = users.get(adminid);
                if (u == null) return fail(act, "用户不存在");
                return ok("获取成功", obj("nickname", u.nickname, "head_pic", u.headPic, "phone", u.phone));
            }
            case "get_duan_video_list":
                return ok("获取成功", page(byLev.getOrDefault(p.getOrDefault("lev", "0"), List.of()), page, rows, asker));
            case "get_small_video_list":
                return ok("获取成功", page(small, page, rows, asker));
            case "get_duan_video_tj_list": {
                List<Video> list = new ArrayList<>(byLev.getOrDefault(p.getOrDefault("lev", "0"), List.of()));
                list.sort((a, b) -> b.hits - a.hits);
                return ok("获取成功", page(list, 1, num(p.get("rows"), 6), asker));
            }
            case "get_hit_list":
            case "get_collect_list": {
                List<Video> list = new ArrayList<>();
                for (String id : (act.equals("get_hit_list") ? history : favourites).getOrDefault(asker, new LinkedList<>())) list.add(videos.get(id));
                return ok("获取成功", page(list, page, rows, asker));
            }
            case "hit_add": {
                if (v == null) return fail(act, "视频不存在");
                v.hits++;
                LinkedList<String> h = history.computeIfAbsent(asker, k -> new LinkedList<>());
                h.remove(v.id);
                h.addFirst(v.id);
                return ok("成功", obj());
            }
            case "del_hit_list": {
                String id = p.getOrDefault("id", "");
                LinkedList<String> h = history.computeIfAbsent(asker, k -> new LinkedList<>());
                if (id.equals("del_all")) h.clear();
                else h.remove(id);
                return ok("删除成功", obj());
            }
            case "zan_add":
            case "collect_add": {
                if (v == null) return fail(act, "视频不存在");
                String w = p.getOrDefault("weather", "");
                if (!w.equals("1") && !w.equals("0")) return fail(act, "参数错误");
                boolean zan = act.equals("zan_add");
                Collection<String> set = zan ? zans.computeIfAbsent(asker, k -> new HashSet<>())
                        : favourites.computeIfAbsent(asker, k -> new LinkedList<>());
                int d = 0;
                if (w.equals("1") && !set.contains(v.id)) {
                    if (zan) set.add(v.id); else ((LinkedList<String>) set).addFirst(v.id);
                    d = 1;
                } else if (w.equals("0") && set.remove(v.id)) {
                    d = -1;
                }
                if (zan) v.zans += d; else v.collects += d;
                return ok((w.equals("1") ? "" : "取消") + (zan ? "点赞" : "收藏") + "成功", obj());
            }
            case "user_tags":
                tagRequests.add(asker);
                return ok("成功", obj());
            case "get_discuss_list": {
                if (v == null) return fail(act, "视频不存在");
                String pid = p.getOrDefault("pid", "0");
                List<Map<String, Object>> out = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    Comment c = comments.get(i);
                    if (c.videoId.equals(v.id) && c.pid.equals(pid))
                        out.add(obj("id", String.valueOf(c.id), "nickname", c.nickname, "info", c.info, "ctime", c.ctime,
                                "iszan", c.zanBy.contains(asker) ? "1" : "0", "head_pic", c.headPic,
                                "zancount", c.zans, "huifucount", c.replies, "video_id", c.videoId));
                }
                int from = Math.min(out.size(), (page - 1) * rows);
                return ok("获取成功", new ArrayList<>(out.subList(from, Math.min(out.size(), from + rows))));
            }
            case "discuss_add": {
                if (v == null) return fail(act, "视频不存在");
                String info = p.getOrDefault("info", "").trim(), pid = p.getOrDefault("pid", "0");
                if (info.isEmpty()) return fail(act, "评论内容不能为空");
                Comment parent = pid.equals("0") ? null : comment(pid);
                if (!pid.equals("0") && (parent == null || !parent.videoId.equals(v.id))) return fail(act, "评论不存在");
                User u = users.get(adminid);
                comment(v.id, pid, u != null ? u.nickname : "游客",
                        u != null ? u.headPic : null, info);
                if (parent != null) parent.replies++;
                return ok("评论成功", obj());
            }
            case "discuss_zan_add": {
                Comment c = comment(p.getOrDefault("pid", ""));
                if (c == null) return fail(act, "评论不存在");
                String w = p.getOrDefault("weather", "");
                if (w.equals("1") && c.zanBy.add(asker)) c.zans++;
                else if (w.equals("0") && c.zanBy.remove(asker)) c.zans--;
                else if (!w.equals("1") && !w.equals("0")) return fail(act, "参数错误");
                return ok(w.equals("1") ? "点赞成功" : "取消点赞成功", obj());
            }
            case "suggestion_add": {
                String info = p.getOrDefault("info", "").trim();
                if (info.isEmpty()) return fail(act, "内容不能为空");
                suggestions.add(asker + ": " + info);
                log("suggestion from " + asker + ": " + info);
                return ok("提交成功", obj());
            }
            case "sign_info":
                return ok("获取成功", signData(asker));
            case "sign_add": {
                TreeSet<LocalDate> days = signs.computeIfAbsent(asker, k -> new TreeSet<>());
                if (!days.add(LocalDate.now())) return fail(act, "今天已经签到过了");
                return ok("签到成功", signData(asker));
            }
            default:
                return fail(act, "未知的接口: " + act);
        }
    }

    private Map<String, Object> signData(String asker) {
        TreeSet<LocalDate> days = signs.getOrDefault(asker, new TreeSet<>());
        LocalDate today = LocalDate.now();
        boolean signed = days.contains(today);
        int run = 0;
        for (LocalDate d = signed ? today : today.minusDays(1); days.contains(d); d = d.minusDays(1)) run++;
        return obj("issign", signed ? "1" : "0", "days", run);
    }

    private List<Map<String, Object>> page(List<Video> list, int page, int rows, String asker) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> z = zans.getOrDefault(asker, Set.of());
        List<String> f = favourites.getOrDefault(asker, new LinkedList<>());
        for (int i = (page - 1) * rows; i < Math.min(list.size(), page * rows); i++) {
            Video v = list.get(i);
            String pic = url() + "/img/" + v.id;
            out.add(obj("id", v.id, "title", v.title, "path", url() + "/video/" + v.id + ".mp4",
                    "pic_heng", pic + "_heng.png", "pic_small", pic + "_small.png", "pic_shu", pic + "_shu.png",
                    "duration_s", v.duration, "type", v.type, "tid", v.tid,
                    "hitscount", v.hits, "zancount", v.zans, "collectcount", v.collects, "discusscount", v.discuss,
                    "iszan", z.contains(v.id) ? "1" : "0", "iscollect", f.contains(v.id) ? "1" : "0"));
        }
        return out;
    }

    private Comment comment(String videoId, String pid, String nickname, String headPic, String info) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.videoId = videoId;
        c.pid = pid;
        c.nickname = nickname;
        c.headPic = headPic != null && !headPic.isEmpty() ? headPic : url() + "/img/avatar.png";
        c.info = info;
        c.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        comments.add(c);
        videos.get(videoId).discuss++;
        return c;
    }

    private Comment comment(String id) {
        for (Comment c : comments) if (String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    private User newUser(String nickname, String headPic) {
        User u = new User();
        u.adminid = String.valueOf(nextAdminid++);
        u.nickname = nickname;
        u.headPic = headPic != null && !headPic.isEmpty() ? headPic : url() + "/img/avatar_" + u.adminid + ".png";
        users.put(u.adminid, u);
        return u;
    }

    private boolean codeOk(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    // ---- WeChat OAuth ----

    private Map<String, Object> wechat(String path, Map<String, String> p) {
        switch (path) {
            // Only code is read here. WeChat's endpoint also requires appid, secret and grant_type
            // and rejects requests without them.
            case "/sns/oauth2/access_token": {
                String code = p.getOrDefault("code", "");
                // Only an empty code or the text null is refused here, with 40029. Any other
                // string is accepted, while WeChat refuses codes it did not issue.
                if (code.isEmpty() || code.equals("null")) return obj("errcode", 40029, "errmsg", "invalid code");
                // computeIfAbsent gives the same code the same openid on every call, so one code
                // can be traded again and again for fresh tokens. In WeChat a code works once and
                // expires within minutes.
                return wxTokens(wxOpenids.computeIfAbsent(code, k -> "o" + hex(14)));
            }
            // appid and grant_type are not checked here, unlike WeChat's refresh endpoint.
            case "/sns/oauth2/refresh_token": {
                String openid = wxRefresh.get(p.getOrDefault("refresh_token", ""));
                if (openid == null) return obj("errcode", 40030, "errmsg", "invalid refresh_token");
                return wxTokens(openid);
            }
            case "/sns/userinfo": {
                String openid = wxAccess.get(p.getOrDefault("access_token", ""));
                if (openid == null) return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
                if (!openid.equals(p.get("openid"))) return obj("errcode", 40003, "errmsg", "invalid openid");
                // The reply carries only openid, nickname, sex and headimgurl; WeChat's also
                // includes province, city, country and privilege.
                return obj("openid", openid, "nickname", "微信用户" + openid.substring(1, 5), "sex", 1,
                        "headimgurl", url() + "/img/wx_" + openid + ".png");
            }
            // Every other /sns/ path gets this error, including /sns/auth, which WeChat serves to
            // check an access token.
            default:
                return obj("errcode", 40001, "errmsg", "invalid request");
        }
    }

    private Map<String, Object> wxTokens(String openid) {
        String access = hex(16), refresh = hex(16);
        wxAccess.put(access, openid);
        wxRefresh.put(refresh, openid);
        // expires_in says 7200 seconds, but nothing here ever expires a token. Entries in wxAccess
        // and wxRefresh are never removed, so every token issued stays valid until the server
        // stops.
        return obj("access_token", access, "expires_in", 7200, "refresh_token", refresh, "openid", openid,
                "scope", "snsapi_userinfo");
    }

    // ---- helpers ----

    private String hex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static int num(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }

    private static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * seed + (i >> 8));
        return b;
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xCCCCCC));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
