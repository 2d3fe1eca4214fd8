/*
 * Stand-in for the app's own HTTP API server (the real one can't be had). It is not part of the app.
 *
 * How to start it:
 *   on its own:  mvn -q compile exec:java -Dexec.mainClass=apiserver.ApiServer [-Dexec.args=PORT]
 *                prints its base URL (http://127.0.0.1:PORT); run the app with
 *                -Dzhiyue.api.base=<that URL>.
 *   in tests and the start command: call ApiServer.start() before the application is created
 *                (a @BeforeClass, or a static block of the test Application named in
 *                robolectric.properties). It listens on a free loopback port (127.0.0.1, port 0)
 *                and sets the system property zhiyue.api.base to http://127.0.0.1:PORT.
 *                ApiEndpoint reads that property when it loads: its scheme becomes
 *                "http://127.0.0.1:PORT/", so every host of the app is the first path segment of
 *                a URL on this server (http://127.0.0.1:PORT/gateway.example/api/app/startup).
 *                Further calls return the same server; ApiServer.start().store is its data
 *                (for example store.smsCode(phone), the code "sent" to a phone).
 * It starts from stubs/apiserver/seed.json (the app's settings, columns, articles, users with
 * their passwords, comments, shop items, and pictures by key from files beside it) and keeps all
 * that is posted in memory (Store) for as long as it runs: one store per JVM (per Robolectric
 * sandbox), so a test looks for what it posted itself rather than for an empty store.
 * Handlers are grouped by area: AppHandlers (hosts, startup, columns, feeds, articles, images),
 * UserHandlers (SMS, sign-in, profile, follows), PostHandlers (comments, likes, posting, reports,
 * image uploads) and ShopHandlers (shop items, orders; no payment service answers, so every order
 * stays unpaid). An endpoint is one s.on(handler, paths...) line there; the path is the URL's path
 * after the host, without its leading "api/". Answers are plain JSON: "result" (and "code") 0 with
 * the data, or the error number (2: not signed in, 3: no such id) with a "message".
 */
package apiserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    /** The system property that ApiEndpoint reads its scheme (and so every host) from. */
    public static final String BASE_PROPERTY = "zhiyue.api.base";

    static final ObjectMapper JSON = new ObjectMapper();
    private static ApiServer running;

    /** One answer: a JSON-able object, raw bytes with a content type, or an HTTP status. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Raw bytes sent as they are (images, plain text). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public final Store store;
    final HttpServer http;
    final Map<String, Handler> routes = new HashMap<>();

    ApiServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        }));
        AppHandlers.register(this);
        UserHandlers.register(this);
        PostHandlers.register(this);
        ShopHandlers.register(this);
        DatingHandlers.register(this);
        SearchHandlers.register(this);
        TopicHandlers.register(this);
        TabloidHandlers.register(this);
        HelpHandlers.register(this);
        CommunityHandlers.register(this);
        PushHandlers.register(this);
        MessageHandlers.register(this);
        ScoreHandlers.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in once per class loader and points the app at it; later calls return it. */
    public static synchronized ApiServer start() {
        if (running == null) {
            try {
                running = new ApiServer(Store.seeded(), 0);
            } catch (IOException e) {
                throw new IllegalStateException("API stand-in could not start", e);
            }
        }
        System.setProperty(BASE_PROPERTY, running.baseUrl());
        return running;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer server = new ApiServer(Store.seeded(), port);
        System.out.println(server.baseUrl());
        System.out.println("Point the app at it with -D" + BASE_PROPERTY + "=" + server.baseUrl());
        new java.util.concurrent.CountDownLatch(1).await(); // the server's threads are daemons
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void on(Handler handler, String... paths) {
        for (String p : paths)
            routes.put(p, handler);
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req req = Req.read(ex);
            Handler h = req.isImageHost() ? routes.get("#image") : routes.get(req.path); // a host of pictures serves pictures only
            String[] parts = req.path.split("/"); // "a/*/b": an id as one part of the path
            for (int i = parts.length - 1; h == null && i > 0; i--) {
                String[] route = parts.clone();
                route[i] = "*";
                h = routes.get(String.join("/", route));
            }
            answer = h == null ? new Raw(404, "application/json",
                    JSON.writeValueAsBytes(Store.error(404, "接口不存在: " + req.path))) : h.handle(req);
        } catch (Store.Fail f) {
            answer = Store.error(f.code, f.getMessage());
        } catch (Exception e) {
            answer = new Raw(500, "application/json",
                    JSON.writeValueAsBytes(Store.error(500, String.valueOf(e))));
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : answer instanceof String ? new Raw(200, "text/plain; charset=utf-8",
                        ((String) answer).getBytes(StandardCharsets.UTF_8))
                : new Raw(200, "application/json; charset=utf-8", JSON.writeValueAsBytes(answer));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    /**
     * One request: the host the app meant (the first path segment), the API path after it
     * (without a leading "api/"), all parameters (query, form or multipart fields), uploaded files
     * and the caller's token (header token / X-OC-SESSION, or parameter token).
     */
    public static final class Req {
        public String host = "";
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String body = "";
        public String token;
        public String method;
        public String headerHost;
        /** The app the caller runs (header app). */
        public String app;

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.headerHost = ex.getRequestHeaders().getFirst("Host");
            r.app = ex.getRequestHeaders().getFirst("app");
            String p = ex.getRequestURI().getRawPath();
            p = p.startsWith("/") ? p.substring(1) : p;
            int slash = p.indexOf('/');
            String first = slash < 0 ? p : p.substring(0, slash);
            if (first.contains(".") || first.contains(":")) {
                r.host = first;
                p = slash < 0 ? "" : p.substring(slash + 1);
            }
            p = decode(p.replace("+", "%2B")); // a "+" in a path is itself
            r.path = p.startsWith("api/") ? p.substring(4) : p;
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            } else {
                r.body = new String(body, StandardCharsets.UTF_8);
                if (r.body.startsWith("{")) {
                    Map<?, ?> m = JSON.readValue(r.body, Map.class);
                    for (Map.Entry<?, ?> e : m.entrySet())
                        if (e.getValue() != null && !(e.getValue() instanceof Map))
                            r.params.putIfAbsent(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                } else if (body.length > 0 && !r.method.equals("GET")) {
                    r.files.put("data", body);
                }
            }
            r.token = ex.getRequestHeaders().getFirst("token");
            if (blank(r.token))
                r.token = ex.getRequestHeaders().getFirst("X-OC-SESSION");
            if (blank(r.token))
                r.token = r.params.get("token");
            return r;
        }

        boolean isImageHost() {
            return host.startsWith("media.") || host.startsWith("pictures.") || path.startsWith("viewImg/");
        }

        /** The first present, non-blank parameter of the given names. */
        public String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (!blank(v))
                    return v.trim();
            }
            return null;
        }

        public int i(int dflt, String... names) {
            try {
                String v = p(names);
                return v == null ? dflt : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        public boolean flag(String... names) {
            String v = p(names);
            return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty())
            return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into text fields (params) and file parts (files). */
    static void parseMultipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0)
            return;
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0)
            boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0)
                break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null)
                    r.files.put(name, data);
                else
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0)
            i = head.indexOf(";" + key + "=\"");
        if (i < 0)
            return null;
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++)
                if (hay[i + j] != needle[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
