// One request as the handlers see it: path, path params, query, headers, body (already AES-opened on a
// sealed cipher path), the caller's session on protected routes, and helpers for paging and the base URL.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final HttpExchange ex;
    public final Store store;
    public final String path;
    public final byte[] body;
    public final Map<String, String> params = new HashMap<>(), query = new HashMap<>();
    /** The caller's session on a protected route. */
    public Store.Session session;
    /** The envelope's msg on success. */
    public String msg = "操作成功";
    JsonObject json;

    Call(HttpExchange ex, Store store) throws IOException {
        this.ex = ex;
        this.store = store;
        this.path = ex.getRequestURI().getPath();
        this.body = ex.getRequestBody().readAllBytes();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) query.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    /** The tokens of every "Authorization: Bearer x" header (logout may carry two). */
    public List<String> bearers() {
        List<String> out = new ArrayList<>();
        List<String> all = ex.getRequestHeaders().get("Authorization");
        if (all != null) for (String h : all)
            if (h.startsWith("Bearer ") && h.length() > 7) out.add(h.substring(7).trim());
        return out;
    }

    /** The JSON body as an object ({} when empty). */
    public JsonObject json() {
        if (json == null) {
            JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return json;
    }

    /** A string member of the body, or null. */
    public String str(String name) {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public int num(String name, int dflt) {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? dflt : e.getAsInt();
    }

    /** http://host:port as the caller reached this server. */
    public String baseUrl() { return "http://" + header("Host"); }

    /** PageBean {records,total,size,current,pages} of the page the body's current (1-based, 0 = 1) and size ask for. */
    public Map<String, Object> page(List<?> all) {
        int size = Math.max(1, num("size", 10)), current = Math.max(1, num("current", 1));
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("records", all.subList(from, Math.min(all.size(), from + size)));
        p.put("total", all.size());
        p.put("size", size);
        p.put("current", current);
        p.put("pages", (all.size() + size - 1) / size);
        return p;
    }
}
