// The older app's crash and network-error reports (com.lorneria.resicoentp.crash.PostCrashUtils): the mail relay
// notice/micro/mail/message takes {addresseeEmail, content, senderEmail, senderEmailPwd, subject} and keeps the mail
// (without the sender's password) for whoever reads the crash box; no mail leaves this machine. Open: a crash may
// come before any log-in; a logged-in sender is noted. The older app's files themselves are served by
// OldReceivablesArea (rsk/upload/unify/file) and FileArea (/files/{id}/{name}).
package stubs.server;

import static stubs.server.OldAuthArea.oldRoute;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public final class OldFileArea {
    /** A report as the relay keeps it. */
    public static final class Mail {
        public String to, from, subject, content, userId, time;
    }

    public static final class Data {
        public final List<Mail> mails = new ArrayList<>();
    }

    static void install() {
        oldRoute("POST", "/notice/micro/mail/message", true, c -> {
            Mail m = new Mail();
            m.to = c.str("addresseeEmail");
            m.from = c.str("senderEmail");
            m.subject = c.str("subject");
            m.content = c.str("content");
            if (m.to == null || !m.to.contains("@")) throw new Server.Fail(Server.FAIL, "收件人邮箱不正确");
            if (m.content == null || m.content.isEmpty()) throw new Server.Fail(Server.FAIL, "邮件内容不能为空");
            Store.Session s = c.store.session(c.bearers());
            m.userId = s == null ? null : s.userId;
            m.time = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            c.store.area(Data.class).mails.add(m);
            c.msg = "发送成功";
            return true;
        });
    }
}
