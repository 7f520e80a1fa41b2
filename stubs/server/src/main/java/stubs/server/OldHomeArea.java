// The older app's index, home and "me" tabs (com.lorneria.resicoentp.index, index_video, msg): the user's profile
// (rsk/dcs/user*), the home dashboard's figures, cooperations, regions and industries, the unread count, messages
// (notice/contents), tutorial videos and the app release. Its tables hold the companies and the recorded invoices,
// which OldCompanyArea (rsk/dcs/companies, company DELETE) and OldTicketArea (rsk/dcs/invoices) serve. Old envelope
// through oldRoute; lists take query page (1-based) and limit and answer a bare list. What a back office does (add a company, an
// invoice, a payment, a message, a release) goes through /_stub/old/... admin paths.
package stubs.server;

import static stubs.server.OldAuthArea.oldRoute;

import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class OldHomeArea {
    /** Company status on the home card: 0 waiting to apply, 1 applied, 1000 being set up, 1100 set up (OldCompanyArea). */
    public static final int WAITING = 0, ESTABLISHED = OldCompanyArea.ESTABLISHED;

    public static final class Profile {
        public String userName, mail, weixin, headImg, address, areaName, belongsName;
        public Integer area;
        public List<Integer> belongs;
    }

    public static final class Cooperation { public String id, name; public final List<String> memberIds = new ArrayList<>(); }

    public static final class Company {
        public String companyId, userId, cooperationId, companyName, companyTypeName, legelPerson, taxpayerTypeName, createTime;
        public int status;
        /** Invoicing quota per year and per month, set by the back office. */
        public BigDecimal yearLimit, monthLimit;
    }

    /** An issued invoice of a company (Data.invoices) or a payment received by it (Data.payments): amount and date. */
    public static final class Invoice {
        public String invoiceId, companyId, customerName, invoiceTypeName, nodeName, statusName, createTime;
        public BigDecimal invoiceMoney;
        public int invoiceType, node, status;
    }

    public static final class Message {
        public String contentId, userId, contentTitle, summary, textArea, createTime, viewUrl, creater = "系统";
        public int contentType = 2, readStatus;
    }

    public static final class Data {
        public final Map<String, Profile> profiles = new HashMap<>();
        public final Map<String, Cooperation> cooperations = new LinkedHashMap<>();
        public final Map<String, Company> companies = new LinkedHashMap<>();
        public final List<Invoice> invoices = new ArrayList<>(), payments = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        /** The latest release: versionName, the oldest version still allowed without forcing, the apk's file id. */
        public String version, minVersion, apkFileId;
        /** Regions code -> {label, parent code}; industries code -> {label, parent code ("" at the top)}. */
        final Map<Integer, String[]> regions = new LinkedHashMap<>();
        final Map<String, String[]> industries = new LinkedHashMap<>();
        /** Tutorial videos: title, type 1..5, cover path, video path (below the server's address). */
        final List<String[]> guides = new ArrayList<>();

        Data() {
            String[][] r = {{"110000", "北京市", "0"}, {"110100", "北京市", "110000"}, {"110101", "东城区", "110100"}, {"110105", "朝阳区", "110100"},
                    {"320000", "江苏省", "0"}, {"320100", "南京市", "320000"}, {"320102", "玄武区", "320100"}, {"320500", "苏州市", "320000"}, {"320505", "虎丘区", "320500"}};
            for (String[] x : r) regions.put(Integer.valueOf(x[0]), new String[]{x[1], x[2]});
            String[][] i = {{"1", "信息技术", ""}, {"101", "软件开发", "1"}, {"102", "信息技术咨询", "1"}, {"2", "商务服务", ""}, {"201", "广告设计", "2"}, {"202", "会议展览", "2"}};
            for (String[] x : i) industries.put(x[0], new String[]{x[1], x[2]});
            String[] titles = {"注册登录", "新建公司", "申请开票", "回款管理", "查看奖励"};
            for (int k = 0; k < titles.length; k++) guides.add(new String[]{titles[k], String.valueOf(k + 1), "/guide/" + (k + 1) + ".png", "/guide/" + (k + 1) + ".mp4"});
        }
    }

    static Data data(Call c) { return c.store.area(Data.class); }

    static Profile profile(Call c) { return data(c).profiles.computeIfAbsent(c.session.userId, k -> new Profile()); }

    static String now() { return LocalDateTime.now().withNano(0).toString().replace('T', ' '); }

    /** The page (query page, 1-based, and limit) of all. */
    static <T> List<T> page(Call c, List<T> all) {
        int limit = Math.max(1, Integer.parseInt(c.query.getOrDefault("limit", "20")));
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(c.query.getOrDefault("page", "1"))) - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static List<Company> companies(Call c) {
        return data(c).companies.values().stream().filter(x -> x.userId.equals(c.session.userId)).collect(Collectors.toList());
    }

    static Company company(Call c, String id) {
        Company x = data(c).companies.get(id);
        if (x == null || !x.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "公司不存在");
        return x;
    }

    static BigDecimal sum(List<Invoice> list, String companyId, String monthPrefix) {
        return list.stream().filter(v -> v.companyId.equals(companyId) && v.createTime.startsWith(monthPrefix))
                .map(v -> v.invoiceMoney).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** -1, 0, 1 as version a is lower than, equal to, higher than b ("2.3.1" against "2.10"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static Map<String, Object> userHome(Call c) {
        Profile p = profile(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("headImg", p.headImg);
        m.put("name", p.userName);
        m.put("mobile", c.store.users.get(c.session.userId).mobile);
        return m;
    }

    static void install() {
        oldRoute("GET", "/rsk/dcs/user/home", false, OldHomeArea::userHome);

        oldRoute("GET", "/rsk/dcs/user", false, c -> {
            Profile p = profile(c);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userName", p.userName);
            m.put("loginName", c.store.users.get(c.session.userId).mobile);
            m.put("mail", p.mail);
            m.put("weixin", p.weixin);
            m.put("headImg", p.headImg);
            m.put("belongs", p.belongs);
            m.put("belongsName", p.belongsName);
            m.put("areaName", p.areaName);
            m.put("addressDeatil", p.address);
            return m;
        });

        // {filed, value}: userName, mail, weixin, address as text; industry (a leaf code), area (a district code).
        oldRoute("PATCH", "/rsk/dcs/user/changeFiled", false, c -> {
            Profile p = profile(c);
            String field = String.valueOf(c.str("filed")), value = c.str("value");
            switch (field) {
                case "userName": p.userName = value; break;
                case "mail":
                    if (value != null && !value.isEmpty() && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Server.Fail(Server.FAIL, "邮箱格式不正确");
                    p.mail = value;
                    break;
                case "weixin": p.weixin = value; break;
                case "address": p.address = value; break;
                case "industry": {
                    String[] ind = data(c).industries.get(value);
                    if (ind == null || ind[1].isEmpty()) throw new Server.Fail(Server.FAIL, "请选择具体行业");
                    p.belongs = List.of(Integer.valueOf(ind[1]), Integer.valueOf(value));
                    p.belongsName = ind[0];
                    break;
                }
                case "area": {
                    Map<Integer, String[]> regions = data(c).regions;
                    String[] area = value == null ? null : regions.get(Integer.valueOf(value));
                    String[] city = area == null ? null : regions.get(Integer.valueOf(area[1]));
                    if (city == null || "0".equals(city[1])) throw new Server.Fail(Server.FAIL, "请选择区县");
                    p.area = Integer.valueOf(value);
                    p.areaName = regions.get(Integer.valueOf(city[1]))[0] + city[0] + area[0];
                    break;
                }
                default: throw new Server.Fail(Server.FAIL, "不支持修改该字段");
            }
            c.msg = "修改成功";
            return true;
        });

        // Multipart part "file": the new avatar, served under /files/...
        oldRoute("POST", "/rsk/dcs/user/headimg", false, c -> {
            List<Store.StoredFile> files = FileArea.multipart(c);
            if (files.isEmpty()) throw new Server.Fail(Server.FAIL, "请选择图片");
            Store.StoredFile f = files.get(0);
            f.ownerId = c.session.userId;
            c.store.files.put(f.id, f);
            Map<String, Object> bean = FileArea.fileBean(c, f);
            profile(c).headImg = (String) bean.get("previewUrl");
            c.msg = "上传成功";
            return Map.of("fileId", f.id, "httpUrl", bean.get("previewUrl"));
        });

        oldRoute("GET", "/rsk/dcs/common/province", true, c -> regions(c, 0));
        oldRoute("GET", "/rsk/dcs/common/city", true, c -> regions(c, Integer.parseInt(c.query.getOrDefault("code", "-1"))));
        oldRoute("GET", "/rsk/dcs/common/area", true, c -> regions(c, Integer.parseInt(c.query.getOrDefault("code", "-1"))));

        // The industry tree: top rows {code, label, pid:"", children:[{code, label, pid}]}.
        oldRoute("GET", "/rsk/dcs/common/beindustrys", true, c -> {
            List<Map<String, Object>> top = new ArrayList<>();
            Map<String, String[]> all = data(c).industries;
            all.forEach((code, v) -> {
                if (!v[1].isEmpty()) return;
                List<Map<String, Object>> children = new ArrayList<>();
                all.forEach((cc, cv) -> { if (cv[1].equals(code)) children.add(Map.of("code", cc, "label", cv[0], "pid", code)); });
                top.add(Map.of("code", code, "label", v[0], "pid", "", "children", children));
            });
            return top;
        });

        // The cooperations the user works with: {value: id, label: name}.
        oldRoute("GET", "/rsk/dcs/common/cooperators", false, c -> data(c).cooperations.values().stream()
                .filter(x -> x.memberIds.contains(c.session.userId))
                .map(x -> Map.of("value", x.id, "label", x.name)).collect(Collectors.toList()));

        // A set-up company's figures: this and last month's invoicing, what the quotas leave, payments against invoices.
        oldRoute("GET", "/rsk/dcs/statistics/index/company/{companyId}", false, c -> {
            Company x = company(c, c.params.get("companyId"));
            Data d = data(c);
            YearMonth month = YearMonth.now();
            String year = String.valueOf(month.getYear());
            BigDecimal monthMoney = sum(d.invoices, x.companyId, month.toString()), yearMoney = sum(d.invoices, x.companyId, year);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("entpId", x.companyId);
            m.put("monthInvoiceMoney", monthMoney);
            m.put("lastMonthInvoiceMoney", sum(d.invoices, x.companyId, month.minusMonths(1).toString()));
            m.put("monthInvoiceCount", d.invoices.stream().filter(v -> v.companyId.equals(x.companyId) && v.createTime.startsWith(month.toString())).count());
            m.put("monthRemainInvoiceMoney", x.monthLimit == null ? null : x.monthLimit.subtract(monthMoney));
            m.put("yearRemainInvoiceMoney", x.yearLimit == null ? null : x.yearLimit.subtract(yearMoney));
            BigDecimal paid = sum(d.payments, x.companyId, year);
            m.put("yearVoucherMoney", paid);
            m.put("invoiceDifference", yearMoney.subtract(paid));
            return m;
        });

        oldRoute("GET", "/rsk/dcs/content/unread", false, c -> (int) data(c).messages.stream()
                .filter(m -> m.userId.equals(c.session.userId) && m.readStatus == 0).count());

        // ?contentType=: the user's messages of that type, newest first.
        oldRoute("GET", "/notice/contents", false, c -> {
            String type = c.query.get("contentType");
            List<Message> list = data(c).messages.stream().filter(m -> m.userId.equals(c.session.userId)
                    && (type == null || type.equals(String.valueOf(m.contentType)))).collect(Collectors.toList());
            list.sort(Comparator.comparing((Message m) -> m.createTime).reversed());
            return page(c, list);
        });

        // One message for the H5 page; reading it marks it read.
        oldRoute("GET", "/notice/content/{contentId}", false, c -> {
            Message m = data(c).messages.stream().filter(x -> x.contentId.equals(c.params.get("contentId"))
                    && x.userId.equals(c.session.userId)).findFirst().orElseThrow(() -> new Server.Fail(Server.FAIL, "消息不存在"));
            m.readStatus = 1;
            return m;
        });

        oldRoute("GET", "/rsk/dcs/login/app/guide", true, c -> data(c).guides.stream().map(g -> Map.of("title", g[0], "type", Integer.parseInt(g[1]),
                "frontUrl", c.baseUrl() + g[2], "operationUrl", c.baseUrl() + g[3])).collect(Collectors.toList()));

        // ?version=&appType=1: forceUpdate 0 = current, 1 = a newer one may be installed, 2 = the installed one is too old.
        oldRoute("GET", "/rsk/dcs/common/app/update", true, c -> {
            Data d = data(c);
            String v = c.query.getOrDefault("version", "0");
            Map<String, Object> m = new LinkedHashMap<>();
            boolean newer = d.version != null && compare(v, d.version) < 0;
            m.put("forceUpdate", !newer ? 0 : d.minVersion != null && compare(v, d.minVersion) < 0 ? 2 : 1);
            if (newer) {
                Store.StoredFile f = c.store.files.get(d.apkFileId);
                m.put("url", f == null ? null : FileArea.fileBean(c, f).get("previewUrl"));
                m.put("version", d.version);
            }
            return m;
        });

        // Back office: {phone, cooperationName, companyName, status, taxpayerTypeName, yearLimit, monthLimit, createTime?} -> companyId.
        oldRoute("POST", "/_stub/old/company", true, c -> {
            Data d = data(c);
            Store.User u = c.store.userByMobile(String.valueOf(c.str("phone")));
            if (u == null) throw new Server.Fail(Server.FAIL, "用户不存在");
            String coopName = String.valueOf(c.str("cooperationName"));
            Cooperation coop = d.cooperations.values().stream().filter(x -> x.name.equals(coopName)).findFirst().orElseGet(() -> {
                Cooperation n = new Cooperation();
                n.id = Crypto.random(16);
                n.name = coopName;
                d.cooperations.put(n.id, n);
                return n;
            });
            if (!coop.memberIds.contains(u.id)) coop.memberIds.add(u.id);
            Company x = new Company();
            x.companyId = Crypto.random(16);
            x.userId = u.id;
            x.cooperationId = coop.id;
            x.companyName = c.str("companyName");
            x.status = c.num("status", WAITING);
            x.taxpayerTypeName = c.str("taxpayerTypeName");
            x.createTime = c.str("createTime") != null ? c.str("createTime") : now();
            if (c.str("yearLimit") != null) x.yearLimit = new BigDecimal(c.str("yearLimit"));
            if (c.str("monthLimit") != null) x.monthLimit = new BigDecimal(c.str("monthLimit"));
            d.companies.put(x.companyId, x);
            return x.companyId;
        });

        // Back office: an issued invoice {companyId, invoiceMoney, customerName, createTime?}, or with type "payment" a
        // payment received.
        oldRoute("POST", "/_stub/old/invoice", true, c -> {
            Data d = data(c);
            if (!d.companies.containsKey(c.str("companyId"))) throw new Server.Fail(Server.FAIL, "公司不存在");
            Invoice v = new Invoice();
            v.invoiceId = Crypto.random(16);
            v.companyId = c.str("companyId");
            v.invoiceMoney = new BigDecimal(c.str("invoiceMoney"));
            v.customerName = c.str("customerName");
            v.createTime = c.str("createTime") != null ? c.str("createTime") : now();
            v.invoiceType = 1;
            v.invoiceTypeName = "增值税普通发票";
            v.node = OldTicketArea.FINISHED;
            v.nodeName = "已完成";
            v.status = 2;
            v.statusName = "已开票";
            ("payment".equals(c.str("type")) ? d.payments : d.invoices).add(v);
            return v.invoiceId;
        });

        // Back office: a message {phone, contentTitle, summary, textArea, viewUrl} to a user -> contentId.
        oldRoute("POST", "/_stub/old/message", true, c -> {
            Store.User u = c.store.userByMobile(String.valueOf(c.str("phone")));
            if (u == null) throw new Server.Fail(Server.FAIL, "用户不存在");
            Message m = new Message();
            m.contentId = Crypto.random(16);
            m.userId = u.id;
            m.contentTitle = c.str("contentTitle");
            m.summary = c.str("summary");
            m.textArea = c.str("textArea");
            m.viewUrl = c.str("viewUrl");
            m.createTime = now();
            data(c).messages.add(m);
            return m.contentId;
        });

        // Back office: a release {version, minVersion, content} whose apk (content as its bytes) is then offered.
        oldRoute("POST", "/_stub/old/release", true, c -> {
            Data d = data(c);
            Store.StoredFile f = new Store.StoredFile();
            f.id = Crypto.random(24);
            f.name = "resicoentp-" + c.str("version") + ".apk";
            f.ext = "apk";
            f.contentType = "application/vnd.android.package-archive";
            f.bytes = String.valueOf(c.str("content")).getBytes(StandardCharsets.UTF_8);
            c.store.files.put(f.id, f);
            d.version = c.str("version");
            d.minVersion = c.str("minVersion");
            d.apkFileId = f.id;
            return f.id;
        });
    }

    /** The regions under parent (0 = provinces) as {value, label}. */
    static List<Map<String, Object>> regions(Call c, int parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        data(c).regions.forEach((code, v) -> { if (Integer.parseInt(v[1]) == parent) out.add(Map.of("value", code, "label", v[0])); });
        return out;
    }
}
