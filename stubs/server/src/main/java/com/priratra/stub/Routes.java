// Stub server: the HTTP handler — routes each request by Host header and path to the API, config, image and site handlers.
package com.priratra.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Routes implements HttpHandler {
    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern BOOK = Pattern.compile("/api/books/(\\d+)");
    private static final Pattern REFRESH = Pattern.compile("/api/books/(\\d+)/refresh");
    private static final Pattern CONTENT = Pattern.compile("/api/chapters/(\\d+)/content");
    private static final Pattern RESOLVE = Pattern.compile("/api/episodes/(\\d+)/resolve");
    private static final Pattern MEDIA = Pattern.compile("/media/(\\d+)\\.wav");
    private static final String[] REPORT_HEADERS = {"Authorization", "satoken", "appPackageName", "Content-Type", "User-Agent"};

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> users = new ConcurrentHashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    final List<StubServer.Report> reports = new CopyOnWriteArrayList<>();
    private volatile boolean refuseLogin;
    /** Paths answered 503 (the bookstore's fault tests: /api/search, the home config). */
    private volatile List<String> downPaths = List.of();

    private record Reply(int status, String type, byte[] body, Map<String, String> headers) {
        static Reply json(int status, Object value) {
            return new Reply(status, JSON, Json.write(value).getBytes(StandardCharsets.UTF_8), Map.of());
        }

        static Reply text(int status, String type, String text) {
            return new Reply(status, type, text.getBytes(StandardCharsets.UTF_8), Map.of());
        }
    }

    private record Req(String method, String host, String path, Map<String, String> query, HttpExchange ex, String body) {
        String q(String name) { return query.get(name); }

        int intQ(String name, int dflt) {
            try {
                return Integer.parseInt(query.getOrDefault(name, "").strip());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath();
            Req req = new Req(ex.getRequestMethod(), host, path, query(ex.getRequestURI().getRawQuery()), ex, body);
            Reply reply;
            try {
                reply = route(req);
            } catch (RuntimeException e) {
                reply = Reply.json(500, Json.obj("code", 500, "msg", String.valueOf(e)));
            }
            if (reply == null) reply = Reply.json(404, Json.obj("code", 404, "msg", "not found", "path", path));
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            boolean head = "HEAD".equals(req.method);
            ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    private Reply route(Req r) {
        if (r.path.startsWith("/__stub/")) return control(r);
        if (downPaths.contains(r.path)) return Reply.json(503, Json.obj("code", 503, "msg", "service unavailable"));
        switch (r.host) {
            case "novel-api.example", "books.example" -> {
                Reply user = userApi(r);
                return user != null ? user : bookApi(r, false);
            }
            case "audio-api.example" -> {
                Matcher m = MEDIA.matcher(r.path);
                if (m.matches()) {
                    Catalog.Chapter c = Catalog.chapter(Integer.parseInt(m.group(1)));
                    return c == null || !c.book.audio() ? null : new Reply(200, "audio/wav", Media.episodeWav(c), Map.of());
                }
                return bookApi(r, true);
            }
            case "config.example" -> {
                return switch (r.path) {
                    case "/app/app_home_config.json" -> Reply.json(200, Configs.homeConfig());
                    case "/app/home_banner.json" -> Reply.json(200, Configs.homeBanners());
                    case "/welfare/gate.json" -> Reply.json(200, Configs.welfareConfig());
                    case "/welfare/index.html" -> Reply.text(200, "text/html; charset=utf-8", Configs.welfarePage());
                    default -> null;
                };
            }
            case "repo.example" -> {
                return r.path.equals("/reader/raw/master/listen_config.json") ? Reply.json(200, Configs.listenConfig()) : null;
            }
            case "welfare-config.example" -> {
                return r.path.equals("/raw/master/config.json") ? Reply.json(200, Configs.welfareConfig()) : null;
            }
            case "gitee.com" -> {
                if (r.path.equals("/example-owner/example-repo/raw/master/welfare-config.json")) {
                    return Reply.json(200, Configs.welfareConfig());
                }
                // The stub answers Gitee's v5 contents API with only type, encoding, name, path,
                // size and base64 content, unlike Gitee, which also returns fields such as sha,
                // url, html_url and download_url. Here the query string (such as ref or
                // access_token) is ignored, so every request gets the same current welfare config.
                if (r.path.equals("/api/v5/repos/example-owner/example-repo/contents/welfare-config.json")) {
                    byte[] file = Json.write(Configs.welfareConfig()).getBytes(StandardCharsets.UTF_8);
                    return Reply.json(200, Json.obj("type", "file", "encoding", "base64", "name", "welfare-config.json",
                            "path", "welfare-config.json", "size", file.length,
                            "content", Base64.getMimeEncoder().encodeToString(file)));
                }
                return null;
            }
            case "reports.example" -> {
                return r.path.equals("/api/novel/behavior/add") ? report(r) : null;
            }
            case "images.example", "assets.example" -> {
                return r.path.matches(".*\\.(png|jpg|jpeg|webp)") ? new Reply(200, "image/png", Media.image(r.path), Map.of()) : null;
            }
            case "www.tushumi.cc", "tushumi.cc" -> {
                String html = Sites.tushumi(r.path);
                return html == null ? null : Reply.text(200, "text/html; charset=utf-8", html);
            }
            case "m.i275.com", "i275.com", "www.i275.com" -> {
                byte[] mp3 = Sites.i275Audio(r.path);
                if (mp3 != null) return new Reply(200, "audio/mpeg", mp3, Map.of());
                String html = Sites.i275(r.path);
                return html == null ? null : Reply.text(200, "text/html; charset=utf-8", html);
            }
            case "speech.example" -> {
                return Reply.json(426, Json.obj("code", 426, "msg", "WebSocket only: wss://speech.example/tts"));
            }
            default -> {
                return null;
            }
        }
    }

    // ---- book API: NovelApi (reading books) and AudioApi (audio books) ----

    private Reply bookApi(Req r, boolean audio) {
        Matcher m;
        if (r.path.equals("/api/books")) {
            return Reply.json(200, Catalog.page(Catalog.list(audio, r.q("category"), r.q("tab"), r.q("q"), r.q("sort")),
                    r.intQ("page", 1), r.intQ("pageSize", 20)));
        }
        if (r.path.equals("/api/search")) {
            String q = r.q("q");
            List<Catalog.Book> found = q == null || q.isBlank() ? List.of() : Catalog.list(audio, null, null, q, r.q("sort"));
            return Reply.json(200, Catalog.page(found, r.intQ("page", 1), r.intQ("pageSize", 20)));
        }
        if (r.path.equals("/api/system/info")) return Reply.json(200, Configs.systemInfo());
        if ((m = BOOK.matcher(r.path)).matches()) {
            Catalog.Book b = Catalog.book(Integer.parseInt(m.group(1)), audio);
            return b == null ? Reply.json(404, Json.obj("code", 404, "msg", "book not found", "id", Integer.parseInt(m.group(1))))
                    : Reply.json(200, Catalog.detail(b));
        }
        if ((m = REFRESH.matcher(r.path)).matches()) {
            Catalog.Book b = Catalog.book(Integer.parseInt(m.group(1)), audio);
            return b == null ? Reply.json(404, Json.obj("ok", false, "msg", "book not found"))
                    : Reply.json(200, Json.obj("ok", true, "id", b.id, "title", b.title, "episodes", b.chapters.size()));
        }
        if ((m = CONTENT.matcher(r.path)).matches()) {
            Catalog.Chapter c = Catalog.chapter(Integer.parseInt(m.group(1)));
            if (c == null || c.book.audio() != audio) return Reply.text(404, "text/plain; charset=utf-8", "chapter not found");
            return Reply.text(200, "text/plain; charset=utf-8", c.text());
        }
        if ((m = RESOLVE.matcher(r.path)).matches()) {
            Catalog.Chapter c = Catalog.chapter(Integer.parseInt(m.group(1)));
            if (c == null || !c.book.audio() || !audio) {
                String diag = HexFormat.of().formatHex(randomBytes(6));
                return new Reply(404, JSON, Json.write(Json.obj("code", 404, "msg", "episode not found", "diagnosticId", diag))
                        .getBytes(StandardCharsets.UTF_8), Map.of("x-diagnostic-id", diag));
            }
            return Reply.json(200, Json.obj("mediaUrl", Catalog.mediaUrl(c), "mediaType", "audio/wav", "headers", Map.of()));
        }
        return null;
    }

    // ---- user API and reports (NovelApi) ----

    private Reply userApi(Req r) {
        switch (r.path) {
            case "/api/user/login" -> {
                if (!"POST".equals(r.method)) return methodNotAllowed();
                if (refuseLogin) return Reply.json(403, Json.obj("code", 403, "msg", "login refused", "data", null));
                Map<String, Object> in = Json.parseObject(r.body);
                String device = null;
                for (String key : new String[]{"oaid", "umid", "boxId"}) {
                    Object v = in.get(key);
                    if (device == null && v != null && !v.toString().isBlank()) device = key + ":" + v;
                }
                if (device == null) return Reply.json(400, Json.obj("code", 400, "msg", "oaid, umid or boxId required", "data", null));
                int userId = users.computeIfAbsent(device, d -> nextUserId.getAndIncrement());
                String token = HexFormat.of().formatHex(randomBytes(16));
                tokens.put(token, userId);
                return Reply.json(200, Json.obj("code", 0, "msg", "ok", "data", Json.obj("token", token, "userId", userId)));
            }
            case "/api/user/token/check" -> {
                Integer userId = userOf(r);
                return userId == null
                        ? Reply.json(401, Json.obj("code", 401, "msg", "token invalid", "data", Json.obj("valid", false)))
                        : Reply.json(200, Json.obj("code", 0, "msg", "ok", "data", Json.obj("valid", true, "userId", userId)));
            }
            case "/api/user/ad-config" -> {
                return Reply.json(200, Json.obj("code", 0, "msg", "ok", "data", Configs.adConfig()));
            }
            case "/api/report/open-app", "/api/report/close-app", "/api/report/ad-event" -> {
                return report(r);
            }
            default -> {
                return null;
            }
        }
    }

    private Reply report(Req r) {
        if (!"POST".equals(r.method)) return methodNotAllowed();
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h : REPORT_HEADERS) {
            String v = r.header(h);
            if (v != null) headers.put(h, v);
        }
        Integer userId = userOf(r);
        reports.add(new StubServer.Report(r.host, r.path, r.method, headers, r.body, userId, System.currentTimeMillis()));
        return Reply.json(200, Json.obj("code", 0, "msg", "ok"));
    }

    /** The user of the token in "Authorization: Bearer <token>" or "satoken: <token>", or null. */
    private Integer userOf(Req r) {
        String token = r.header("Authorization");
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7);
        if (token == null || token.isBlank()) token = r.header("satoken");
        return token == null ? null : tokens.get(token.strip());
    }

    // ---- test switches ----

    private Reply control(Req r) {
        switch (r.path) {
            case "/__stub/reports" -> {
                List<Object> out = new ArrayList<>();
                for (StubServer.Report rep : reports) {
                    out.add(Json.obj("host", rep.host(), "path", rep.path(), "method", rep.method(), "headers", rep.headers(),
                            "body", rep.body(), "userId", rep.userId(), "timeMillis", rep.timeMillis()));
                }
                return Reply.json(200, out);
            }
            case "/__stub/reset" -> {
                if (!"POST".equals(r.method)) return methodNotAllowed();
                reports.clear();
                tokens.clear();
                users.clear();
                refuseLogin = false;
                downPaths = List.of();
                Configs.statusType = 0;
                Configs.globalInterstitialAd = 0;
                return Reply.json(200, Json.obj("ok", true));
            }
            case "/__stub/config" -> {
                if ("POST".equals(r.method) && r.q("refuseLogin") != null) refuseLogin = Boolean.parseBoolean(r.q("refuseLogin"));
                if ("POST".equals(r.method) && r.q("statusType") != null) Configs.statusType = Integer.parseInt(r.q("statusType"));
                if ("POST".equals(r.method) && r.q("globalInterstitialAd") != null) Configs.globalInterstitialAd = Integer.parseInt(r.q("globalInterstitialAd"));
                if ("POST".equals(r.method) && r.q("down") != null) downPaths = r.q("down").isBlank() ? List.of() : List.of(r.q("down").split(","));
                return Reply.json(200, Json.obj("refuseLogin", refuseLogin, "statusType", Configs.statusType,
                        "globalInterstitialAd", Configs.globalInterstitialAd));
            }
            default -> {
                return null;
            }
        }
    }

    private static Reply methodNotAllowed() {
        return Reply.json(405, Json.obj("code", 405, "msg", "method not allowed"));
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
