// The stand-in backend: one JDK HttpServer serving the route table that the areas (AuthArea, FileArea, ...)
// fill in. A route given with "/1/cipher-syc" or "/1/cipher-asyc" is served under that spelling and its
// plain one; on "/1/cipher-syc" the bodies are AES-sealed both ways when the client sends {"data":"..."}.
// Usage: `java -jar stubs-server.jar PORT`, or Server.start(0) / Server.stop() in tests.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final int OK = 10000, FAIL = 10001, KEY_ERROR = 10005, TOKEN_INVALID = 10401, REFRESH_DEAD = 10402;
    static final String SYC = "/1/cipher-syc", ASYC = "/1/cipher-asyc";

    /** A route's work: returns the value for the envelope's data, or a Reply written as it is. */
    public interface Handler { Object handle(Call c) throws Exception; }

    static final class Route {
        final String method; final String[] parts; final boolean open, cipher; final Handler handler;
        Route(String method, String path, boolean open, boolean cipher, Handler handler) {
            this.method = method; this.parts = path.split("/"); this.open = open; this.cipher = cipher; this.handler = handler;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer http;
    private static ExecutorService pool;
    private static Store store;

    static {
        AuthArea.install();
        NoticeArea.install();
        FileArea.install();
        AdminArea.install();
        MineArea.install();
        VoucherArea.install();
        CompanyArea.install();
        ManageArea.install();
        HomeArea.install();
        ProfileArea.install();
        OldAuthArea.install();
        OldCompanyArea.install();
        OldTicketArea.install(); // before OldHomeArea: its rsk/dcs/invoices lists applications too
        OldHomeArea.install();
        TicketArea.install();
        OldReceivablesArea.install();
        OldManageArea.install();
        OldFileArea.install();
    }

    /** Adds a route; "{x}" segments match any one segment. open = no token needed. */
    public static void route(String method, String path, boolean open, Handler h) {
        ROUTES.add(new Route(method, path, open, path.contains(SYC), h));
        String plain = path.replace(ASYC, "").replace(SYC, "");
        if (!plain.equals(path)) ROUTES.add(new Route(method, plain, open, false, h));
    }

    /** Starts the in-process server with a fresh store on the given port (0 = a free one); returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", Server::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); http = null; }
    }

    /** The running server's data, for tests' checks. */
    public static Store store() { return store; }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stubs-server listening on http://127.0.0.1:" + port);
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call c = new Call(ex, store);
            Route r = find(ex.getRequestMethod(), c.path, c);
            if (r == null) {
                System.err.println("stubs-server: no route for " + ex.getRequestMethod() + " " + c.path);
                reply = Reply.json(404, envelope(FAIL, "no such path", null));
            } else {
                synchronized (store) { reply = run(r, c); }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, envelope(FAIL, String.valueOf(e), null));
        }
        try (OutputStream out = ex.getResponseBody()) {
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            out.write(reply.body);
        }
    }

    private static Route find(String method, String path, Call c) {
        String[] parts = path.split("/");
        for (Route r : ROUTES) {
            if (!r.method.equals(method) || r.parts.length != parts.length) continue;
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++)
                match = r.parts[i].startsWith("{") || r.parts[i].equals(parts[i]);
            if (!match) continue;
            for (int i = 0; i < parts.length; i++)
                if (r.parts[i].startsWith("{")) c.params.put(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i]);
            return r;
        }
        return null;
    }

    private static Reply run(Route r, Call c) throws Exception {
        String key = null;
        try {
            if (!r.open && (c.session = store.session(c.bearers())) == null)
                return Reply.json(401, envelope(TOKEN_INVALID, "token expired", null));
            if (r.cipher) key = unseal(c);
            Object value = r.handler.handle(c);
            if (value instanceof Reply) return (Reply) value;
            if (key == null) return Reply.json(200, envelope(OK, c.msg, GSON.toJsonTree(value)));
            Store.Client client = store.clients.get(key);
            String json = GSON.toJson(value);
            return Reply.json(200, envelope(OK, c.msg, value == null ? null : GSON.toJsonTree(
                    Crypto.aesEncrypt(json, client.symmetricKey, client.offset))));
        } catch (Fail f) {
            return Reply.json(f.status, envelope(f.code, f.getMessage(), null));
        }
    }

    /** Replaces an AES body {"data":"..."} by its plain JSON; returns the clientId whose key seals the reply, or null for a plain body. */
    private static String unseal(Call c) {
        JsonElement body = c.body.length == 0 ? null : JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8));
        boolean sealed = body == null || body.isJsonObject() && body.getAsJsonObject().size() == 1
                && body.getAsJsonObject().has("data") && body.getAsJsonObject().get("data").isJsonPrimitive();
        if (!sealed) return null;
        String id = c.header("clientId");
        Store.Client client = id == null ? null : store.clients.get(id);
        if (client == null || client.symmetricKey == null) throw new Fail(KEY_ERROR, "密钥无效，请重新获取");
        if (body != null) {
            try {
                c.json = JsonParser.parseString(Crypto.aesDecrypt(body.getAsJsonObject().get("data").getAsString(),
                        client.symmetricKey, client.offset)).getAsJsonObject();
            } catch (Exception e) {
                throw new Fail(KEY_ERROR, "解密失败，请重新获取密钥");
            }
        }
        return id;
    }

    /** The newer app's envelope {code,msg,data}. */
    public static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null && !data.isJsonNull()) o.add("data", data);
        return o;
    }

    /** Thrown by a handler: answered as {code,msg} with the given HTTP status (200 unless told). */
    public static final class Fail extends RuntimeException {
        final int code, status;
        public Fail(int code, String msg) { this(200, code, msg); }
        public Fail(int status, int code, String msg) { super(msg); this.code = code; this.status = status; }
    }

    /** A response written as it is. */
    public static final class Reply {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new HashMap<>();
        public Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        public static Reply json(int status, Object o) {
            return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        public Reply header(String k, String v) { headers.put(k, v); return this; }
    }
}
