// Companies being established (/ustax/app/company/*): drafts, the apply to establish, the list (paged, by
// name and customer), the detail with its progress nodes, and the back office's steps through the admin
// path /_stub/company/{id}/advance. States (CompanyStatusEnum): 0 未成立, 1 待成立, 2 成立中, 3 已成立,
// 4 待注销, 5 注销中, 6 已注销, 7 不通过.
package stubs.server;

import static stubs.server.Server.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CompanyArea {
    static final String[] STATES = {"未成立", "待成立", "成立中", "已成立", "待注销", "注销中", "已注销", "不通过"};
    /** The states the back office may move a company to from each state. */
    static final Map<Integer, Set<Integer>> MOVES = Map.of(1, Set.of(2, 7), 2, Set.of(3, 7), 3, Set.of(4), 4, Set.of(5), 5, Set.of(6));
    /** Progress nodes each state adds (name, node status: 98 发起, 1 待审核 = still open, 2 已通过). */
    static final Map<Integer, Object[][]> STEPS = Map.of(
            1, new Object[][]{{"申请成立", 98}, {"受理审核", 1}}, 2, new Object[][]{{"工商注册", 1}}, 3, new Object[][]{{"公司成立", 2}},
            4, new Object[][]{{"申请注销", 98}, {"注销审核", 1}}, 5, new Object[][]{{"工商注销", 1}}, 6, new Object[][]{{"注销完成", 2}},
            7, new Object[][]{});
    static final Map<Integer, String> NODE_STATES = Map.of(1, "待审核", 2, "已通过", 3, "不通过", 98, "发起");

    /** The companies, by id (= companyId), in the order they were made. */
    public static final class Data {
        public final Map<String, Company> companies = new LinkedHashMap<>();
    }

    public static final class Company {
        public String id, name, userId, customerId, entpId, auditMsg, createdAt, updatedAt;
        public int state;
        /** Sections the back office filled in: serviceName, servicePhone, base, nature, licence, bank, taxation, settleProtocol, cancelCertificate. */
        public final JsonObject details = new JsonObject();
        public final List<Node> nodes = new ArrayList<>();
    }

    public static final class Node {
        public String name, startTime, endTime, auditMsg;
        public int status;
    }

    static void install() {
        // {current, size, keywords, customerId}: the caller's companies, newest first.
        route("POST", "/ustax/1/cipher-syc/app/company/page", false, c -> {
            String keywords = c.str("keywords"), customerId = c.str("customerId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Company co : c.store.area(Data.class).companies.values())
                if (co.userId.equals(c.session.userId) && (keywords == null || co.name.toLowerCase().contains(keywords.trim().toLowerCase()))
                        && (customerId == null || customerId.isEmpty() || customerId.equals(co.customerId)))
                    out.add(0, bean(co));
            return c.page(out);
        });

        // {customerId?, companyName}: a draft (0).
        route("POST", "/ustax/1/cipher-syc/app/company/add", false, c -> {
            Company co = new Company();
            co.name = name(c, null);
            co.id = Crypto.random(24);
            co.userId = c.session.userId;
            co.customerId = c.str("customerId");
            if (co.customerId != null && !ManageArea.member(c.store, co.userId, co.customerId)) throw new Server.Fail(Server.FAIL, "客户不存在或无权限");
            co.createdAt = co.updatedAt = now();
            c.store.area(Data.class).companies.put(co.id, co);
            return co.id;
        });

        // {companyId, companyName}: a draft (its name as now given) goes to the back office (1).
        route("POST", "/ustax/1/cipher-syc/app/company/apply-establish", false, c -> {
            Company co = mine(c, c.str("companyId"));
            if (co.state != 0) throw new Server.Fail(Server.FAIL, "该公司已申请成立");
            co.name = name(c, co);
            move(co, 1);
            return co.id;
        });

        // {id}: only drafts and refused companies go.
        route("POST", "/ustax/1/cipher-syc/app/company/delete", false, c -> {
            Company co = mine(c, c.str("id"));
            if (co.state != 0 && co.state != 7) throw new Server.Fail(Server.FAIL, "公司" + STATES[co.state] + "，不能删除");
            c.store.area(Data.class).companies.remove(co.id);
            return null;
        });

        // {id}: companyId or, once established, entpId; CompanyDetailBean.
        route("POST", "/ustax/1/cipher-syc/app/company/detail", false, c -> detail(mine(c, c.str("id"))));

        // Back office {to, auditMsg?, <sections>?}: moves the company on and fills in what it has entered.
        route("POST", "/_stub/company/{id}/advance", true, c -> {
            Company co = c.store.area(Data.class).companies.get(c.params.get("id"));
            if (co == null) throw new Server.Fail(Server.FAIL, "公司不存在");
            int to = c.num("to", -1);
            if (!MOVES.getOrDefault(co.state, Set.of()).contains(to))
                throw new Server.Fail(Server.FAIL, "不能从" + STATES[co.state] + "变为" + (to >= 0 && to < STATES.length ? STATES[to] : to));
            for (Map.Entry<String, JsonElement> e : c.json().entrySet())
                if (!e.getKey().equals("to") && !e.getKey().equals("auditMsg")) co.details.add(e.getKey(), e.getValue());
            co.auditMsg = c.str("auditMsg");
            move(co, to);
            if (to == 3) co.entpId = Crypto.random(24);
            return bean(co);
        });
    }

    /** The caller's company with this companyId or entpId. */
    static Company mine(Call c, String id) {
        for (Company co : c.store.area(Data.class).companies.values())
            if (co.userId.equals(c.session.userId) && (co.id.equals(id) || co.entpId != null && co.entpId.equals(id))) return co;
        throw new Server.Fail(Server.FAIL, "公司不存在");
    }

    /** The trimmed companyName, unique among the caller's companies (other than co). */
    static String name(Call c, Company co) {
        String name = c.str("companyName") == null ? "" : c.str("companyName").trim();
        if (name.isEmpty()) throw new Server.Fail(Server.FAIL, "请输入公司名称");
        for (Company other : c.store.area(Data.class).companies.values())
            if (other != co && other.userId.equals(c.session.userId) && other.name.equals(name)) throw new Server.Fail(Server.FAIL, "公司名称已存在");
        return name;
    }

    /** Moves the company to a state: closes the open node (passed, or refused for 7), then adds the new state's nodes. */
    public static void move(Company co, int to) {
        String now = now();
        for (Node n : co.nodes)
            if (n.status == 1) {
                n.status = to == 7 ? 3 : 2;
                n.endTime = now;
                if (to == 7) n.auditMsg = co.auditMsg;
            }
        for (Object[] step : STEPS.get(to)) {
            Node n = new Node();
            n.name = (String) step[0];
            n.status = (Integer) step[1];
            n.startTime = now;
            if (n.status != 1) n.endTime = now;
            co.nodes.add(n);
        }
        co.state = to;
        co.updatedAt = now;
    }

    /** CompanyBean {entpId, companyId, companyName, companyStatus, nodes (the open ones), createdAt, updatedAt}. */
    static Map<String, Object> bean(Company co) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("entpId", co.entpId);
        b.put("companyId", co.id);
        b.put("companyName", co.name);
        b.put("companyStatus", vl(co.state, STATES[co.state]));
        List<Object> open = new ArrayList<>();
        for (Node n : co.nodes) if (n.status == 1) open.add(vl(co.nodes.indexOf(n) + 1, n.name));
        b.put("nodes", open);
        b.put("createdAt", co.createdAt);
        b.put("updatedAt", co.updatedAt);
        return b;
    }

    /** CompanyDetailBean: the back office's sections, base (names, status, nodes) and the progress diagram. */
    static Map<String, Object> detail(Company co) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", co.id);
        d.put("companyId", co.id);
        d.put("companyStatus", vl(co.state, STATES[co.state]));
        d.put("auditMsg", co.auditMsg);
        if (co.state == 7) d.put("auditMsgType", vl(1, "审核不通过"));
        for (Map.Entry<String, JsonElement> e : co.details.entrySet()) d.put(e.getKey(), e.getValue());
        JsonObject base = co.details.has("base") ? co.details.getAsJsonObject("base").deepCopy() : new JsonObject();
        base.add("names", Server.GSON.toJsonTree(List.of(co.name)));
        base.add("status", Server.GSON.toJsonTree(vl(co.state, STATES[co.state])));
        List<Object> codes = new ArrayList<>(), children = new ArrayList<>();
        for (int i = 0; i < co.nodes.size(); i++) {
            Node n = co.nodes.get(i);
            codes.add(vl(i + 1, n.name));
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("nodeId", co.id + "-" + (i + 1));
            f.put("nodeCode", String.valueOf(i + 1));
            f.put("nodeName", n.name);
            f.put("nodeStatus", vl(n.status, NODE_STATES.get(n.status)));
            f.put("startTime", n.startTime);
            f.put("endTime", n.endTime);
            f.put("auditMsg", n.auditMsg);
            children.add(f);
        }
        base.add("nodeCodes", Server.GSON.toJsonTree(codes));
        d.put("base", base);
        d.put("diagram", Map.of("nodeName", "公司设立", "children", children));
        return d;
    }

    static Map<String, Object> vl(Object value, String label) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        m.put("label", label);
        return m;
    }

    static String now() { return LocalDateTime.now().withNano(0).toString().replace('T', ' '); }
}
