// The newer app's profile (/ustax/app/user/info|edit|sync/name, the industry tree /config/app/industry/tree),
// feedback (/ustax/app/suggest/*, answered by the back office through /_stub/feedback/{id}/answer), and the
// e-seals and protocols (/ustax/app/electron/protocol/*, protocol-seal/app/*). Real-name checks and signing are
// a third party's: /digital-sign/app/identity/person/url and protocol-seal/app/sign/url open a flow whose page
// GET /_stub/esign/{flowId} (the third party's page, opened in the app's web view) completes it and sets the
// per-user flag, the enterprise's seal or the protocol's signature. Protocols come from the back office
// (/_stub/protocol). Enterprises are those ManageArea gives the user's customer (accountId).
package stubs.server;

import static stubs.server.Server.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileArea {
    /** code, name, parent code: a three-level tree (a node with no child is a leaf). */
    static final String[][] INDUSTRIES = {
            {"A", "农、林、牧、渔业", null}, {"A01", "农业", "A"}, {"A011", "谷物种植", "A01"}, {"A012", "蔬菜种植", "A01"},
            {"I", "信息传输、软件和信息技术服务业", null}, {"I65", "软件和信息技术服务业", "I"},
            {"I651", "软件开发", "I65"}, {"I652", "集成电路设计", "I65"},
            {"L", "租赁和商务服务业", null}, {"L72", "商务服务业", "L"}, {"L721", "企业管理服务", "L72"}};
    static final String[] SUGGEST_TYPES = {"", "产品反馈", "消息反馈", "预警反馈", "其他"};
    static final Map<Integer, String> PROTOCOL_STATES = Map.of(1, "待完善", 2, "待标签审批", 3, "待签约", 4, "签约审批中",
            5, "签约完成", 6, "停止结算", 7, "驳回", 8, "已查看", 9, "协议终止");

    public static final class Profile {
        public String name, email, weChat, address, province, provinceName, city, cityName, area, areaName, avatarFileId, industryCode;
    }

    public static final class Feedback {
        public String id, userId, entpId, entpName, content, applyDate;
        public int type, status = 1, markFlag;
        public Integer markGrade;
        public List<String> fileIds = new ArrayList<>();
        public final List<Answer> answers = new ArrayList<>();
    }

    public static final class Answer {
        public String id, content, createdAt;
        public Integer markGrade;
        public List<String> fileIds = new ArrayList<>();
    }

    public static final class Protocol {
        public String id, userId, code, partyA, signFileId, createdAt;
        public int subType, status;
        public List<String> fileIds = new ArrayList<>();
    }

    /** A third party's flow: a person's real-name check (entpId and protocolId null), an enterprise seal or a protocol signature. */
    public static final class Flow { public String userId, entpId, protocolId; public boolean done; }

    public static final class Data {
        public final Map<String, Profile> profiles = new HashMap<>();
        public final List<Feedback> feedbacks = new ArrayList<>();
        public final Map<String, Protocol> protocols = new LinkedHashMap<>();
        public final Set<String> personAuthed = new HashSet<>(), sealedEntps = new HashSet<>();
        public final Map<String, Flow> flows = new HashMap<>();
    }

    static void install() {
        ManageArea.DICTS.put("SuggestTypeEnum", List.of(vl(1, SUGGEST_TYPES[1]), vl(2, SUGGEST_TYPES[2]), vl(3, SUGGEST_TYPES[3]), vl(4, SUGGEST_TYPES[4])));

        route("POST", "/ustax/1/cipher-syc/app/user/info", false, c -> userBean(c, c.session.userId));

        // {id, <fields>} or a whole UserInfoBean: applies the fields present; the name is locked once the person is verified.
        route("POST", "/ustax/1/cipher-syc/app/user/edit", false, c -> {
            if (c.str("id") != null && !c.str("id").equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "无权修改该用户");
            Data d = c.store.area(Data.class);
            Profile p = profile(c.store, c.session.userId);
            JsonObject j = c.json();
            if (j.has("name") && !j.get("name").isJsonNull()) {
                String name = c.str("name").trim();
                if (d.personAuthed.contains(c.session.userId) && !name.equals(p.name)) throw new Server.Fail(Server.FAIL, "已实名认证，姓名不可修改");
                if (name.isEmpty()) throw new Server.Fail(Server.FAIL, "请输入真实姓名");
                p.name = name;
            }
            if (c.str("email") != null && !c.str("email").isEmpty() && !c.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw new Server.Fail(Server.FAIL, "邮箱格式不正确");
            for (String f : new String[]{"email", "weChat", "address", "province", "provinceName", "city", "cityName", "area", "areaName"})
                if (j.has(f) && !j.get(f).isJsonNull()) Profile.class.getField(f).set(p, c.str(f));
            String avatar = c.str("avatarFileId");
            if (avatar == null && j.has("avatarFileVO") && j.get("avatarFileVO").isJsonObject()) avatar = j.getAsJsonObject("avatarFileVO").get("id").getAsString();
            if (avatar != null) {
                Store.StoredFile f = c.store.files.get(avatar);
                if (f == null || !c.session.userId.equals(f.ownerId)) throw new Server.Fail(Server.FAIL, "头像文件不存在");
                p.avatarFileId = avatar;
            }
            String industry = null;
            if (j.has("industryCodes") && j.get("industryCodes").isJsonArray())
                for (JsonElement e : j.getAsJsonArray("industryCodes")) industry = e.getAsString();
            else if (j.has("industryVO") && j.get("industryVO").isJsonObject()) industry = j.getAsJsonObject("industryVO").get("code").getAsString();
            if (industry != null) {
                if (industry(industry) == null || !children(industry).isEmpty()) throw new Server.Fail(Server.FAIL, "请选择末级行业");
                p.industryCode = industry;
            }
            c.msg = "修改成功";
            return null;
        });

        // {userId, id, name}: the name the verified identity carries.
        route("POST", "/ustax/1/cipher-syc/app/user/sync/name", false, c -> {
            if (!c.store.area(Data.class).personAuthed.contains(c.session.userId)) throw new Server.Fail(Server.FAIL, "请先完成实名认证");
            if (c.str("name") == null || c.str("name").trim().isEmpty()) throw new Server.Fail(Server.FAIL, "请输入真实姓名");
            profile(c.store, c.session.userId).name = c.str("name").trim();
            return null;
        });

        // {} -> the tree; {keywords} -> the matching leaves, flat.
        route("POST", "/config/1/cipher-syc/app/industry/tree", true, c -> {
            String kw = c.str("keywords") == null ? "" : c.str("keywords").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] n : INDUSTRIES) {
                if (kw.isEmpty() && n[2] == null) out.add(node(n, true));
                else if (!kw.isEmpty() && children(n[0]).isEmpty() && n[1].contains(kw)) out.add(node(n, false));
            }
            return out;
        });

        // {current, size}: the caller's feedback, newest first.
        route("POST", "/ustax/1/cipher-syc/app/suggest/list", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Feedback f : c.store.area(Data.class).feedbacks) if (f.userId.equals(c.session.userId)) out.add(feedbackBean(c, f));
            return c.page(out);
        });

        // {entpId?, suggestTypeEnum (number or {value}), suggestContent, fileIds?}: waits for a reply (status 1).
        route("POST", "/ustax/1/cipher-syc/app/suggest/submit", false, c -> {
            Feedback f = new Feedback();
            f.type = ManageArea.vlInt(c.json().get("suggestTypeEnum"), 0);
            if (f.type < 1 || f.type >= SUGGEST_TYPES.length) throw new Server.Fail(Server.FAIL, "请选择反馈类型");
            f.content = c.str("suggestContent") == null ? "" : c.str("suggestContent").trim();
            if (f.content.isEmpty()) throw new Server.Fail(Server.FAIL, "请输入反馈内容");
            f.fileIds = ownFiles(c, c.json().get("fileIds"));
            if (c.str("entpId") != null) {
                ManageArea.Entp e = ManageArea.entpById(c.store, c.str("entpId"));
                if (e == null) throw new Server.Fail(Server.FAIL, "企业不存在");
                f.entpId = e.entpId;
                f.entpName = e.entpName;
            }
            f.id = Crypto.random(16);
            f.userId = c.session.userId;
            f.applyDate = ManageArea.now();
            c.store.area(Data.class).feedbacks.add(0, f);
            c.msg = "提交成功，感谢您的反馈";
            return null;
        });

        route("POST", "/ustax/1/cipher-syc/app/suggest/details", false, c -> feedbackBean(c, feedback(c, c.str("id"))));

        // {answerId (or the feedback's id), markGrade: 1 满意 | 2 不满意}: once, after a reply.
        route("POST", "/ustax/1/cipher-syc/app/suggest/reply/mark", false, c -> {
            String id = String.valueOf(c.str("answerId"));
            int grade = ManageArea.vlInt(c.json().get("markGrade"), 0);
            if (grade != 1 && grade != 2) throw new Server.Fail(Server.FAIL, "请选择评价");
            for (Feedback f : c.store.area(Data.class).feedbacks) {
                if (!f.userId.equals(c.session.userId)) continue;
                Answer a = f.id.equals(id) && !f.answers.isEmpty() ? f.answers.get(f.answers.size() - 1) : null;
                for (Answer x : f.answers) if (x.id.equals(id)) a = x;
                if (a == null) continue;
                if (f.markFlag != 1) throw new Server.Fail(Server.FAIL, "该反馈已评价");
                a.markGrade = grade;
                f.markGrade = grade;
                f.markFlag = 0;
                c.msg = "评价成功";
                return null;
            }
            throw new Server.Fail(Server.FAIL, "回复不存在");
        });

        // Admin {content, fileIds?}: the back office answers; the user may then rate it.
        route("POST", "/_stub/feedback/{id}/answer", true, c -> {
            Feedback f = null;
            for (Feedback x : c.store.area(Data.class).feedbacks) if (x.id.equals(c.params.get("id"))) f = x;
            if (f == null || c.str("content") == null) throw new Server.Fail(Server.FAIL, "no feedback or content");
            Answer a = new Answer();
            a.id = Crypto.random(16);
            a.content = c.str("content");
            a.createdAt = ManageArea.now();
            a.fileIds = new ArrayList<>(MineArea.strings(c.json().get("fileIds")));
            f.answers.add(a);
            f.status = 2;
            f.markFlag = 1;
            return a.id;
        });

        route("POST", "/digital-sign/1/cipher-syc/app/identity/result/person/account", false,
                c -> c.store.area(Data.class).personAuthed.contains(c.session.userId));

        // {accountId, entpId?}: a real-name flow for the person, or (once the person is verified) an enterprise's seal.
        route("POST", "/digital-sign/1/cipher-syc/app/identity/person/url", false, c -> {
            Data d = c.store.area(Data.class);
            Flow f = new Flow();
            f.userId = c.session.userId;
            if (c.str("entpId") != null) {
                if (!d.personAuthed.contains(f.userId)) throw new Server.Fail(Server.FAIL, "请先完成个人实名认证");
                if (!entpIds(c).contains(c.str("entpId"))) throw new Server.Fail(Server.FAIL, "企业不存在");
                f.entpId = c.str("entpId");
            }
            return flow(c, f);
        });

        // {protocolId}: a signing flow for a protocol waiting to be signed (3) by a verified person.
        route("POST", "/protocol-seal/1/cipher-syc/app/sign/url", false, c -> {
            Protocol p = protocol(c);
            if (p.status != 3) throw new Server.Fail(Server.FAIL, "协议当前状态不可签署");
            if (!c.store.area(Data.class).personAuthed.contains(c.session.userId)) throw new Server.Fail(Server.FAIL, "请先完成个人实名认证");
            Flow f = new Flow();
            f.userId = c.session.userId;
            f.protocolId = p.id;
            return flow(c, f);
        });

        // The third party's page: completing it verifies the person, seals the enterprise or signs the protocol.
        route("GET", "/_stub/esign/{flowId}", true, c -> {
            Data d = c.store.area(Data.class);
            Flow f = d.flows.get(c.params.get("flowId"));
            if (f == null || f.done) return new Server.Reply(404, "text/html; charset=UTF-8", "<p>链接已失效</p>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Merely opening this page completes the flow. Nothing here checks an identity,
            // applies a seal or signs a file. The third party's real page completes a flow only
            // after the person has actually verified or signed there.
            f.done = true;
            if (f.protocolId != null) {
                Protocol p = d.protocols.get(f.protocolId);
                p.status = 5;
                // The signed file is the protocol's first issued file, unchanged and possibly
                // null. A real electronic signature instead yields a document that carries the
                // signature.
                p.signFileId = p.fileIds.isEmpty() ? null : p.fileIds.get(0);
            } else if (f.entpId != null) {
                d.sealedEntps.add(f.entpId);
            } else {
                d.personAuthed.add(f.userId);
            }
            return new Server.Reply(200, "text/html; charset=UTF-8", "<p>认证完成，请返回应用</p>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // {customerId}: the customer's enterprises with their seals.
        route("POST", "/ustax/1/cipher-syc/app/electron/protocol/entp/authentication/info", false, c -> {
            ManageArea.Customer cu = customer(c);
            Data d = c.store.area(Data.class);
            List<Map<String, Object>> entps = new ArrayList<>();
            for (ManageArea.Entp e : ManageArea.entps(c.store, cu.id)) {
                Map<String, Object> org = new LinkedHashMap<>();
                org.put("certType", "CRED_ORG_USCC");
                org.put("name", e.entpName);
                org.put("certNo", e.taxNumber);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("entpId", e.entpId);
                b.put("entpName", e.entpName);
                b.put("authenticationFlag", d.sealedEntps.contains(e.entpId));
                b.put("organizationDTO", org);
                entps.add(b);
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("customerId", cu.id);
            b.put("customerType", vl(1, "企业客户"));
            b.put("customerName", cu.name);
            b.put("authenticationFlag", d.personAuthed.contains(c.session.userId));
            b.put("entpAuthenticationInfoList", entps);
            return b;
        });

        // {customerId}: the caller's protocols, newest first.
        route("POST", "/ustax/1/cipher-syc/app/electron/protocol/list", false, c -> {
            customer(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Protocol p : c.store.area(Data.class).protocols.values()) if (p.userId.equals(c.session.userId)) out.add(0, protocolBean(p));
            return out;
        });

        // {protocolId}: the user confirms having read a signed protocol (5 -> 8 已查看).
        route("POST", "/protocol-seal/1/cipher-syc/app/protocol/update/status", false, c -> {
            Protocol p = protocol(c);
            if (p.status != 5) throw new Server.Fail(Server.FAIL, "协议当前状态不可确认");
            p.status = 8;
            return null;
        });

        // Admin {mobile, partyA, subType, status?, fileIds?}: the back office issues a protocol; data = its id.
        route("POST", "/_stub/protocol", true, c -> {
            Store.User u = c.store.userByMobile(String.valueOf(c.str("mobile")));
            if (u == null) throw new Server.Fail(Server.FAIL, "no user " + c.str("mobile"));
            Protocol p = new Protocol();
            p.id = Crypto.random(16);
            p.userId = u.id;
            p.code = "XY" + p.id.substring(0, 8).toUpperCase();
            p.partyA = c.str("partyA");
            p.subType = c.num("subType", 1);
            p.status = c.num("status", 3);
            p.fileIds = new ArrayList<>(MineArea.strings(c.json().get("fileIds")));
            p.signFileId = p.status == 5 && !p.fileIds.isEmpty() ? p.fileIds.get(0) : null;
            p.createdAt = ManageArea.now();
            c.store.area(Data.class).protocols.put(p.id, p);
            return p.id;
        });
    }

    static Profile profile(Store s, String userId) {
        return s.area(Data.class).profiles.computeIfAbsent(userId, k -> new Profile());
    }

    /** The name the user gave (else the back office's), for other areas. */
    public static String name(Store s, String userId) {
        Profile p = s.area(Data.class).profiles.get(userId);
        MineArea.Profile m = s.area(MineArea.Data.class).profiles.get(userId);
        return p != null && p.name != null ? p.name : m == null ? null : m.name;
    }

    static Map<String, Object> userBean(Call c, String userId) {
        Store.User u = c.store.users.get(userId);
        Profile p = profile(c.store, userId);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", u.id);
        b.put("userId", u.id);
        b.put("accountId", ManageArea.customers(c.store, u.id).get(0).id);
        b.put("loginName", u.mobile);
        b.put("mobile", u.mobile);
        b.put("name", name(c.store, userId));
        for (String f : new String[]{"email", "weChat", "address", "province", "provinceName", "city", "cityName", "area", "areaName"}) {
            try {
                b.put(f, Profile.class.getField(f).get(p));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Store.StoredFile avatar = p.avatarFileId == null ? null : c.store.files.get(p.avatarFileId);
        if (avatar != null) b.put("avatarFileVO", FileArea.fileBean(c, avatar));
        if (p.industryCode != null) {
            String[] n = industry(p.industryCode);
            List<String> codes = path(n[0]), names = new ArrayList<>();
            for (String code : codes) names.add(industry(code)[1]);
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("id", n[0]);
            i.put("code", n[0]);
            i.put("name", n[1]);
            i.put("parentCode", n[2]);
            i.put("level", codes.size());
            i.put("pathCode", String.join("/", codes));
            i.put("pathName", String.join("/", names));
            i.put("pathCodeList", codes);
            i.put("codeList", codes);
            i.put("pathNameList", names);
            b.put("industryVO", i);
        }
        return b;
    }

    static String[] industry(String code) {
        for (String[] n : INDUSTRIES) if (n[0].equals(code)) return n;
        return null;
    }

    static List<String[]> children(String code) {
        List<String[]> out = new ArrayList<>();
        for (String[] n : INDUSTRIES) if (code.equals(n[2])) out.add(n);
        return out;
    }

    /** The codes from the root down to code. */
    static List<String> path(String code) {
        List<String> out = new ArrayList<>();
        for (String[] n = industry(code); n != null; n = n[2] == null ? null : industry(n[2])) out.add(0, n[0]);
        return out;
    }

    static Map<String, Object> node(String[] n, boolean tree) {
        List<String[]> kids = children(n[0]);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("code", n[0]);
        b.put("name", n[1]);
        b.put("parentCode", n[2]);
        b.put("isLeaf", kids.isEmpty());
        b.put("level", path(n[0]).size());
        b.put("pathCode", String.join("/", path(n[0])));
        b.put("codeList", path(n[0]));
        if (tree && !kids.isEmpty()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] k : kids) list.add(node(k, true));
            b.put("children", list);
        }
        return b;
    }

    private static List<String> ownFiles(Call c, JsonElement ids) {
        List<String> out = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) {
            Store.StoredFile f = c.store.files.get(e.getAsString());
            if (f == null || !c.session.userId.equals(f.ownerId)) throw new Server.Fail(Server.FAIL, "图片不存在，请重新上传");
            out.add(f.id);
        }
        return out;
    }

    private static Feedback feedback(Call c, String id) {
        for (Feedback f : c.store.area(Data.class).feedbacks) if (f.id.equals(id) && f.userId.equals(c.session.userId)) return f;
        throw new Server.Fail(Server.FAIL, "反馈不存在");
    }

    private static Map<String, Object> feedbackBean(Call c, Feedback f) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", f.id);
        b.put("entpId", f.entpId);
        b.put("entpName", f.entpName);
        b.put("suggestTypeEnum", vl(f.type, SUGGEST_TYPES[f.type]));
        b.put("suggestContent", f.content);
        b.put("fileIds", f.fileIds);
        List<Map<String, Object>> files = new ArrayList<>();
        for (String id : f.fileIds) if (c.store.files.containsKey(id)) files.add(FileArea.fileBean(c, c.store.files.get(id)));
        b.put("files", files);
        b.put("suggestStatusEnum", vl(f.status, f.status == 2 ? "已回复" : "待回复"));
        if (f.markGrade != null) b.put("markGrade", vl(f.markGrade, grade(f.markGrade)));
        b.put("markFlag", vl(f.markFlag, f.markFlag == 1 ? "待评价" : "不可评价"));
        b.put("applyDate", f.applyDate);
        List<Map<String, Object>> answers = new ArrayList<>();
        for (int i = 0; i < f.answers.size(); i++) {
            Answer a = f.answers.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("answerContent", a.content);
            m.put("answererName", "客服");
            m.put("floorNo", i + 1);
            m.put("createdAt", a.createdAt);
            m.put("updatedAt", a.createdAt);
            if (a.markGrade != null) m.put("markGrade", vl(a.markGrade, grade(a.markGrade)));
            m.put("fileIds", a.fileIds);
            answers.add(m);
        }
        b.put("answerResInfoList", answers);
        return b;
    }

    private static String grade(int g) { return g == 1 ? "满意" : "不满意"; }

    private static ManageArea.Customer customer(Call c) {
        for (ManageArea.Customer cu : ManageArea.customers(c.store, c.session.userId))
            if (cu.id.equals(c.str("customerId"))) return cu;
        throw new Server.Fail(Server.FAIL, "客户不存在");
    }

    private static Set<String> entpIds(Call c) {
        Set<String> out = new HashSet<>();
        for (ManageArea.Customer cu : ManageArea.customers(c.store, c.session.userId))
            for (ManageArea.Entp e : ManageArea.entps(c.store, cu.id)) out.add(e.entpId);
        return out;
    }

    private static Protocol protocol(Call c) {
        Protocol p = c.store.area(Data.class).protocols.get(String.valueOf(c.str("protocolId")));
        if (p == null || !p.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "协议不存在");
        return p;
    }

    private static Map<String, Object> flow(Call c, Flow f) {
        String id = Crypto.random(16);
        c.store.area(Data.class).flows.put(id, f);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("url", c.baseUrl() + "/_stub/esign/" + id);
        b.put("shortLink", c.baseUrl() + "/_stub/esign/" + id);
        b.put("flowId", id);
        return b;
    }

    private static Map<String, Object> protocolBean(Protocol p) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("protocolId", p.id);
        b.put("code", p.code);
        b.put("type", vl(1, "合作协议"));
        b.put("subType", vl(p.subType, p.subType == 13 ? "补充协议" : "服务协议"));
        b.put("protocolStatus", vl(p.status, PROTOCOL_STATES.getOrDefault(p.status, "")));
        b.put("signWay", 1);
        b.put("signContractId", p.status >= 5 ? p.id : null);
        b.put("signFileId", p.signFileId);
        b.put("protocolFileIds", p.fileIds);
        b.put("createdAt", p.createdAt);
        b.put("partyA", p.partyA);
        return b;
    }

    static Map<String, Object> vl(Object value, String label) { return ManageArea.vl(value, label); }
}
