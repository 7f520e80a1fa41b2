// Admin paths under /_stub/ that tests and tries call (never the apps): read an SMS code, expire tokens,
// make an account with a password, and the web page's side of a QR log-in.
package stubs.server;

import static stubs.server.Server.route;

import java.util.Map;

final class AdminArea {
    static void install() {
        // ?phone=&type= (type left out: the newest code of that phone); data = the code.
        route("GET", "/_stub/verify-code", true, c -> {
            String phone = c.query.get("phone"), type = c.query.get("type"), code = null;
            for (Map.Entry<String, Store.Code> e : c.store.codes.entrySet())
                if (type == null ? e.getKey().startsWith(phone + "#") : e.getKey().equals(phone + "#" + type)) code = e.getValue().code;
            if (code == null) throw new Server.Fail(Server.FAIL, "no code for " + phone);
            return code;
        });

        // {accessToken?, refreshToken?}: each one given stops working as if its time had run out.
        route("POST", "/_stub/token/expire", true, c -> {
            Store.Session a = c.store.sessions.get(String.valueOf(c.str("accessToken")));
            Store.Session r = c.store.sessionByRefresh(String.valueOf(c.str("refreshToken")));
            if (a == null && r == null) throw new Server.Fail(Server.FAIL, "no such token");
            if (a != null) a.accessExpires = Store.now() - 1;
            if (r != null) r.refreshExpires = Store.now() - 1;
            return null;
        });

        // {mobile, password}: makes the account (or sets its password); data = {userId, mobile}.
        route("POST", "/_stub/user", true, c -> {
            Store.User u = c.store.userByMobile(c.str("mobile"));
            if (u == null) u = c.store.addUser(c.str("mobile"));
            u.passwordMd5 = Crypto.md5(c.str("password"));
            return Map.of("userId", u.id, "mobile", u.mobile);
        });

        // The web page asks for a QR log-in: data = {key, qrText} (the text its QR code shows, valid 5 minutes).
        route("POST", "/_stub/qr-login", true, c -> {
            AuthArea.QrLogin q = new AuthArea.QrLogin();
            q.key = Crypto.random(24);
            q.expires = Store.now() + 300;
            c.store.area(AuthArea.Data.class).qrLogins.put(q.key, q);
            return Map.of("key", q.key, "qrText", Server.GSON.toJson(Map.of("type", "ustax", "key", q.key)));
        });

        // The web page polls its QR log-in: data = {status: 0 waiting | 1 scanned | 2 confirmed, userId?, accessToken?}.
        route("GET", "/_stub/qr-login/{key}", true, c -> {
            AuthArea.QrLogin q = c.store.area(AuthArea.Data.class).qrLogins.get(c.params.get("key"));
            if (q == null) throw new Server.Fail(Server.FAIL, "no such QR log-in");
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("status", q.status);
            m.put("userId", q.userId);
            m.put("accessToken", q.webAccessToken);
            return m;
        });
    }
}
