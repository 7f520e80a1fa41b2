// The older app's log-in (com.lorneria.resicoentp): its envelope {code,errmsg,data} for every rsk/... path
// (oldRoute), the OAuth2 token path (password, SMS code, just-registered and refresh grants; the reply is a bare
// TokensBean {access_token,refresh_token,code,message}, HTTP 200), SMS codes and sign-up. Accounts and sessions
// are the store's own, shared with the newer app. An expired or missing token on a protected path answers HTTP 401,
// which makes the old app refresh its token (TokenFail); a token whose session a later log-in of the same account
// on this app ended answers {code:10007} ("logged in elsewhere"). Forgotten and changed passwords are set by SMS code.
package stubs.server;

import static stubs.server.Server.GSON;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class OldAuthArea {
    /** Code purposes: log-in / sign-up (rsk/dcs/login/app/verificationcode), forgotten and changed password. */
    public static final int LOGIN_CODE = 1, FORGOT_CODE = 2, CHANGE_CODE = 4, ELSEWHERE = 10007;
    static final String CLIENT = "Basic " + Base64.getEncoder().encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(StandardCharsets.UTF_8));

    public static final class Data {
        /** One-time credentials handed out by sign-up -> phone; spent by the auth_type=rc token call. */
        public final Map<String, String> signUps = new HashMap<>();
        /** Access tokens of sessions ended by a later log-in of the same account on this app. */
        public final Set<String> ousted = new HashSet<>();
    }

    /**
     * Adds a path of the older app: the handler's value goes out as {code:10000, errmsg: c.msg, data}, a Fail as {code, errmsg}.
     * Without a live session a protected path answers HTTP 401, or {code:10007} when a log-in elsewhere ended it.
     */
    public static void oldRoute(String method, String path, boolean open, Server.Handler h) {
        Server.route(method, path, true, c -> {
            try {
                if (!open && (c.session = c.store.session(c.bearers())) == null) {
                    for (String t : c.bearers())
                        if (c.store.area(Data.class).ousted.contains(t)) throw new Server.Fail(ELSEWHERE, "您的账号已在其他设备登录，请重新登录");
                    return Server.Reply.json(401, envelope(Server.TOKEN_INVALID, "token expired", null));
                }
                Object v = h.handle(c);
                return v instanceof Server.Reply ? v : Server.Reply.json(200, envelope(Server.OK, c.msg, v));
            } catch (Server.Fail f) {
                return Server.Reply.json(f.status, envelope(f.code, f.getMessage(), null));
            }
        });
    }

    public static JsonObject envelope(int code, String errmsg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("errmsg", errmsg);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** The fields of a form-urlencoded body. */
    public static Map<String, String> form(Call c) {
        Map<String, String> m = new HashMap<>();
        for (String kv : new String(c.body, StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static void install() {
        // ?phone=: sends a log-in code; data = 1 when the phone has no account yet (the app then signs it up), else 2.
        oldRoute("GET", "/rsk/dcs/login/app/verificationcode", true, c -> {
            String phone = c.query.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Server.Fail(Server.FAIL, "请输入正确的手机号");
            c.store.newCode(phone, LOGIN_CODE);
            c.msg = "验证码已发送";
            return c.store.userByMobile(phone) == null ? 1 : 2;
        });

        // ?phone=&type= (2 forgotten password, 4 change password): the phone must have an account; data = true.
        oldRoute("GET", "/rsk/dcs/login/verificationcode", true, c -> {
            String phone = c.query.get("phone");
            if (phone == null || c.store.userByMobile(phone) == null) throw new Server.Fail(Server.FAIL, "该手机号未注册");
            c.store.newCode(phone, Integer.parseInt(c.query.getOrDefault("type", "0")));
            c.msg = "验证码已发送";
            return true;
        });

        // {loginName, vertifyCode}: makes the account; data = a one-time credential for the auth_type=rc token call.
        oldRoute("POST", "/rsk/dcs/login/app/register", true, c -> {
            String phone = String.valueOf(c.str("loginName"));
            if (!c.store.useCode(phone, LOGIN_CODE, c.str("vertifyCode"))) throw new Server.Fail(Server.FAIL, "验证码错误或已失效");
            if (c.store.userByMobile(phone) == null) c.store.addUser(phone);
            String credential = Crypto.random(32);
            c.store.area(Data.class).signUps.put(credential, phone);
            c.msg = "注册成功";
            return credential;
        });

        // Form, Basic client: grant_type=password with username phone_millis and password (auth_type null: MD5 of the
        // password, vc: the log-in code, rc: the sign-up credential), or grant_type=refresh_token with refresh_token.
        Server.route("POST", "/auth/oauth/token", true, c -> {
            Map<String, String> f = form(c);
            if (!CLIENT.equals(c.header("Authorization"))) return tokens(null, 401, "客户端认证失败");
            if ("refresh_token".equals(f.get("grant_type"))) {
                Store.Session s = c.store.sessionByRefresh(String.valueOf(f.get("refresh_token")));
                if (s == null || s.refreshExpires <= Store.now()) return tokens(null, 401, "登录已失效，请重新登录");
                c.store.renew(s);
                return tokens(s, 0, null);
            }
            if (!"password".equals(f.get("grant_type"))) return tokens(null, 400, "不支持的授权方式");
            String username = String.valueOf(f.get("username")), password = String.valueOf(f.get("password"));
            String phone = username.contains("_") ? username.substring(0, username.lastIndexOf('_')) : username;
            Store.User u = c.store.userByMobile(phone);
            String type = f.get("auth_type");
            if ("rc".equals(type)) {
                if (!phone.equals(c.store.area(Data.class).signUps.remove(password))) return tokens(null, 400, "注册凭证无效，请重新登录");
            } else if ("vc".equals(type)) {
                if (u == null) return tokens(null, 400, "该手机号未注册");
                if (!c.store.useCode(phone, LOGIN_CODE, password)) return tokens(null, 400, "验证码错误或已失效");
            } else if (u == null || u.passwordMd5 == null || !u.passwordMd5.equalsIgnoreCase(password)) {
                return tokens(null, 400, "用户名或密码错误");
            }
            for (Store.Session s : new ArrayList<>(c.store.sessions.values()))
                if (s.userId.equals(u.id) && "resicoentp".equals(s.clientId)) {
                    c.store.sessions.remove(s.accessToken);
                    c.store.area(Data.class).ousted.add(s.accessToken);
                }
            return tokens(c.store.login(u, "resicoentp"), 0, null);
        });

        // {loginName, vertifyCode (type 2), newPswd (plain)}: sets the forgotten password; the account's sessions end.
        oldRoute("POST", "/rsk/dcs/login/forgetPassword", true, c -> setPassword(c, String.valueOf(c.str("loginName")), FORGOT_CODE));

        // The same body, logged in, code type 4: the phone must be the account's own.
        oldRoute("POST", "/rsk/dcs/changePassword", false, c -> {
            Store.User u = c.store.users.get(c.session.userId);
            if (!u.mobile.equals(c.str("loginName"))) throw new Server.Fail(Server.FAIL, "只能修改本账号的密码");
            return setPassword(c, u.mobile, CHANGE_CODE);
        });
    }

    static Object setPassword(Call c, String phone, int codeType) {
        Store.User u = c.store.userByMobile(phone);
        String pwd = c.str("newPswd");
        if (u == null) throw new Server.Fail(Server.FAIL, "该手机号未注册");
        if (pwd == null || pwd.isEmpty()) throw new Server.Fail(Server.FAIL, "请输入新密码");
        if (!c.store.useCode(phone, codeType, c.str("vertifyCode"))) throw new Server.Fail(Server.FAIL, "验证码错误或已失效");
        u.passwordMd5 = Crypto.md5(pwd);
        c.store.sessions.values().removeIf(s -> s.userId.equals(u.id));
        c.msg = "密码设置成功，请重新登录";
        return true;
    }

    /** A bare TokensBean with HTTP 200: the tokens of s, or code and message of a refusal. */
    static Server.Reply tokens(Store.Session s, int code, String message) {
        Map<String, Object> t = new LinkedHashMap<>();
        if (s != null) {
            t.put("access_token", s.accessToken);
            t.put("refresh_token", s.refreshToken);
            t.put("token_type", "bearer");
            t.put("expires_in", s.accessExpires - Store.now());
        } else {
            t.put("code", code);
            t.put("message", message);
        }
        return Server.Reply.json(200, t);
    }
}
