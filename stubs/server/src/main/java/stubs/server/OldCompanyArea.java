// The older app's companies (com.lorneria.resicoentp.company, the company screens of index): the lists by state,
// create, apply for set-up, delete a draft, details with the approval diagram, the process nodes. The companies
// themselves are the home tab's table (OldHomeArea.Data.companies, one record per company with its status); this
// area keeps each company's set-up in its own Data (by companyId) and serves rsk/dcs/companies and the company
// DELETE for the home tab too (installed before OldHomeArea, so these answers win). Status: 0 not set up, 1 applied
// (待成立), 1000 being set up (a node of NODES), 1100 set up, 4 / 2000 refused at the application / during set-up,
// 5 deregistered. The back office moves a company on through /_stub/old/company/{companyId}/advance.
package stubs.server;

import static stubs.server.OldAuthArea.oldRoute;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OldCompanyArea {
    public static final int DRAFT = 0, APPLIED = 1, SETTING_UP = 1000, ESTABLISHED = 1100, REFUSED = 4, REFUSED_IN_SETUP = 2000, DEREGISTERED = 5;
    /** Flow states of a node and of the company's current step. */
    public static final int WAITING = 1010, PASSED = 1020, NOT_PASSED = 1030, DONE = 1100;
    /** The set-up process, in order: node code -> name (rsk/dcs/common/entpprocess). */
    public static final Map<Integer, String> NODES = new LinkedHashMap<>();

    static {
        NODES.put(10, "提交申请");
        NODES.put(20, "资料审核");
        NODES.put(30, "工商注册");
        NODES.put(40, "银行开户");
        NODES.put(50, "税务登记");
    }

    /** One node passed or refused: its flow state, time and who handled it. */
    public static final class Step { public int state; public String time, userName; }

    /** A company's set-up: its current node and flow state, the refusal, and what the back office filled in. */
    public static final class Setup {
        public int node, state;
        public String rejectDesc, belongsName, servicer, serviceTel;
        public String openingBank, openingAccount, taxpayerIdentityNumber, businessLicenseTime, licenseAddress, scope;
        /** Fees: {rateName, catalogue}. */
        public final List<Map<String, String>> rates = new ArrayList<>();
        public final Map<Integer, Step> steps = new HashMap<>();
    }

    public static final class Data {
        /** By companyId (OldHomeArea.Data.companies); made on applying. */
        public final Map<String, Setup> setups = new HashMap<>();
    }

    /** What the back office fills in of a Setup. */
    static final String[] FILLED = {"belongsName", "servicer", "serviceTel", "openingBank", "openingAccount",
            "taxpayerIdentityNumber", "businessLicenseTime", "licenseAddress", "scope"};

    static Data data(Call c) { return c.store.area(Data.class); }

    static String statusName(int status) {
        switch (status) {
            case DRAFT: return "未成立";
            case APPLIED: return "待成立";
            case SETTING_UP: return "成立中";
            case ESTABLISHED: return "已成立";
            case DEREGISTERED: return "已注销";
            default: return "不通过";
        }
    }

    /** Which statuses a list asks for: tag 0 / 3 / 4 / 5, else source 2 (the in-progress tab) or 1 (home: all but deregistered). */
    static boolean listed(Map<String, String> q, int status) {
        String tag = q.get("tag");
        if (tag != null && !tag.isEmpty()) {
            switch (tag) {
                case "0": return status == DRAFT;
                case "3": return status == ESTABLISHED;
                case "4": return status == REFUSED || status == REFUSED_IN_SETUP || status == 3000;
                case "5": return status == DEREGISTERED;
                default: return false;
            }
        }
        if ("2".equals(q.get("source"))) return status == APPLIED || status == SETTING_UP;
        return status != DEREGISTERED;
    }

    static Step step(int state, String userName) {
        Step s = new Step();
        s.state = state;
        s.time = OldHomeArea.now();
        s.userName = userName;
        return s;
    }

    /** The cooperation the company goes under: the one sent (the user's own), or the user's only one. */
    static String cooperation(Call c, String id) {
        List<OldHomeArea.Cooperation> mine = new ArrayList<>();
        for (OldHomeArea.Cooperation x : OldHomeArea.data(c).cooperations.values())
            if (x.memberIds.contains(c.session.userId)) mine.add(x);
        if (id == null || id.isEmpty()) {
            if (mine.size() != 1) throw new Server.Fail(Server.FAIL, "请选择合作客户");
            return mine.get(0).id;
        }
        for (OldHomeArea.Cooperation x : mine) if (x.id.equals(id)) return id;
        throw new Server.Fail(Server.FAIL, "合作客户不存在");
    }

    static String checkName(Call c, String name, String exceptId) {
        if (name == null || !(name.matches("[\\u4e00-\\u9fa5（）]+") || name.matches("[a-zA-Z]+")))
            throw new Server.Fail(Server.FAIL, "公司名称只能包含纯中文(允许中文括号)或纯字母");
        for (OldHomeArea.Company x : OldHomeArea.companies(c))
            if (x.companyName.equals(name) && !x.companyId.equals(exceptId) && x.status != DEREGISTERED)
                throw new Server.Fail(Server.FAIL, "公司名称已存在");
        return name;
    }

    static Map<String, Object> listItem(OldHomeArea.Company x, Setup s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("companyId", x.companyId);
        m.put("companyName", x.companyName);
        m.put("companyTypeName", x.companyTypeName);
        m.put("cooperationId", x.cooperationId);
        m.put("createTime", x.createTime);
        m.put("legelPerson", x.legelPerson);
        m.put("status", x.status);
        m.put("statusName", statusName(x.status));
        m.put("nodeName", s == null ? null : NODES.get(s.node));
        m.put("taxpayerTypeName", x.taxpayerTypeName);
        return m;
    }

    /** CompanyDetailsInfoBean. */
    static Map<String, Object> details(OldHomeArea.Company x, Setup s) {
        Map<String, Object> m = new LinkedHashMap<>(), base = new LinkedHashMap<>();
        int state = s == null ? WAITING : s.state;
        m.put("entpId", x.companyId);
        m.put("state", state);
        m.put("stateName", state == DONE ? "已成立" : state == PASSED ? "通过" : state == NOT_PASSED ? "不通过" : "待处理");
        m.put("node", s == null ? 0 : s.node);
        m.put("nodeName", state == DONE ? "已成立" : s == null ? statusName(x.status) : NODES.get(s.node));
        m.put("companyName", x.companyName);
        base.put("companyName", x.companyName);
        base.put("companyTypeName", x.companyTypeName);
        base.put("taxpayerTypeName", x.taxpayerTypeName);
        if (s != null) {
            m.put("rejectDesc", s.rejectDesc);
            if (s.rejectDesc != null) m.put("rejectTypeName", x.status == REFUSED ? "申请不通过" : "审核不通过");
            base.put("belongsName", s.belongsName);
            base.put("servicer", s.servicer);
            base.put("serviceTel", s.serviceTel);
            if (s.taxpayerIdentityNumber != null || s.scope != null) {
                Map<String, Object> bl = new LinkedHashMap<>();
                bl.put("taxpayerIdentityNumber", s.taxpayerIdentityNumber);
                bl.put("businessLicenseTime", s.businessLicenseTime);
                bl.put("corporation", x.legelPerson);
                bl.put("licenseAddress", s.licenseAddress);
                bl.put("scope", s.scope);
                m.put("bl", bl);
            }
            if (s.openingBank != null) m.put("bank", Map.of("openingBank", s.openingBank, "openingAccount", String.valueOf(s.openingAccount)));
            if (!s.rates.isEmpty()) m.put("rate", Map.of("rateList", s.rates));
            List<Map<String, Object>> nodes = new ArrayList<>();
            NODES.forEach((code, name) -> {
                Step st = s.steps.get(code);
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("nodeCode", code);
                n.put("nodeName", name);
                if (st != null) {
                    n.put("nodeState", st.state);
                    n.put("nodeStateName", st.state == PASSED ? "已完成" : st.state == NOT_PASSED ? "不通过" : "待处理");
                    n.put("otime", st.time);
                    n.put("userName", st.userName);
                }
                nodes.add(n);
            });
            m.put("diagram", Map.of("nodeCode", 0, "nodeName", "公司成立", "child", nodes));
        }
        m.put("base", base);
        m.put("info", base);
        return m;
    }

    static void install() {
        oldRoute("GET", "/rsk/dcs/common/entpprocess", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            NODES.forEach((code, name) -> out.add(Map.of("value", code, "label", name)));
            return out;
        });

        // The user's companies, newest first: tag / source choose the states (see listed), cooperationId, query (part
        // of the name) and nodeStatus (the current node of one being set up) narrow them; page and limit page them.
        oldRoute("GET", "/rsk/dcs/companies", false, c -> {
            Map<String, String> q = c.query;
            String coop = q.get("cooperationId"), name = q.get("query"), node = q.get("nodeStatus");
            Data d = data(c);
            List<OldHomeArea.Company> list = OldHomeArea.companies(c);
            list.sort(Comparator.comparing((OldHomeArea.Company x) -> x.createTime).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (OldHomeArea.Company x : list) {
                Setup s = d.setups.get(x.companyId);
                if (!listed(q, x.status)) continue;
                if (coop != null && !coop.isEmpty() && !coop.equals(x.cooperationId)) continue;
                if (name != null && !name.isEmpty() && !x.companyName.contains(name)) continue;
                if (node != null && !node.isEmpty() && (s == null || !node.equals(String.valueOf(s.node)))) continue;
                out.add(listItem(x, s));
            }
            return OldHomeArea.page(c, out);
        });

        // {companyName, cooperationId?}: a new company, not set up yet.
        oldRoute("POST", "/rsk/dcs/company", false, c -> {
            OldHomeArea.Company x = new OldHomeArea.Company();
            x.cooperationId = cooperation(c, c.str("cooperationId"));
            x.companyName = checkName(c, c.str("companyName"), null);
            x.companyId = Crypto.random(16);
            x.userId = c.session.userId;
            x.status = DRAFT;
            x.createTime = OldHomeArea.now();
            OldHomeArea.data(c).companies.put(x.companyId, x);
            c.msg = "新建成功";
            return x.companyId;
        });

        // {companyId, companyName, cooperationId}: applies for a draft's set-up (its name may change): 待成立, waiting
        // at the first back-office node.
        oldRoute("PATCH", "/rsk/dcs/company", false, c -> {
            OldHomeArea.Company x = OldHomeArea.company(c, String.valueOf(c.str("companyId")));
            if (x.status != DRAFT) throw new Server.Fail(Server.FAIL, "该公司已申请成立");
            String name = checkName(c, c.str("companyName"), x.companyId);
            if (c.str("cooperationId") != null) x.cooperationId = cooperation(c, c.str("cooperationId"));
            x.companyName = name;
            x.status = APPLIED;
            Setup s = new Setup();
            OldHomeArea.Profile p = OldHomeArea.profile(c);
            s.steps.put(10, step(PASSED, p.userName != null ? p.userName : c.store.users.get(c.session.userId).mobile));
            s.node = 20;
            s.state = WAITING;
            s.steps.put(20, step(WAITING, null));
            data(c).setups.put(x.companyId, s);
            c.msg = "申请成功";
            return true;
        });

        // Only a company not set up yet may be deleted.
        oldRoute("DELETE", "/rsk/dcs/company/{companyId}", false, c -> {
            OldHomeArea.Company x = OldHomeArea.company(c, c.params.get("companyId"));
            if (x.status != DRAFT) throw new Server.Fail(Server.FAIL, "该公司已申请成立，不能删除");
            OldHomeArea.data(c).companies.remove(x.companyId);
            data(c).setups.remove(x.companyId);
            c.msg = "删除成功";
            return true;
        });

        oldRoute("GET", "/rsk/dcs/company/{companyId}", false, c -> {
            OldHomeArea.Company x = OldHomeArea.company(c, c.params.get("companyId"));
            return details(x, data(c).setups.get(x.companyId));
        });

        // Back office: {action: pass | refuse | deregister, msg?, operator?} plus what it fills in (legelPerson,
        // companyTypeName, taxpayerTypeName, belongsName, servicer, serviceTel, openingBank, openingAccount,
        // taxpayerIdentityNumber, businessLicenseTime, licenseAddress, scope, rates [{rateName, catalogue}]).
        // pass: applied -> being set up, then node by node to set up; refuse: applied -> 4, being set up -> 2000;
        // deregister: set up -> 5. Answers the new status.
        oldRoute("POST", "/_stub/old/company/{companyId}/advance", true, c -> {
            OldHomeArea.Company x = OldHomeArea.data(c).companies.get(c.params.get("companyId"));
            Setup s = x == null ? null : data(c).setups.get(x.companyId);
            if (s == null) throw new Server.Fail(Server.FAIL, "公司未申请成立");
            String action = String.valueOf(c.str("action")), who = c.str("operator") != null ? c.str("operator") : "审核专员";
            boolean open = x.status == APPLIED || x.status == SETTING_UP;
            if ("pass".equals(action) && open) {
                s.steps.put(s.node, step(PASSED, who));
                List<Integer> codes = new ArrayList<>(NODES.keySet());
                int next = codes.indexOf(s.node) + 1;
                if (next < codes.size()) {
                    x.status = SETTING_UP;
                    s.node = codes.get(next);
                    s.steps.put(s.node, step(WAITING, null));
                } else {
                    x.status = ESTABLISHED;
                    s.state = DONE;
                }
            } else if ("refuse".equals(action) && open) {
                if (c.str("msg") == null) throw new Server.Fail(Server.FAIL, "请填写不通过原因");
                x.status = x.status == APPLIED ? REFUSED : REFUSED_IN_SETUP;
                s.state = NOT_PASSED;
                s.rejectDesc = c.str("msg");
                s.steps.put(s.node, step(NOT_PASSED, who));
            } else if ("deregister".equals(action) && x.status == ESTABLISHED) {
                x.status = DEREGISTERED;
            } else {
                throw new Server.Fail(Server.FAIL, "当前状态不能" + action);
            }
            if (c.str("legelPerson") != null) x.legelPerson = c.str("legelPerson");
            if (c.str("companyTypeName") != null) x.companyTypeName = c.str("companyTypeName");
            if (c.str("taxpayerTypeName") != null) x.taxpayerTypeName = c.str("taxpayerTypeName");
            for (String f : FILLED) if (c.str(f) != null) Setup.class.getField(f).set(s, c.str(f));
            if (c.json().has("rates")) {
                s.rates.clear();
                c.json().getAsJsonArray("rates").forEach(r -> s.rates.add(Map.of("rateName", r.getAsJsonObject().get("rateName").getAsString(),
                        "catalogue", r.getAsJsonObject().get("catalogue").getAsString())));
            }
            return x.status;
        });
    }
}
