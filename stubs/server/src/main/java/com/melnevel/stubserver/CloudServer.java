// Stands in for the vendor cloud: the HTTP server with its route table, request parsing and replies.
package com.melnevel.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class CloudServer {
    static final Gson GSON = new Gson();
    final Store db = new Store();
    final JsonObject catalogue;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        try (InputStream in = CloudServer.class.getResourceAsStream("/catalogue.json")) {
            catalogue = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        new AccountApi(this);
        new RideApi(this);
        new MiscApi(this);
    }

    public CloudServer start() {
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to hand to the program as its API host. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code issued for an account key (phone or e-mail), or null. */
    public String lastCode(String key) {
        return db.codes.get(key);
    }

    public static void main(String[] args) throws IOException {
        CloudServer s = new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085).start();
        System.out.println("cloud stand-in listening on " + s.url());
    }

    /** Registers a handler under paths matched without case, leading slash or query. */
    void on(Function<Req, Object> h, String... paths) {
        for (String p : paths) routes.put(p.toLowerCase(Locale.ROOT), h);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int code = 200;
        try {
            Req r = new Req(ex, this);
            Function<Req, Object> h = routes.get(r.path);
            for (int i = r.path.lastIndexOf('/'); h == null && i > 0; i = r.path.lastIndexOf('/', i - 1))
                h = routes.get(r.path.substring(0, i) + "/*");
            if (h == null) { code = 404; out = Reply.text("text/plain", "not found: " + r.path); }
            else out = h.apply(r);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = Reply.text("text/plain", String.valueOf(e));
        }
        Reply reply = out instanceof Reply ? (Reply) out
                : Reply.text("application/json; charset=utf-8", GSON.toJson(out));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status == 0 ? code : reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The newer envelope: status, msg and data. */
    static Map<String, Object> ok(Object data) {
        return m("status", 200, "msg", "ok", "data", data);
    }

    /** A newer-envelope status with a string data, so a typed body fails and the caller reads the code. */
    static Map<String, Object> st(int status, String msg) {
        return m("status", status, "msg", msg, "data", "");
    }

    /** A page of a paged list: the program's paged lists end on an error answer, so an empty page is one. */
    static Map<String, Object> pageOrEnd(java.util.List<?> page, String msg) {
        return page.isEmpty() ? st(201, msg) : ok(page);
    }

    /** The older envelope: errcode and errmsg. */
    static Map<String, Object> old(int errcode, String msg) {
        return m("errcode", errcode, "errmsg", msg);
    }

    /** A raw reply. */
    static final class Reply {
        final String type;
        final byte[] body;
        final int status;

        Reply(String type, byte[] body, int status) {
            this.type = type;
            this.body = body;
            this.status = status;
        }

        static Reply text(String type, String s) {
            return new Reply(type, s.getBytes(StandardCharsets.UTF_8), 0);
        }
    }

    /** One request: its path, its query, form or multipart fields (names without case) and files. */
    static final class Req {
        final String path;
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> fileNames = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final CloudServer s;

        Req(HttpExchange ex, CloudServer s) throws IOException {
            this.s = s;
            String raw = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(raw, StandardCharsets.UTF_8).replaceAll("^/+", "").toLowerCase(Locale.ROOT);
            form(ex.getRequestURI().getRawQuery(), false);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (body.length > 0 && (ct == null || ct.contains("urlencoded"))) form(new String(body, StandardCharsets.UTF_8), true);
        }

        /** A form body decodes '+' as a space, as a real server does; a raw '+' in a query built by hand belongs to a Base64 id. */
        private void form(String q, boolean body) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(body ? kv.substring(i + 1) : kv.substring(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8);
                p.put(k, v);
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;
                int next = indexOf(body, sep, start);
                if (next < 0 || start >= body.length) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.put(name, content);
                    fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    String v = new String(content, StandardCharsets.UTF_8);
                    // Retrofit's Gson converter writes a string part as a JSON string
                    p.put(name, v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? GSON.fromJson(v, String.class) : v);
                }
                at = next;
            }
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The caller's account from its encrypted memberid (or a plain id), or null. */
        Store.Account me() {
            return s.db.byToken(p.containsKey("memberid") ? s("memberid") : s("id"));
        }

        /** The first uploaded file, whatever its field name. */
        byte[] file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }

        String fileName() {
            return fileNames.isEmpty() ? "" : fileNames.values().iterator().next();
        }
    }
}
