// /notice paths of the newer app: SMS verify codes (stored per phone and purpose, read back through
// AdminArea; no SMS is sent) and the binding of a user to the device's push id.
package stubs.server;

import static stubs.server.Server.route;

public final class NoticeArea {
    public static final class Data {
        /** userId -> {system, jgPushId} of the device the user last bound. */
        public final java.util.Map<String, java.util.Map<String, String>> pushBindings = new java.util.HashMap<>();
    }

    static void install() {
        // {sendTo: phone, verifyCodeType: 2 login/register, 5 reset password, ...}; data is the toast text.
        route("POST", "/notice/1/cipher-syc/notify/send/verify-code", true, c -> {
            String phone = c.str("sendTo");
            if (phone == null || phone.isEmpty()) throw new Server.Fail(Server.FAIL, "请输入手机号");
            c.store.newCode(phone, c.num("verifyCodeType", 0));
            return "验证码已发送";
        });

        // {system, jgPushId}: binds the logged-in user to this device's push id (a later bind replaces it).
        route("POST", "/notice/1/cipher-syc/app-jg-push/bind", false, c -> {
            String id = c.str("jgPushId");
            if (id == null || id.isEmpty()) throw new Server.Fail(Server.FAIL, "推送ID为空");
            c.store.area(Data.class).pushBindings.put(c.session.userId, java.util.Map.of("system", String.valueOf(c.str("system")), "jgPushId", id));
            return "绑定成功";
        });
    }
}
