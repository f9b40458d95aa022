// Stand-in for the school's server: serves the app's API (ApiStores), an OSS-compatible object
// store, files to download and the IM feed, from stubs/server/seed.json, in memory, on 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

public class Server {

    /** One API path's work: returns the envelope's Data, or throws Fail for a non-zero Code. */
    public interface Api {
        Object call(Req req) throws Fail;
    }

    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: query and form parameters together, and the body for uploads. */
    public class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] body;
        public HttpExchange exchange;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int num(String name) throws Fail {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误: " + name);
            }
        }

        /**
         * The teacher whose session the token names; right after registering, before any login,
         * the teacher the uid names.
         */
        public JsonObject teacher() throws Fail {
            JsonObject t = store.sessions.get(str("token"));
            String uid = params.containsKey("uid") ? str("uid") : str("Uid");
            if (t == null && !uid.isEmpty()) {
                JsonObject byUid = store.find("teachers", "Uid", uid);
                if (byUid != null && byUid.has("RegisterTime")
                        && System.currentTimeMillis() - byUid.get("RegisterTime").getAsLong() < 3600000L) {
                    t = byUid;
                }
            }
            if (t == null) {
                throw new Fail(99, "登录已失效，请重新登录");
            }
            return t;
        }
    }

    public final Store store;
    public final Map<String, Api> routes = new LinkedHashMap<>();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public Server(Store store) {
        this.store = store;
    }

    /** Starts the server with the seed on a free port of 127.0.0.1. */
    public static Server start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Server s = new Server(Store.load("stubs/server", "http://127.0.0.1:" + http.getAddress().getPort() + "/"));
        Apis.register(s);
        s.http = http;
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void add(String path, Api api) {
        routes.put(path, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req req = new Req(ex.getRequestMethod(), path);
            req.exchange = ex;
            parse(ex.getRequestURI().getRawQuery(), req.params);
            req.body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(req.body, StandardCharsets.UTF_8), req.params);
            }
            Api api = routes.get(path);
            if (api == null) {
                Blobs.handle(this, req);
                return;
            }
            JsonObject env = new JsonObject();
            try {
                Object data = api.call(req);
                env.addProperty("Code", 0);
                env.addProperty("Msg", "成功");
                env.add("Data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Fail f) {
                env.addProperty("Code", f.code);
                env.addProperty("Msg", f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException ignored) {
                // UTF-8 is always there
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
