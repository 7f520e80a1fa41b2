// The newer app's index and home tab: the home card of the selected enterprise (/ustax/app/home/entp) with its
// quota, invoiced and voucher figures, answers to questionnaires sent as messages, the app's latest version
// (/config/app/version/latest), the guides (/config/app/guide/list) and the BPM flow types with their nodes.
// Back office: /_stub/home/invoiced (an invoice the tax office issued), /_stub/home/questionnaire (sends one as a
// message), /_stub/config/version (publishes an APK already in the file store), /_stub/config/guide.
// An enterprise's quotas are the back office's "quota" section {monthQuota, yearQuota} of its company.
package stubs.server;

import static stubs.server.Server.route;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeArea {
    /** Enterprise status as the home card shows it, by company state 3..6: 1 正常, 3 待注销, 4 注销中, 5 已注销. */
    static final int[] ENTP_STATUS = {1, 3, 4, 5};
    static final Map<Integer, String> ENTP_LABELS = Map.of(1, "正常", 3, "待注销", 4, "注销中", 5, "已注销");
    static final String[] NODES = {"申请开票", "审核信息", "开票", "上传发票", "发票核对", "寄送发票", "等待收件", "信息修改", "开票信息修改",
            "修改发票", "申请作废", "审核信息", "发票作废", "发票冲红", "信息修改"};

    public static final class Invoiced { public String entpId, date; public BigDecimal amt; }

    public static final class Questionnaire { public String id, userId, title, url, answeredAt; }

    public static final class Version {
        public int appType, terminalType, versionCode;
        public boolean force;
        public String appVersion, content, fileId;
    }

    public static final class Guide {
        public String id, title, remark, sort, coverFileId, videoFileId;
        public int guideType, sourceType;
    }

    public static final class Data {
        public final List<Invoiced> invoiced = new ArrayList<>();
        public final Map<String, Questionnaire> questionnaires = new LinkedHashMap<>();
        public final List<Version> versions = new ArrayList<>();
        public final List<Guide> guides = new ArrayList<>();
    }

    /** Records an issued invoice of an enterprise (date yyyy-MM-dd) for the home figures; a void or red-flush as a negative amt. */
    public static void invoiced(Store s, String entpId, BigDecimal amt, String date) {
        Invoiced i = new Invoiced();
        i.entpId = entpId;
        i.amt = amt;
        i.date = date;
        s.area(Data.class).invoiced.add(i);
    }

    static void install() {
        // {entpId?}: the card of that enterprise of the caller (absent: the first one), the newest company not yet
        // established and customerEntpStatus: 1 neither, 2 only such companies, 3 enterprises, 4 both.
        route("POST", "/ustax/1/cipher-syc/app/home/entp", false, c -> {
            String entpId = c.str("entpId");
            List<ManageArea.Entp> all = new ArrayList<>();
            for (ManageArea.Customer cu : ManageArea.customers(c.store, c.session.userId)) all.addAll(ManageArea.entps(c.store, cu.id));
            ManageArea.Entp e = entpId == null || entpId.isEmpty() ? (all.isEmpty() ? null : all.get(0)) : ManageArea.entp(c, entpId);
            CompanyArea.Company open = null;
            for (CompanyArea.Company co : c.store.area(CompanyArea.Data.class).companies.values())
                if (co.userId.equals(c.session.userId) && (co.state <= 2 || co.state == 7)) open = co;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("entpInfo", e == null ? null : entpInfo(c.store, e));
            b.put("customerEntpStatus", all.isEmpty() ? (open == null ? 1 : 2) : (open == null ? 3 : 4));
            if (open != null) {
                Map<String, Object> comp = new LinkedHashMap<>();
                comp.put("companyId", open.id);
                comp.put("companyName", open.name);
                comp.put("companyStatus", CompanyArea.vl(open.state, CompanyArea.STATES[open.state]));
                comp.put("createdAt", open.createdAt);
                comp.put("updatedAt", open.updatedAt);
                b.put("companyInfo", comp);
            }
            return b;
        });

        // {questionnaireLogId} from the question dialog or {id} from the notification dialog: the caller's
        // questionnaire is answered (the first time counts).
        route("POST", "/ustax/1/cipher-syc/app/home/questionnaire/answered", false, c -> {
            String id = c.str("questionnaireLogId") != null ? c.str("questionnaireLogId") : c.str("id");
            Questionnaire q = id == null ? null : c.store.area(Data.class).questionnaires.get(id);
            if (q == null || !q.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "问卷不存在");
            if (q.answeredAt == null) q.answeredAt = CompanyArea.now();
            return null;
        });

        // {terminalType, appType, currentAppVersionCode}: the newest published version of that app; it must be
        // installed when it or any version between is forced.
        route("POST", "/config/1/cipher-syc/app/version/latest", true, c -> {
            int current = c.num("currentAppVersionCode", 0);
            Version latest = null;
            boolean force = false;
            for (Version v : c.store.area(Data.class).versions) {
                if (v.appType != c.num("appType", -1) || v.terminalType != c.num("terminalType", -1)) continue;
                if (latest == null || v.versionCode > latest.versionCode) latest = v;
                force |= v.force && v.versionCode > current;
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("updateNeedFlag", latest != null && latest.versionCode > current);
            b.put("updateFlag", force);
            if (latest != null) {
                Store.StoredFile f = c.store.files.get(latest.fileId);
                b.put("addressUrl", f == null ? null : FileArea.fileBean(c, f).get("previewUrl"));
                b.put("content", latest.content);
                b.put("appVersion", latest.appVersion);
            }
            return b;
        });

        // {sourceType}: the guides of that app, by sort.
        route("POST", "/config/1/cipher-syc/app/guide/list", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Guide> guides = new ArrayList<>(c.store.area(Data.class).guides);
            guides.sort(Comparator.comparingInt(g -> Integer.parseInt(g.sort)));
            for (Guide g : guides) {
                if (g.sourceType != c.num("sourceType", -1)) continue;
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", g.id);
                b.put("title", g.title);
                b.put("remark", g.remark);
                b.put("sort", g.sort);
                b.put("guideType", CompanyArea.vl(g.guideType, g.guideType == 1 ? "视频" : "图文"));
                b.put("sourceType", CompanyArea.vl(g.sourceType, "APP"));
                b.put("coverFile", file(c, g.coverFileId));
                b.put("videoFile", file(c, g.videoFileId));
                out.add(b);
            }
            return out;
        });

        // GET: both flow types with their nodes; POST {flowType}: only that one.
        Server.Handler flows = c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int type = 5001; type <= 5002; type++) {
                if (c.json().has("flowType") && c.num("flowType", 0) != type) continue;
                List<Object> nodes = new ArrayList<>();
                for (int n = type == 5001 ? 5001 : 5011; n <= (type == 5001 ? 5010 : 5015); n++) nodes.add(CompanyArea.vl(n, NODES[n - 5001]));
                Map<String, Object> b = new LinkedHashMap<>(CompanyArea.vl(type, type == 5001 ? "开票流程" : "作废冲红流程"));
                b.put("children", nodes);
                out.add(b);
            }
            return out;
        };
        route("GET", "/bpm/1/cipher-syc/app/flow-type/list-all", false, flows);
        route("POST", "/bpm/1/cipher-syc/app/flow-type/list-all", false, flows);

        // Admin {entpId, amt, date?}: the tax office issued an invoice of that enterprise (today when no date).
        route("POST", "/_stub/home/invoiced", true, c -> {
            if (ManageArea.entpById(c.store, c.str("entpId")) == null) throw new Server.Fail(Server.FAIL, "企业不存在");
            invoiced(c.store, c.str("entpId"), new BigDecimal(c.str("amt")), c.str("date") == null ? LocalDate.now().toString() : c.str("date"));
            return null;
        });

        // Admin {mobile, title, summary, url, templateType?}: sends a questionnaire as a message whose link opens the
        // question dialog (template 15: the questionnaire page from the message centre, the notification dialog when
        // pushed); data = its id.
        route("POST", "/_stub/home/questionnaire", true, c -> {
            Store.User u = c.store.userByMobile(String.valueOf(c.str("mobile")));
            if (u == null) throw new Server.Fail(Server.FAIL, "no user " + c.str("mobile"));
            Questionnaire q = new Questionnaire();
            q.id = Crypto.random(16);
            q.userId = u.id;
            q.title = c.str("title");
            q.url = c.str("url");
            c.store.area(Data.class).questionnaires.put(q.id, q);
            MineArea.post(c.store, u.id, q.title, c.str("summary"), c.num("templateType", 1), "/app/index/question/dialog",
                    Server.GSON.toJson(List.of(Map.of("questionnaireLogId", q.id, "url", String.valueOf(q.url)))));
            return q.id;
        });

        // Admin {appType, terminalType, versionCode, appVersion, content, force, fileId}: publishes a version.
        route("POST", "/_stub/config/version", true, c -> {
            Version v = Server.GSON.fromJson(c.json(), Version.class);
            if (!c.store.files.containsKey(v.fileId)) throw new Server.Fail(Server.FAIL, "安装包不存在");
            c.store.area(Data.class).versions.add(v);
            return null;
        });

        // Admin {title, remark, sort, guideType, sourceType, coverFileId, videoFileId}: adds a guide; data = its id.
        route("POST", "/_stub/config/guide", true, c -> {
            Guide g = Server.GSON.fromJson(c.json(), Guide.class);
            g.id = Crypto.random(16);
            if (g.sort == null) g.sort = "0";
            c.store.area(Data.class).guides.add(g);
            return g.id;
        });
    }

    /** IndexEntpBean of an enterprise: its state, quotas left and this and last month's invoices, voucher sums. */
    static Map<String, Object> entpInfo(Store s, ManageArea.Entp e) {
        CompanyArea.Company co = null;
        for (CompanyArea.Company x : s.area(CompanyArea.Data.class).companies.values()) if (e.entpId.equals(x.entpId)) co = x;
        LocalDate today = LocalDate.now();
        String month = today.toString().substring(0, 7), last = today.minusMonths(1).toString().substring(0, 7);
        String yearAgo = today.minusMonths(11).withDayOfMonth(1).toString();
        BigDecimal monthAmt = BigDecimal.ZERO, lastAmt = BigDecimal.ZERO, yearAmt = BigDecimal.ZERO, total = BigDecimal.ZERO;
        int count = 0;
        for (Invoiced i : s.area(Data.class).invoiced) {
            if (!i.entpId.equals(e.entpId)) continue;
            total = total.add(i.amt);
            if (i.date.startsWith(month)) { monthAmt = monthAmt.add(i.amt); count += i.amt.signum() > 0 ? 1 : 0; }
            if (i.date.startsWith(last)) lastAmt = lastAmt.add(i.amt);
            if (i.date.compareTo(yearAgo) >= 0) yearAmt = yearAmt.add(i.amt);
        }
        BigDecimal vouchered = BigDecimal.ZERO, yearVouchered = BigDecimal.ZERO;
        for (VoucherArea.Voucher v : s.area(VoucherArea.Data.class).vouchers) {
            if (v.bill || !e.entpId.equals(v.entpId)) continue;
            vouchered = vouchered.add(v.amt);
            if (v.date != null && v.date.startsWith(today.toString().substring(0, 4))) yearVouchered = yearVouchered.add(v.amt);
        }
        JsonObject quota = co != null && co.details.has("quota") ? co.details.getAsJsonObject("quota") : new JsonObject();
        int status = ENTP_STATUS[co == null ? 0 : Math.max(0, Math.min(3, co.state - 3))];
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("entpId", e.entpId);
        b.put("name", e.entpName);
        b.put("customerId", e.customerId);
        b.put("status", CompanyArea.vl(status, ENTP_LABELS.get(status)));
        b.put("taxpayerType", e.taxpayerType);
        b.put("monthInvoiceAmt", monthAmt);
        b.put("monthInvoiceCount", count);
        b.put("lastMonthInvoiceAmt", lastAmt);
        b.put("monthRemainInvoiceAmt", quota.has("monthQuota") ? quota.get("monthQuota").getAsBigDecimal().subtract(monthAmt) : null);
        b.put("yearRemainInvoiceAmt", quota.has("yearQuota") ? quota.get("yearQuota").getAsBigDecimal().subtract(yearAmt) : null);
        b.put("yearVoucherAmt", yearVouchered);
        b.put("invoiceDifferenceAmt", total.subtract(vouchered).max(BigDecimal.ZERO));
        b.put("createAt", co == null ? null : co.updatedAt);
        return b;
    }

    static Map<String, Object> file(Call c, String id) {
        Store.StoredFile f = id == null ? null : c.store.files.get(id);
        return f == null ? null : FileArea.fileBean(c, f);
    }
}
