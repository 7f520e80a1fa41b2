// /auth paths of the newer app: server public key, RSA symmetric-key handshake, login (password MD5 or
// SMS code, which registers unknown phones), token refresh and logout.
package stubs.server;

import static stubs.server.Server.GSON;
import static stubs.server.Server.route;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class AuthArea {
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
