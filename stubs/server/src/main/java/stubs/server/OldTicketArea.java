// The older app's invoices (com.lorneria.resicoentp.ticket, ticket_record): applications with their pages ("groups",
// one invoice each), their review and issue, and void applications for issued pages. Old envelope through oldRoute.
// An application: node (processState) 1020 with flowState 1010 while the back office reviews it; the applicant may
// revoke it then (node 1010, flowState 1050); the back office sends it back (node 1010, 1040, with a reason) or issues
// it (node 1100, 1020: every page gets its invoice number). A node-1010 application may be edited and resubmitted, or
// deleted. A void application holds issued pages (their group flag turns 1) and names their invoice numbers; the same
// states apply, and the back office approves (1100, 1020) or refuses it (1010, 1040). List rows carry status
// 1 pending, 2 passed, 3 sent back, 6 revoked. Contracts, their customers and addresses are OldManageArea's; an
// application may not exceed what its contract leaves (its money, or a frame contract's settlement lists, less the
// other applications against it) and makes the contract's customer and category fixed (auth 2). Invoices the back
// office recorded directly (OldHomeArea.Data.invoices) are listed too; an issued application is added there.
package stubs.server;

import static stubs.server.OldAuthArea.oldRoute;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class OldTicketArea {
    public static final int APPLIED = 1010, REVIEW = 1020, FINISHED = 1100;
    public static final int WAITING = 1010, PASSED = 1020, SENT_BACK = 1040, REVOKED = 1050;
    static final Map<Integer, String> TYPES = Map.of(1, "增值税普通发票", 2, "增值税专用发票");

    /** One page of an application: its lines (as the app sent them), remark, amount, void flag and invoice number. */
    public static final class Group {
        public int pageNum, flag;
        public BigDecimal money = BigDecimal.ZERO;
        public String remark, invoiceNum;
        public final List<JsonObject> contentList = new ArrayList<>();
    }

    /** A step of the flow: node, its state, when and by whom. */
    public static final class Step {
        public int node, state;
        public String time, userName;
        Step(int node, int state, String userName) { this.node = node; this.state = state; this.userName = userName; time = OldHomeArea.now(); }
    }

    static class Flow {
        public String processId = Crypto.random(16), userId, rejectDesc, createTime = OldHomeArea.now();
        public int node = REVIEW, flowState = WAITING;
        public final List<Step> steps = new ArrayList<>();
    }

    public static final class Application extends Flow {
        public String invoiceId = Crypto.random(16), enterpriseId, contractId, addressId, payee, reviewer, drawer, specialNeeds;
        /** The issued invoices' file (a stored file's id), or null. */
        public String invoiceFileId;
        public int invoiceType;
        public BigDecimal invoiceMoney;
        public List<Group> groups = new ArrayList<>();
    }

    public static final class Cancel extends Flow {
        public String invoiceCancelId = Crypto.random(16), invoiceId, cancelReason, invalidNum;
        public List<Integer> pageNums = new ArrayList<>();
    }

    public static final class Data {
        public final Map<String, Application> applications = new LinkedHashMap<>();
        public final Map<String, Cancel> cancels = new LinkedHashMap<>();
        /** Payee, reviewer, drawer of each enterprise's last application. */
        public final Map<String, Application> latest = new HashMap<>();
    }

    static Data data(Call c) { return c.store.area(Data.class); }

    static String nodeName(int node) { return node == APPLIED ? "已申请" : node == REVIEW ? "审核信息" : "已完成"; }

    static int status(Flow f) { return f.flowState == WAITING ? 1 : f.flowState == PASSED ? 2 : f.flowState == SENT_BACK ? 3 : 6; }

    static String statusName(Flow f) { return new String[]{"", "待审核", "已通过", "被驳回", "", "", "已撤回"}[status(f)]; }

    static Application application(Call c, String id) {
        Application a = data(c).applications.values().stream().filter(x -> x.invoiceId.equals(id) || x.processId.equals(id)).findFirst().orElse(null);
        if (a == null || c.session != null && !a.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "发票申请不存在");
        return a;
    }

    static Cancel cancel(Call c, String id) {
        Cancel x = data(c).cancels.values().stream().filter(v -> v.invoiceCancelId.equals(id) || v.processId.equals(id)).findFirst().orElse(null);
        if (x == null || c.session != null && !x.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "作废申请不存在");
        return x;
    }

    static void move(Flow f, int node, int state, String who) {
        f.node = node;
        f.flowState = state;
        f.steps.add(new Step(node == APPLIED ? REVIEW : node, state, who));
    }

    /** The amount a contract still allows: its money (a frame contract: its settlement lists') less its other applications'. */
    static BigDecimal rest(Call c, OldManageArea.Contract k, Application except) {
        BigDecimal used = data(c).applications.values().stream().filter(a -> a != except && k.contractId.equals(a.contractId))
                .map(a -> a.invoiceMoney).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal total = k.category == OldManageArea.KJHT
                ? k.settlements.stream().map(x -> x.money).reduce(BigDecimal.ZERO, BigDecimal::add) : k.contractMoney;
        return total.subtract(used);
    }

    static OldManageArea.Customer customer(Call c, OldManageArea.Contract k) {
        return OldManageArea.data(c).customers.get(k.customerId);
    }

    /** Fills a (new or sent back) application from the body: contract, address, type, pages and their remarks. */
    static void fill(Call c, Application a) {
        Data d = data(c);
        OldHomeArea.Company company = OldHomeArea.company(c, c.str("enterpriseId"));
        if (company.status != OldHomeArea.ESTABLISHED) throw new Server.Fail(Server.FAIL, "企业尚未成立，不能开票");
        OldManageArea.Contract k = OldManageArea.contract(c, String.valueOf(c.str("contractId")));
        if (!company.companyId.equals(k.enterpriseId)) throw new Server.Fail(Server.FAIL, "请选择本企业的合同");
        OldManageArea.address(c, String.valueOf(c.str("addressId")));
        int type = c.num("invoiceType", 0);
        if (!TYPES.containsKey(type)) throw new Server.Fail(Server.FAIL, "请选择发票类型");
        if (type == 2 && !Integer.valueOf(1).equals(OldManageArea.customerBean(c, customer(c, k)).get("specialInvoiceStatus")))
            throw new Server.Fail(Server.FAIL, "请先完善客户的专票信息");
        Map<Integer, Group> pages = new LinkedHashMap<>();
        JsonArray lines = c.json().has("contentList") ? c.json().getAsJsonArray("contentList") : new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal money = line.has("money") ? line.get("money").getAsBigDecimal() : BigDecimal.ZERO;
            if (!line.has("catalogName") || money.signum() <= 0) throw new Server.Fail(Server.FAIL, "请完善开票项目");
            Group g = pages.computeIfAbsent(line.get("pageNum").getAsInt(), n -> new Group());
            g.pageNum = line.get("pageNum").getAsInt();
            g.money = g.money.add(money);
            g.contentList.add(line);
        }
        if (pages.isEmpty()) throw new Server.Fail(Server.FAIL, "请选择添加发票信息");
        if (c.json().has("remarks")) for (JsonElement e : c.json().getAsJsonArray("remarks")) {
            Group g = pages.get(e.getAsJsonObject().get("pageNum").getAsInt());
            if (g != null && e.getAsJsonObject().has("remark")) g.remark = e.getAsJsonObject().get("remark").getAsString();
        }
        BigDecimal total = pages.values().stream().map(g -> g.money).reduce(BigDecimal.ZERO, BigDecimal::add);
        if (rest(c, k, a).compareTo(total) < 0) throw new Server.Fail(Server.FAIL, "开票金额超过合同剩余可开票金额");
        a.enterpriseId = company.companyId;
        a.contractId = k.contractId;
        a.addressId = c.str("addressId");
        a.invoiceType = type;
        a.invoiceMoney = total;
        a.groups = new ArrayList<>(pages.values());
        a.payee = c.str("payee");
        a.reviewer = c.str("reviewer");
        a.drawer = c.str("drawer");
        a.specialNeeds = c.str("specialNeeds");
        k.auth = Math.min(k.auth, 2);
        d.latest.put(a.enterpriseId, a);
    }

    /** The application's info as the detail screens read it (DCSProcessInvoiceBaseDto); groups marked as a void sees them. */
    static Map<String, Object> info(Call c, Application a, Cancel of) {
        OldHomeArea.Company company = OldHomeArea.data(c).companies.get(a.enterpriseId);
        OldManageArea.Contract k = OldManageArea.data(c).contracts.get(a.contractId);
        OldManageArea.Address ad = OldManageArea.data(c).addresses.get(a.addressId);
        OldManageArea.Customer buyer = customer(c, k);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("invoiceId", a.invoiceId);
        m.put("invoiceType", a.invoiceType);
        m.put("invoiceTypeName", TYPES.get(a.invoiceType));
        m.put("mold", 1);
        m.put("moldName", "普通开票");
        m.put("invoiceOpener", 1);
        m.put("invoiceOpenerName", "自开发票");
        m.put("cooperationId", company.cooperationId);
        m.put("enterpriseId", company.companyId);
        m.put("enterpriseName", company.companyName);
        m.put("companyName", company.companyName);
        m.put("companyTaxpayerTypeName", company.taxpayerTypeName);
        m.put("contractId", k.contractId);
        m.put("contractName", k.contractName);
        m.put("contractMoney", k.contractMoney);
        m.put("restInvoiceMoney", rest(c, k, null));
        m.put("customerId", k.customerId);
        m.put("customerName", buyer.customerName);
        m.put("taxpayerId", buyer.taxpayerId);
        m.put("custTaxpayerType", buyer.taxpayerType);
        m.put("custTaxpayerTypeName", OldManageArea.TAXPAYER_TYPES.get(buyer.taxpayerType));
        m.put("customerAddress", buyer.address);
        m.put("customerMobile", buyer.mobile);
        m.put("customerBank", buyer.bank);
        m.put("customerAccount", buyer.account);
        m.put("specialInvoiceStatus", OldManageArea.customerBean(c, buyer).get("specialInvoiceStatus"));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Group g : a.groups) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("pageNum", g.pageNum);
            x.put("money", g.money);
            x.put("remark", g.remark);
            x.put("contentList", g.contentList);
            x.put("flag", of == null ? held(c, a, g.pageNum) == null ? 0 : 1 : of.pageNums.contains(g.pageNum) ? 1 : 0);
            if (of == null || of.pageNums.contains(g.pageNum) || held(c, a, g.pageNum) == null) groups.add(x);
        }
        m.put("contentGroupList", groups);
        for (String files : new String[]{"contractFile", "invoiceFile", "voucherUseList", "noticeUseList", "invoiceCancelFile"}) m.put(files, List.of());
        Store.StoredFile f = a.invoiceFileId == null ? null : c.store.files.get(a.invoiceFileId);
        if (f != null) {
            String url = (String) FileArea.fileBean(c, f).get("previewUrl");
            m.put("invoiceFile", List.of(Map.of("fileId", f.id, "fileName", f.name, "fileUrl", url, "attaUrl", url, "thumb", url)));
        }
        m.put("payee", a.payee);
        m.put("reviewer", a.reviewer);
        m.put("drawer", a.drawer);
        m.put("specialNeeds", a.specialNeeds);
        if (ad != null) {
            Map<String, Object> where = OldManageArea.addressBean(c, ad);
            for (String key : new String[]{"addressId", "recipient", "mobile", "address"}) m.put(key, where.get(key));
        }
        if (of != null) {
            m.put("cancelType", 1);
            m.put("cancelTypeName", "作废");
            m.put("cancelReason", of.cancelReason);
            m.put("invalidNum", of.invalidNum);
            m.put("cancelMoney", money(a, of.pageNums));
        }
        return m;
    }

    /** The live void application holding a page, or null. */
    static Cancel held(Call c, Application a, int pageNum) {
        return data(c).cancels.values().stream().filter(x -> x.invoiceId.equals(a.invoiceId) && x.pageNums.contains(pageNum)).findFirst().orElse(null);
    }

    static BigDecimal money(Application a, List<Integer> pages) {
        return a.groups.stream().filter(g -> pages.contains(g.pageNum)).map(g -> g.money).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** {processId, processState, processStateName, flowState, rejectDesc, diagram {child: steps}, info}. */
    static Map<String, Object> details(Flow f, Map<String, Object> info, String first) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("processId", f.processId);
        m.put("processState", f.node);
        m.put("processStateName", nodeName(f.node));
        m.put("flowState", f.flowState);
        m.put("rejectDesc", f.rejectDesc);
        List<Map<String, Object>> child = new ArrayList<>();
        for (Step s : f.steps) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("nodeCode", s.node);
            n.put("nodeName", s.node == REVIEW && child.isEmpty() ? first : nodeName(s.node));
            n.put("nodeState", s.state);
            n.put("otime", s.time);
            n.put("userName", s.userName);
            child.add(n);
        }
        m.put("diagram", Map.of("child", child));
        m.put("info", info);
        return m;
    }

    static <T> Predicate<T> csv(String value, java.util.function.Function<T, Object> field) {
        if (value == null || value.isEmpty()) return x -> true;
        List<String> allowed = Arrays.asList(value.split(","));
        return x -> allowed.contains(String.valueOf(field.apply(x)));
    }

    /** A list row (OpenTicketBean) of an application or of a void application of it. */
    static Map<String, Object> row(Call c, Application a, Flow f, BigDecimal money) {
        OldHomeArea.Company company = OldHomeArea.data(c).companies.get(a.enterpriseId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("invoiceId", a.invoiceId);
        if (f instanceof Cancel) m.put("invoiceCancelId", ((Cancel) f).invoiceCancelId);
        m.put("customerName", customer(c, OldManageArea.data(c).contracts.get(a.contractId)).customerName);
        m.put("cooperationName", OldHomeArea.data(c).cooperations.get(company.cooperationId).name);
        m.put("cooperationId", company.cooperationId);
        m.put("enterpriseId", company.companyId);
        m.put("enterpriseName", company.companyName);
        m.put("createTime", f.createTime);
        m.put("invoiceMoney", money);
        m.put("invoiceType", a.invoiceType);
        m.put("invoiceTypeName", TYPES.get(a.invoiceType));
        m.put("node", f.node);
        m.put("nodeName", nodeName(f.node));
        m.put("status", status(f));
        m.put("statusName", statusName(f));
        return m;
    }

    /** Filters rows by the list's query (cooperationId, enterpriseId, invoiceType, node as csv, query, dates), newest first, paged. */
    static List<Map<String, Object>> list(Call c, List<Map<String, Object>> rows) {
        Map<String, String> q = c.query;
        String text = q.get("query"), from = q.get("startDate"), to = q.get("endDate");
        return OldHomeArea.page(c, rows.stream()
                .filter(csv(q.get("cooperationId"), m -> m.get("cooperationId")))
                .filter(csv(q.get("enterpriseId"), m -> m.get("enterpriseId")))
                .filter(csv(q.get("invoiceType"), m -> m.get("invoiceType")))
                .filter(csv(q.get("node"), m -> m.get("node")))
                .filter(m -> text == null || text.isEmpty() || String.valueOf(m.get("customerName")).contains(text) || String.valueOf(m.get("enterpriseName")).contains(text))
                .filter(m -> from == null || from.isEmpty() || String.valueOf(m.get("createTime")).compareTo(from) >= 0)
                .filter(m -> to == null || to.isEmpty() || String.valueOf(m.get("createTime")).substring(0, 10).compareTo(to) <= 0)
                .sorted(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("createTime"))).reversed())
                .collect(Collectors.toList()));
    }

    /** Pages named in a body: numbers, or the app's group objects carrying pageNum. */
    static List<Integer> pageNums(Call c) {
        List<Integer> out = new ArrayList<>();
        if (c.json().has("pageNums")) for (JsonElement e : c.json().getAsJsonArray("pageNums"))
            out.add(e.isJsonPrimitive() ? e.getAsInt() : e.getAsJsonObject().get("pageNum").getAsInt());
        return out;
    }

    /** Checks a void request against the issued invoice: the pages free, the invoice numbers theirs; fills x. */
    static void fillCancel(Call c, Cancel x) {
        Application a = application(c, c.str("invoiceId"));
        if (a.node != FINISHED) throw new Server.Fail(Server.FAIL, "发票尚未开具，不能作废");
        List<Integer> pages = pageNums(c);
        if (pages.isEmpty()) throw new Server.Fail(Server.FAIL, "请选择要申请作废的发票");
        String reason = c.str("cancelReason"), nums = c.str("invalidNum");
        if (reason == null || reason.trim().isEmpty()) throw new Server.Fail(Server.FAIL, "请输入发票作废原因");
        List<String> given = nums == null ? List.of() : Arrays.stream(nums.split(",")).map(String::trim).sorted().collect(Collectors.toList());
        List<String> issued = new ArrayList<>();
        for (int p : pages) {
            Group g = a.groups.stream().filter(v -> v.pageNum == p).findFirst().orElseThrow(() -> new Server.Fail(Server.FAIL, "发票不存在"));
            Cancel h = held(c, a, p);
            if (h != null && h != x) throw new Server.Fail(Server.FAIL, "第" + p + "张发票已申请作废");
            issued.add(g.invoiceNum);
        }
        issued.sort(null);
        if (!issued.equals(given)) throw new Server.Fail(Server.FAIL, "作废发票号码与所选发票不符");
        x.invoiceId = a.invoiceId;
        x.pageNums = pages;
        x.cancelReason = reason;
        x.invalidNum = nums;
    }

    static void install() {
        oldRoute("GET", "/rsk/dcs/common/invoicetype", true, c -> TYPES.entrySet().stream().sorted(Map.Entry.comparingByKey())
                .map(e -> Map.of("value", e.getKey(), "label", e.getValue())).collect(Collectors.toList()));
        oldRoute("GET", "/rsk/dcs/common/ratio", true, c -> Arrays.stream(new int[]{1, 3, 6, 9, 13})
                .mapToObj(r -> Map.of("value", r, "label", r + "%")).collect(Collectors.toList()));
        oldRoute("GET", "/rsk/dcs/common/invoiceNode", true, c -> Arrays.stream(new int[]{APPLIED, REVIEW, FINISHED})
                .mapToObj(n -> Map.of("value", n, "label", nodeName(n))).collect(Collectors.toList()));
        oldRoute("GET", "/rsk/dcs/common/invoiceCancelNode", true, c -> Arrays.stream(new int[]{APPLIED, REVIEW, FINISHED})
                .mapToObj(n -> Map.of("value", n, "label", nodeName(n))).collect(Collectors.toList()));

        // The user's set-up companies of a cooperation ("all": of every one) whose name holds ?name=: {value, label}.
        oldRoute("GET", "/rsk/dcs/common/cooperators/{cooperationId}/enterprises", false, c -> {
            String coop = c.params.get("cooperationId"), name = c.query.get("name");
            return OldHomeArea.companies(c).stream().filter(x -> x.status == OldHomeArea.ESTABLISHED
                            && ("all".equals(coop) || coop.equals(x.cooperationId)) && (name == null || x.companyName.contains(name)))
                    .map(x -> Map.of("value", x.companyId, "label", x.companyName)).collect(Collectors.toList());
        });

        // Tax catalogue: a broad class (level 1) over its goods and services (level 2).
        oldRoute("GET", "/rsk/dcs/common/catalogue", false, c -> {
            String name = c.query.getOrDefault("name", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] k : CATALOGUE)
                if (k[2] != null && (k[1].contains(name) || broad(k[2])[1].contains(name)))
                    out.add(Map.of("code", k[0], "name", k[1], "service", broad(k[2])[1], "broadId", k[2],
                            "broadName", broad(k[2])[1], "catalogAllName", "*" + broad(k[2])[1] + "*" + k[1]));
            return out;
        });
        oldRoute("GET", "/rsk/dcs/common/supercatalogue", false, c -> {
            String text = c.query.getOrDefault("code", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] b : CATALOGUE) {
                if (b[2] != null) continue;
                List<Map<String, Object>> childs = new ArrayList<>();
                for (String[] k : CATALOGUE)
                    if (b[0].equals(k[2]) && (k[1].contains(text) || b[1].contains(text))) childs.add(Map.of("code", k[0], "name", k[1], "level", 2));
                if (!childs.isEmpty()) out.add(Map.of("code", b[0], "name", b[1], "level", 1, "childs", childs));
            }
            return out;
        });

        // The last application's payee, reviewer and drawer of an enterprise (empty when none).
        oldRoute("GET", "/rsk/dcs/enterprise/latest/{enterpriseId}", false, c -> {
            OldHomeArea.company(c, c.params.get("enterpriseId"));
            Application a = data(c).latest.get(c.params.get("enterpriseId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("enterpriseId", c.params.get("enterpriseId"));
            if (a != null) { m.put("payee", a.payee); m.put("reviewer", a.reviewer); m.put("drawer", a.drawer); }
            return m;
        });

        oldRoute("POST", "/rsk/dcs/invoice", false, c -> {
            Application a = new Application();
            a.userId = c.session.userId;
            fill(c, a);
            a.steps.add(new Step(REVIEW, WAITING, OldHomeArea.profile(c).userName));
            data(c).applications.put(a.invoiceId, a);
            c.msg = "申请提交成功";
            return a.invoiceId;
        });

        // Resubmits an application that is back with the applicant (sent back or revoked).
        oldRoute("POST", "/rsk/dcs/invoicemodify", false, c -> {
            Application a = application(c, c.str("invoiceId"));
            if (a.node != APPLIED) throw new Server.Fail(Server.FAIL, "当前状态不能修改");
            fill(c, a);
            a.rejectDesc = null;
            move(a, REVIEW, WAITING, OldHomeArea.profile(c).userName);
            c.msg = "修改成功";
            return true;
        });

        oldRoute("DELETE", "/rsk/dcs/invoice/{invoiceId}", false, c -> {
            Application a = application(c, c.params.get("invoiceId"));
            if (a.node != APPLIED) throw new Server.Fail(Server.FAIL, "当前状态不能删除");
            data(c).applications.remove(a.invoiceId);
            c.msg = "删除成功";
            return true;
        });

        oldRoute("POST", "/rsk/dcs/invoice/revoke", false, c -> {
            Application a = application(c, c.str("processId"));
            if (a.node != REVIEW || a.flowState != WAITING) throw new Server.Fail(Server.FAIL, "当前状态不能撤回");
            move(a, APPLIED, REVOKED, OldHomeArea.profile(c).userName);
            c.msg = "撤回成功";
            return true;
        });

        oldRoute("GET", "/rsk/dcs/invoice/{invoiceId}", false, c -> {
            Application a = application(c, c.params.get("invoiceId"));
            return details(a, info(c, a, null), "申请开票");
        });

        // The user's applications and, not doubled, the invoices the back office recorded directly.
        oldRoute("GET", "/rsk/dcs/invoices", false, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Application a : data(c).applications.values())
                if (a.userId.equals(c.session.userId)) rows.add(row(c, a, a, a.invoiceMoney));
            OldHomeArea.Data home = OldHomeArea.data(c);
            for (OldHomeArea.Invoice v : home.invoices) {
                OldHomeArea.Company x = home.companies.get(v.companyId);
                if (x == null || !x.userId.equals(c.session.userId) || data(c).applications.containsKey(v.invoiceId)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("invoiceId", v.invoiceId);
                m.put("customerName", v.customerName);
                m.put("createTime", v.createTime);
                m.put("invoiceMoney", v.invoiceMoney);
                m.put("invoiceType", v.invoiceType);
                m.put("invoiceTypeName", v.invoiceTypeName);
                m.put("node", v.node);
                m.put("nodeName", v.nodeName);
                m.put("status", v.status);
                m.put("statusName", v.statusName);
                m.put("enterpriseId", x.companyId);
                m.put("enterpriseName", x.companyName);
                m.put("cooperationId", x.cooperationId);
                m.put("cooperationName", home.cooperations.get(x.cooperationId).name);
                rows.add(m);
            }
            return list(c, rows);
        });

        oldRoute("POST", "/rsk/dcs/cancel", false, c -> {
            Cancel x = new Cancel();
            x.userId = c.session.userId;
            fillCancel(c, x);
            x.steps.add(new Step(REVIEW, WAITING, OldHomeArea.profile(c).userName));
            data(c).cancels.put(x.invoiceCancelId, x);
            c.msg = "作废申请已提交";
            return true;
        });

        oldRoute("POST", "/rsk/dcs/invoice/cancel/modify", false, c -> {
            Cancel x = cancel(c, c.str("invoiceCancelId"));
            if (x.node != APPLIED) throw new Server.Fail(Server.FAIL, "当前状态不能修改");
            fillCancel(c, x);
            x.rejectDesc = null;
            move(x, REVIEW, WAITING, OldHomeArea.profile(c).userName);
            c.msg = "修改成功";
            return true;
        });

        // {processId, pass:3}: the applicant takes back a void application still waiting for review.
        oldRoute("POST", "/rsk/dcs/invoice/cancel/revoke", false, c -> {
            Cancel x = cancel(c, c.str("processId"));
            if (x.node != REVIEW || x.flowState != WAITING || c.num("pass", 0) != 3) throw new Server.Fail(Server.FAIL, "当前状态不能撤回");
            move(x, APPLIED, REVOKED, OldHomeArea.profile(c).userName);
            c.msg = "撤回成功";
            return true;
        });

        oldRoute("DELETE", "/rsk/dcs/invoice/cancel/{invoiceCancelId}", false, c -> {
            Cancel x = cancel(c, c.params.get("invoiceCancelId"));
            if (x.node != APPLIED) throw new Server.Fail(Server.FAIL, "当前状态不能删除");
            data(c).cancels.remove(x.invoiceCancelId);
            c.msg = "删除成功";
            return true;
        });

        oldRoute("GET", "/rsk/dcs/invoice/cancel/{invoiceCancelId}", false, c -> {
            Cancel x = cancel(c, c.params.get("invoiceCancelId"));
            Application a = data(c).applications.get(x.invoiceId);
            return details(x, info(c, a, x), "申请作废");
        });

        oldRoute("GET", "/rsk/dcs/invoices/cancel", false, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Cancel x : data(c).cancels.values())
                if (x.userId.equals(c.session.userId)) {
                    Application a = data(c).applications.get(x.invoiceId);
                    rows.add(row(c, a, x, money(a, x.pageNums)));
                }
            return list(c, rows);
        });

        // Back office: sends an application under review back {rejectDesc}.
        oldRoute("POST", "/_stub/old/ticket/{invoiceId}/reject", true, c -> {
            Application a = application(c, c.params.get("invoiceId"));
            if (a.node != REVIEW || a.flowState != WAITING) throw new Server.Fail(Server.FAIL, "当前状态不能驳回");
            a.rejectDesc = c.str("rejectDesc");
            move(a, APPLIED, SENT_BACK, "审核员");
            return true;
        });
        // Back office: issues an application under review {nums: [invoice number of each page, in page order], fileName?,
        // fileContent?: the invoices' file}.
        oldRoute("POST", "/_stub/old/ticket/{invoiceId}/issue", true, c -> {
            Application a = application(c, c.params.get("invoiceId"));
            JsonArray nums = c.json().getAsJsonArray("nums");
            if (a.node != REVIEW || a.flowState != WAITING) throw new Server.Fail(Server.FAIL, "当前状态不能开票");
            if (nums == null || nums.size() != a.groups.size()) throw new Server.Fail(Server.FAIL, "每张发票需要一个号码");
            for (int i = 0; i < nums.size(); i++) a.groups.get(i).invoiceNum = nums.get(i).getAsString();
            if (c.str("fileName") != null) {
                Store.StoredFile f = new Store.StoredFile();
                f.id = Crypto.random(24);
                f.name = c.str("fileName");
                f.ext = f.name.substring(f.name.lastIndexOf('.') + 1).toLowerCase();
                f.contentType = java.net.URLConnection.guessContentTypeFromName(f.name);
                if (f.contentType == null) f.contentType = "application/octet-stream";
                f.bytes = String.valueOf(c.str("fileContent")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                c.store.files.put(f.id, f);
                a.invoiceFileId = f.id;
            }
            move(a, FINISHED, PASSED, "审核员");
            OldHomeArea.Invoice v = new OldHomeArea.Invoice();
            v.invoiceId = a.invoiceId;
            v.companyId = a.enterpriseId;
            v.customerName = customer(c, OldManageArea.data(c).contracts.get(a.contractId)).customerName;
            v.createTime = OldHomeArea.now();
            v.invoiceMoney = a.invoiceMoney;
            v.invoiceType = a.invoiceType;
            v.invoiceTypeName = TYPES.get(a.invoiceType);
            v.node = FINISHED;
            v.nodeName = nodeName(FINISHED);
            v.status = 2;
            v.statusName = "已开票";
            OldHomeArea.data(c).invoices.add(v);
            return true;
        });
        // Back office: decides a void application under review {pass: true | false, rejectDesc}.
        oldRoute("POST", "/_stub/old/ticket/cancel/{invoiceCancelId}/review", true, c -> {
            Cancel x = cancel(c, c.params.get("invoiceCancelId"));
            if (x.node != REVIEW || x.flowState != WAITING) throw new Server.Fail(Server.FAIL, "当前状态不能审核");
            boolean pass = c.json().has("pass") && c.json().get("pass").getAsBoolean();
            x.rejectDesc = pass ? null : c.str("rejectDesc");
            move(x, pass ? FINISHED : APPLIED, pass ? PASSED : SENT_BACK, "审核员");
            return true;
        });
    }

    /** code, name, broad class code (null: a broad class). */
    static final String[][] CATALOGUE = {
            {"304", "信息技术服务", null}, {"3040201", "软件开发服务", "304"}, {"3040203", "信息系统服务", "304"},
            {"306", "商务辅助服务", null}, {"3060401", "咨询服务", "306"}, {"3060402", "会议展览服务", "306"},
            {"106", "办公用品", null}, {"1060501", "纸制品", "106"}};

    static String[] broad(String code) {
        return Arrays.stream(CATALOGUE).filter(k -> k[0].equals(code)).findFirst().orElseThrow();
    }
}
