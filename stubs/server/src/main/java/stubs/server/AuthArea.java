// /auth paths of the newer app: server public key, RSA symmetric-key handshake, login (password MD5 or
// SMS code, which registers unknown phones), token refresh, logout, the registered-phone check, password
// reset by SMS code and the app's side of the web client's QR log-in (the web side is in AdminArea).
package stubs.server;

import static stubs.server.Server.GSON;
import static stubs.server.Server.route;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthArea {
    /** A web client's QR log-in: made by the web page, claimed by a scanning app user, then confirmed. */
    public static final class QrLogin {
        public String key, tmpToken, userId, webAccessToken;
        /** 0 waiting for a scan, 1 scanned (tmpToken given), 2 confirmed. */
        public int status;
        public long expires;
    }

    public static final class Data {
        public final Map<String, QrLogin> qrLogins = new LinkedHashMap<>();
    }

    static void install() {
        route("GET", "/auth/platform/public-key/{platformNo}", true, c -> Crypto.b64(c.store.serverKeys.getPublic()));

        // Body Content{sign,data} = encryptAndSign({clientId,clientSecret}, S.public, C.private); reply sealed for C.
        route("POST", "/auth/1/cipher-asyc/client/symmetric-key", true, c -> {
            Store.Client client;
            try {
                String data = c.str("data");
                JsonObject req = JsonParser.parseString(Crypto.rsaDecrypt(data, c.store.serverKeys.getPrivate())).getAsJsonObject();
                client = c.store.clients.get(req.get("clientId").getAsString());
                if (!Crypto.verify(data, c.str("sign"), client.publicKey) || !client.clientSecret.equals(req.get("clientSecret").getAsString()))
                    client = null;
            } catch (Exception e) {
                client = null;
            }
            if (client == null) throw new Server.Fail(Server.KEY_ERROR, "密钥或签名错误");
            if (client.symmetricKey == null) {
                client.symmetricKey = Crypto.random(16);
                client.offset = Crypto.random(16);
            }
            JsonObject result = Server.envelope(Server.OK, "ok", GSON.toJsonTree(Map.of("symmetricKey", client.symmetricKey, "offset", client.offset)));
            JsonObject reply = Server.envelope(Server.OK, "ok", null);
            reply.add("content", GSON.toJsonTree(Crypto.encryptAndSign(result.toString(), client.publicKey, c.store.serverKeys.getPrivate())));
            return Server.Reply.json(200, reply);
        });

        // {clientId, clientSecret, username, password, platformNo, loginType}: 1 = MD5 password, 2 = SMS code.
        route("POST", "/auth/login", true, c -> {
            Store.Client client = c.store.clients.get(String.valueOf(c.str("clientId")));
            if (client == null || !client.clientSecret.equals(c.str("clientSecret"))) throw new Server.Fail(Server.FAIL, "客户端认证失败");
            String phone = c.str("username"), password = String.valueOf(c.str("password"));
            Store.User u = phone == null ? null : c.store.userByMobile(phone);
            int type = c.num("loginType", 0);
            if (type == 1) {
                if (u == null || u.passwordMd5 == null
                        || !u.passwordMd5.equalsIgnoreCase(password) && !u.passwordMd5.equalsIgnoreCase(Crypto.md5(password)))
                    throw new Server.Fail(Server.FAIL, "用户名或密码错误");
            } else if (type == 2) {
                if (phone == null || !c.store.useCode(phone, 2, password)) throw new Server.Fail(Server.FAIL, "验证码错误或已失效");
                if (u == null) u = c.store.addUser(phone);
            } else {
                throw new Server.Fail(Server.FAIL, "不支持的登录方式");
            }
            c.msg = "登录成功";
            return tokenBean(c.store.login(u, client.clientId));
        });

        // {refreshToken, clientId, clientSecret} -> TokenBean with a new access token; 10402 when the refresh token is dead.
        route("POST", "/auth/1/cipher-syc/user/token", true, c -> {
            Store.Session s = c.store.sessionByRefresh(String.valueOf(c.str("refreshToken")));
            if (s == null || s.refreshExpires <= Store.now()) throw new Server.Fail(Server.REFRESH_DEAD, "登录已失效，请重新登录");
            c.store.renew(s);
            return tokenBean(s);
        });

        // The token comes in an Authorization header (ApiStrategy moves it there); both of its tokens are revoked.
        route("GET", "/auth/1/cipher-syc/logout", true, c -> {
            for (String t : c.bearers()) c.store.sessions.remove(t);
            return null;
        });

        // {account: phone} -> 1 when the phone has an account, 0 otherwise.
        route("POST", "/auth/1/cipher-syc/account/flag", true, c -> c.store.userByMobile(String.valueOf(c.str("account"))) != null ? 1 : 0);

        // {mobile, verifyCode (type 5), password: MD5}: sets the password; the account's sessions end.
        route("POST", "/auth/1/cipher-syc/account/password/reset", true, c -> {
            String phone = String.valueOf(c.str("mobile")), password = c.str("password");
            Store.User u = c.store.userByMobile(phone);
            if (u == null) throw new Server.Fail(Server.FAIL, "该用户未注册，请先注册");
            if (password == null || password.isEmpty()) throw new Server.Fail(Server.FAIL, "请输入新密码");
            if (!c.store.useCode(phone, 5, c.str("verifyCode"))) throw new Server.Fail(Server.FAIL, "验证码错误或已失效");
            u.passwordMd5 = password;
            c.store.sessions.values().removeIf(s -> s.userId.equals(u.id));
            c.msg = "密码修改成功，请重新登录";
            return null;
        });

        // {loginKey} from the scanned QR code: the logged-in user claims the waiting web log-in; data = tmpToken.
        route("POST", "/auth/1/cipher-syc/client/qr-login/token", false, c -> {
            QrLogin q = c.store.area(Data.class).qrLogins.get(String.valueOf(c.str("loginKey")));
            if (q == null || q.expires < Store.now()) throw new Server.Fail(Server.FAIL, "二维码已失效，请刷新后重新扫码");
            if (q.status == 2 || q.status == 1 && !q.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "二维码已被使用");
            q.status = 1;
            q.userId = c.session.userId;
            q.tmpToken = Crypto.random(32);
            return q.tmpToken;
        });

        // {loginKey, tmpToken}: the same user confirms; the web client gets a session of that user.
        route("POST", "/auth/1/cipher-syc/client/qr-login/confirm", false, c -> {
            QrLogin q = c.store.area(Data.class).qrLogins.get(String.valueOf(c.str("loginKey")));
            if (q == null || q.expires < Store.now()) throw new Server.Fail(Server.FAIL, "二维码已失效，请刷新后重新扫码");
            if (q.status != 1 || !q.userId.equals(c.session.userId) || !q.tmpToken.equals(c.str("tmpToken")))
                throw new Server.Fail(Server.FAIL, "登录确认无效，请重新扫码");
            q.status = 2;
            q.webAccessToken = c.store.login(c.store.users.get(q.userId), "web").accessToken;
            return "登录成功";
        });
    }

    static Map<String, Object> tokenBean(Store.Session s) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("accessToken", s.accessToken);
        t.put("refreshToken", s.refreshToken);
        t.put("tokenType", "Bearer");
        t.put("expiresIn", s.accessExpires - Store.now());
        t.put("userId", s.userId);
        return t;
    }
}
