// Test helper: starts the stand-in in-process and talks to it the way the newer app does, with the JDK
// HttpClient and Crypto (handshake, AES bodies, plain JSON, login).
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;

public abstract class StubClient {
    static final String CLIENT_ID = "lorneria-android", SECRET = "lorneria-android-secret";
    static final HttpClient HTTP = HttpClient.newHttpClient();
    static String base;

    @BeforeClass public static void up() throws Exception { base = "http://127.0.0.1:" + Server.start(0); }
    @AfterClass public static void down() { Server.stop(); }

    static HttpResponse<byte[]> send(String method, String path, String type, byte[] body, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(path.startsWith("http") ? path : base + path)).header("clientId", CLIENT_ID)
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (type != null) b.header("Content-Type", type);
        if (token != null) b.header("Authorization", "Bearer " + token);
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /** Plain JSON POST (GET when body is null); the parsed reply. */
    static JsonObject call(String path, Object body, String token) throws Exception {
        byte[] bytes = body == null ? null : Server.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        HttpResponse<byte[]> r = send(body == null ? "GET" : "POST", path, "application/json", bytes, token);
        return JsonParser.parseString(new String(r.body(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Public key, then the sealed symmetric-key handshake; returns {symmetricKey, offset}. */
    static JsonObject handshake() throws Exception {
        PublicKey s = Crypto.publicKey(call("/auth/platform/public-key/1", null, null).get("data").getAsString());
        String priv = new String(StubClient.class.getResourceAsStream("/c_priv.b64").readAllBytes(), StandardCharsets.US_ASCII);
        Map<String, String> content = Crypto.encryptAndSign(Server.GSON.toJson(Map.of("clientId", CLIENT_ID, "clientSecret", SECRET)), s, Crypto.privateKey(priv));
        JsonObject reply = call("/auth/1/cipher-asyc/client/symmetric-key", content, null).getAsJsonObject("content");
        if (!Crypto.verify(reply.get("data").getAsString(), reply.get("sign").getAsString(), s)) throw new AssertionError("bad sign");
        return JsonParser.parseString(Crypto.rsaDecrypt(reply.get("data").getAsString(), Crypto.privateKey(priv))).getAsJsonObject().getAsJsonObject("data");
    }

    /** AES-sealed POST on a cipher path; the reply with data opened back to its JSON text. */
    static JsonObject sealed(String path, Object body, JsonObject key, String token) throws Exception {
        String k = key.get("symmetricKey").getAsString(), iv = key.get("offset").getAsString();
        JsonObject reply = call(path, Map.of("data", Crypto.aesEncrypt(Server.GSON.toJson(body), k, iv)), token);
        if (reply.has("data")) reply.addProperty("data", Crypto.aesDecrypt(reply.get("data").getAsString(), k, iv));
        return reply;
    }

    /** Logs in; the TokenBean. */
    static JsonObject login(int type, String phone, String password) throws Exception {
        return call("/auth/login", Map.of("clientId", CLIENT_ID, "clientSecret", SECRET, "username", phone,
                "password", password, "platformNo", 1, "loginType", type), null).getAsJsonObject("data");
    }
}
