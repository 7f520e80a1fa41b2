// Everything the stand-in backend holds, in memory: the server's RSA pair S, the client registry (with each
// client's AES key), accounts, sessions (tokens), SMS codes and uploaded files. Areas add their own maps here.
package stubs.server;

import java.security.KeyPair;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** Public half of the newer app's client pair C; its private half is in com.base.common.Constant. */
    static final String APP_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAosqveOJQi3nhQVPSXrl3GqQpj2bMtWnr2QgG7ln3OQWBiHuTs40vnJenFyqMZOj9Ie/WBo7Je0IyiruhZp6OiSWkRRsYtmxTLiyDc/QihziGMRtD9mU97z8X1zW4pBcg0rSGaXQyzMJ3NTWp4WwkeDyNvEle1DnuR9B8UqFWQwS2WVWjHHzNyu9cbhWEHfLzaqBtM1hW+xH656IMD8rgKkvxFBkEPI7WYNnh4BPVrbN72UrEPd1M/7IB3lk45RsRIrXz+OqRiCFQbFUJcNvslX9vTVfpwVO2Kdtm3xvzys6iIBG9is8ngrdvBsigkffWkNMXMxfPUzdAhrd7eikemwIDAQAB";
    static final long ACCESS_SECONDS = 2 * 3600, REFRESH_SECONDS = 30 * 24 * 3600, CODE_SECONDS = 300;

    public static final class Client {
        public final String clientId, clientSecret; public final PublicKey publicKey;
        /** Made on the first handshake, then returned the same to every install of this client. */
        public String symmetricKey, offset;
        Client(String clientId, String clientSecret, PublicKey publicKey) { this.clientId = clientId; this.clientSecret = clientSecret; this.publicKey = publicKey; }
    }

    public static final class User {
        public String id, mobile, passwordMd5, createdAt;
    }

    public static final class Session {
        public String accessToken, refreshToken, userId, clientId;
        public long accessExpires, refreshExpires;
    }

    public static final class Code { public String code; public long expires; }

    public static final class StoredFile {
        public String id, name, ext, contentType, ownerId; public byte[] bytes;
    }

    public final KeyPair serverKeys;
    public final Map<String, Client> clients = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** By access token; a refreshed session moves to its new access token. */
    public final Map<String, Session> sessions = new HashMap<>();
    /** Key phone + "#" + verifyCodeType. */
    public final Map<String, Code> codes = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    Store() {
        try {
            serverKeys = Crypto.rsaPair();
            clients.put("lorneria-android", new Client("lorneria-android", "lorneria-android-secret", Crypto.publicKey(APP_PUBLIC_KEY)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An area's own tables (a class with a no-argument constructor), made on first use with this store. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type) {
        return (T) areas.computeIfAbsent(type, t -> {
            try {
                java.lang.reflect.Constructor<?> c = t.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static long now() { return System.currentTimeMillis() / 1000; }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User addUser(String mobile) {
        User u = new User();
        u.id = Crypto.random(16);
        u.mobile = mobile;
        u.createdAt = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        users.put(u.id, u);
        return u;
    }

    /** The live session of the first of these access tokens that has one, or null. */
    public Session session(List<String> accessTokens) {
        for (String t : accessTokens) {
            Session s = sessions.get(t);
            if (s != null && s.accessExpires > now()) return s;
        }
        return null;
    }

    public Session sessionByRefresh(String refreshToken) {
        for (Session s : sessions.values()) if (s.refreshToken.equals(refreshToken)) return s;
        return null;
    }

    public Session login(User u, String clientId) {
        Session s = new Session();
        s.userId = u.id;
        s.clientId = clientId;
        s.refreshToken = Crypto.random(32);
        s.refreshExpires = now() + REFRESH_SECONDS;
        renew(s);
        return s;
    }

    /** Gives the session a new access token; the old one stops working. */
    public void renew(Session s) {
        if (s.accessToken != null) sessions.remove(s.accessToken);
        s.accessToken = Crypto.random(32);
        s.accessExpires = now() + ACCESS_SECONDS;
        sessions.put(s.accessToken, s);
    }

    /** A new 4-digit code for phone and purpose (replacing the last one). */
    public String newCode(String phone, int type) {
        Code c = new Code();
        c.code = Crypto.digits(4);
        c.expires = now() + CODE_SECONDS;
        codes.remove(phone + "#" + type);
        codes.put(phone + "#" + type, c);
        return c.code;
    }

    /** Uses up the code if it is the live one for phone and purpose. */
    public boolean useCode(String phone, int type, String code) {
        Code c = codes.get(phone + "#" + type);
        if (c == null || c.expires < now() || !c.code.equals(code)) return false;
        codes.remove(phone + "#" + type);
        return true;
    }
}
