// /notice paths of the newer app: SMS verify codes (stored per phone and purpose, read back through
// AdminArea; no SMS is sent).
package stubs.server;

import static stubs.server.Server.route;

final class NoticeArea {
    static void install() {
        // {sendTo: phone, verifyCodeType: 2 login/register, 5 reset password, ...}; data is the toast text.
        route("POST", "/notice/1/cipher-syc/notify/send/verify-code", true, c -> {
            String phone = c.str("sendTo");
            if (phone == null || phone.isEmpty()) throw new Server.Fail(Server.FAIL, "请输入手机号");
            c.store.newCode(phone, c.num("verifyCodeType", 0));
            return "验证码已发送";
        });
    }
}
