// Invoices of the newer app: the apply configuration of an enterprise (/ustax/app/user/entp), the last-used
// delivery values, applications (/invoice/process ...) with their workflow (TicketNodeEnum 5001-5010, node states
// TicketNodeStatusEnum), the void/red-flush applications (/invoice/cancel ...), the supporting materials
// (/evidence/page) and the goods/tax catalogue (/government-affair). An application holds part of its contract's
// balance (ManageArea.Contract.invoicedAmt) and of its payment vouchers until it is refused, deleted or voided.
// Back office: /_stub/ticket/evidence (adds a material), /_stub/ticket/invoice/list (a list invoice as the computer
// client applies for it; the app applies for none), /_stub/ticket/invoice/{id}/advance {action: issue|reject|refuse},
// /_stub/ticket/cancel/{id}/advance {action: complete|reject|refuse}.
package stubs.server;

import static stubs.server.ManageArea.nz;
import static stubs.server.ManageArea.strings;
import static stubs.server.ManageArea.vl;
import static stubs.server.ManageArea.vlInt;
import static stubs.server.Server.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TicketArea {
    static final Map<Integer, String> STATES = Map.of(1, "待审核", 2, "已通过", 3, "不通过", 4, "被驳回", 5, "已撤销", 6, "重新发起", 98, "发起");
    static final Map<Integer, String> INVOICE_TYPES = Map.of(1, "普票", 2, "专票");
    static final Map<Integer, String> INVOICED = Map.of(1, "未开票", 2, "开票成功", 3, "开票失败", 4, "分开票成功");
    static final String[] REASONS = {"自身原因", "购方原因", "开票信息有误", "商品信息有误", "金额有误", "税率有误", "重复开票", "发票遗失", "退货", "其他原因"};

    /** One step of a workflow: a TicketNodeEnum code in a TicketNodeStatusEnum state. */
    public static final class Step {
        public int node, status;
        public String start, end, auditMsg;
    }

    public static class Flow {
        public String id, userId, auditMsg, applyDate;
        public boolean deleted;
        public final List<Step> steps = new ArrayList<>();
        public int node() { return steps.get(steps.size() - 1).node; }
        public int status() { return steps.get(steps.size() - 1).status; }

        /** Ends the open step in the given state (1 待审核 is the only open one). */
        void close(int status) {
            for (Step s : steps) if (s.status == 1) { s.status = status; s.end = ManageArea.now(); if (status == 3 || status == 4) s.auditMsg = auditMsg; }
        }

        void add(int node, int status) {
            Step s = new Step();
            s.node = node;
            s.status = status;
            s.start = ManageArea.now();
            if (status != 1) s.end = s.start;
            steps.add(s);
        }
    }

    public static final class Invoice extends Flow {
        public String entpId, customerId, contractId, email, tel, payee, reviewer, drawer, specialNeeds, expressCompany, expressNumber, sendFileId, checklistFileId, checklistRemark;
        /** invoiceSetType 1 常规开票, 2 清单开票 (its pages' lines are the list's items, or the list is a file). */
        public int invoiceType, invoiceSetType = 1, invoiceAddressFlag, invoicedStatus = 1, ticketVersion;
        public JsonObject receiveAddress;
        /** The pages (TicketInfosBean) with ids, flags as {value,label}. */
        public JsonArray contents = new JsonArray();
        public List<String> evidenceIds = new ArrayList<>(), attachFileIds = new ArrayList<>();
        public BigDecimal total = BigDecimal.ZERO, canceledAmt = BigDecimal.ZERO;
        /** The payment vouchers' parts it holds, by voucher id. */
        public final Map<String, BigDecimal> occupied = new LinkedHashMap<>();
    }

    public static final class Cancel extends Flow {
        public String invoiceId, reason, email, phone;
        public int cancelType, reasonType, cancelCount;
        public BigDecimal cancelAmt, flushAmt;
        public List<String> numbers = new ArrayList<>(), contentIds = new ArrayList<>();
        public JsonArray checkList = new JsonArray();
    }

    public static final class Evidence { public String id, customerId, contractId, name, updateAt; public List<String> fileIds = new ArrayList<>(); }

    /** A node of the goods and services tax catalogue; leaves are what a line may be invoiced as. */
    public static final class Catalog {
        public String code, name, parentCode, serviceName;
        public int level;
        Catalog(String code, String name, String parentCode, int level, String serviceName) {
            this.code = code; this.name = name; this.parentCode = parentCode; this.level = level; this.serviceName = serviceName;
        }
    }

    public static final class Data {
        public final Map<String, Invoice> invoices = new LinkedHashMap<>();
        public final Map<String, Cancel> cancels = new LinkedHashMap<>();
        public final Map<String, Evidence> evidences = new LinkedHashMap<>();
        /**
         * This stub serves a fixed catalogue of ten nodes, three levels deep; the national goods
         * and services tax classification code table it follows holds thousands of entries.
         */
        public final List<Catalog> catalogs = new ArrayList<>(List.of(
                new Catalog("1000000000000000000", "货物", null, 1, null),
                new Catalog("1010000000000000000", "农、林、牧、渔业类产品", "1000000000000000000", 2, null),
                new Catalog("1010101000000000000", "谷物", "1010000000000000000", 3, "农产品销售"),
                new Catalog("1080000000000000000", "冶金、化工产品", "1000000000000000000", 2, null),
                new Catalog("1080201000000000000", "钢材", "1080000000000000000", 3, "钢材销售"),
                new Catalog("3000000000000000000", "服务", null, 1, null),
                new Catalog("3040000000000000000", "现代服务", "3000000000000000000", 2, null),
                new Catalog("3040201000000000000", "信息技术服务", "3040000000000000000", 3, "软件开发服务"),
                new Catalog("3040802000000000000", "咨询服务", "3040000000000000000", 3, "企业管理咨询服务"),
                new Catalog("3040407000000000000", "设计服务", "3040000000000000000", 3, "工程设计服务")));
    }

    static Data data(Call c) { return c.store.area(Data.class); }

    static void install() {
        ManageArea.DICTS.put("InvoiceTypeEnum", List.of(vl(1, "普票"), vl(2, "专票")));
        ManageArea.DICTS.put("InvoiceSetTypeEnum", List.of(vl(1, "常规开票"), vl(2, "清单开票")));
        ManageArea.DICTS.put("TaxRateEnum", List.of(vl(0, "0%"), vl(1, "1%"), vl(3, "3%"), vl(6, "6%"), vl(9, "9%"), vl(13, "13%")));
        ManageArea.DICTS.put("InvoicePreferentialFlagEnum", List.of(vl(0, "无"), vl(1, "免税")));
        List<Map<String, Object>> reasons = new ArrayList<>();
        for (int i = 0; i < REASONS.length; i++) reasons.add(vl(i + 1, REASONS[i]));
        ManageArea.DICTS.put("InvoiceCancelReasonTypeEnum", reasons);

        // {entpId}: what this enterprise may apply for, its quota warnings, and whether it is in its service period.
        route("POST", "/ustax/1/cipher-syc/app/user/entp", false, c -> {
            ManageArea.Entp e = ManageArea.entp(c, c.str("entpId"));
            CompanyArea.Company co = company(c.store, e.entpId);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("entpId", e.entpId);
            b.put("entpName", e.entpName);
            b.put("invoiceSetTypes", ManageArea.DICTS.get("InvoiceSetTypeEnum"));
            b.put("invoiceTypes", ManageArea.DICTS.get("InvoiceTypeEnum"));
            b.put("invoiceWarningInfos", warnings(c.store, e.entpId, co));
            b.put("taxpayerType", e.taxpayerType);
            int version = ticketVersion(co);
            b.put("ticketVersion", vl(version, version == 1 ? "电子票" : "纸质票"));
            b.put("servicePeriodFlag", co != null && co.state == 3);
            JsonObject licence = co != null && co.details.has("licence") ? co.details.getAsJsonObject("licence") : null;
            b.put("licenceFile", licence != null && licence.has("fileId") ? HomeArea.file(c, licence.get("fileId").getAsString()) : null);
            return b;
        });

        // {entpId}: the delivery values of the caller's last application of this enterprise (none before the first).
        route("POST", "/ustax/1/cipher-syc/app/invoice/process/cache/address/info", false, c -> {
            ManageArea.Entp e = ManageArea.entp(c, c.str("entpId"));
            Invoice last = null;
            for (Invoice i : data(c).invoices.values()) if (i.entpId.equals(e.entpId) && i.userId.equals(c.session.userId)) last = i;
            if (last == null) return null;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("entpId", last.entpId);
            b.put("receiveAddress", last.receiveAddress);
            b.put("email", last.email);
            b.put("tel", last.tel);
            b.put("payee", last.payee);
            b.put("reviewer", last.reviewer);
            b.put("drawer", last.drawer);
            b.put("invoiceAddressFlag", last.invoiceAddressFlag);
            return b;
        });

        // {current,size,customerId?,keywords?}(+contractId, invoiceId): the customer's materials, those of other contracts left out.
        route("POST", "/ustax/1/cipher-syc/app/evidence/page", false, c -> {
            String customerId = ManageArea.mine(c, c.str("customerId")), contractId = c.str("contractId"), kw = nz(c.str("keywords"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Evidence ev : data(c).evidences.values()) {
                if (!ev.customerId.equals(customerId) || !ev.name.contains(kw)) continue;
                if (ev.contractId != null && contractId != null && !ev.contractId.equals(contractId)) continue;
                out.add(0, evidenceBean(c, ev));
            }
            return c.page(out);
        });

        // ---- goods and tax catalogue ----
        route("POST", "/government-affair/1/cipher-syc/app/enterprise/catalogs", false, c -> {
            String parent = c.str("parentCode");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Catalog k : data(c).catalogs) if (parent == null || parent.isEmpty() ? k.parentCode == null : parent.equals(k.parentCode)) out.add(catalogBean(c, k));
            return out;
        });

        route("POST", "/government-affair/1/cipher-syc/app/enterprise/catalog/query", false, c -> {
            String kw = nz(c.str("keywords")).trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Catalog k : data(c).catalogs) if (!kw.isEmpty() && (k.name.contains(kw) || nz(k.serviceName).contains(kw))) out.add(catalogBean(c, k));
            return out;
        });

        // {keywords, enterpriseId}: the services (leaves) the enterprise may invoice whose name holds the keywords, as
        // {value: code, label: service}; without an enterprise (the older category input) the matching category names.
        route("POST", "/government-affair/1/cipher-syc/app/catalog/catalog/service", false, c -> {
            if (c.str("enterpriseId") == null) {
                List<String> names = new ArrayList<>();
                for (Catalog k : data(c).catalogs) if (k.name.contains(nz(c.str("keywords")).trim())) names.add(k.name);
                return names;
            }
            ManageArea.Entp e = ManageArea.entp(c, c.str("enterpriseId"));
            Set<String> allowed = allowedCatalogs(company(c.store, e.entpId));
            String kw = nz(c.str("keywords")).trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Catalog k : data(c).catalogs)
                if (k.serviceName != null && (allowed.isEmpty() || allowed.contains(k.code)) && (k.serviceName.contains(kw) || k.name.contains(kw)))
                    out.add(vl(k.code, k.serviceName));
            return out;
        });

        // ---- invoice applications ----
        route("POST", "/ustax/1/cipher-syc/app/invoice/process", false, c -> apply(c, new Invoice()));

        route("POST", "/ustax/1/cipher-syc/app/invoice/page", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Invoice i : data(c).invoices.values()) if (listed(c, i, i)) out.add(0, listBean(c, i, null));
            return c.page(out);
        });

        route("POST", "/ustax/1/cipher-syc/app/invoice/detail", false, c -> detail(c, invoice(c, c.str("id"))));

        route("POST", "/ustax/1/cipher-syc/app/invoice/process/withdraw", false, c -> {
            Invoice i = invoice(c, c.str("id"));
            if (i.node() != 5002 || i.status() != 1) throw new Server.Fail(Server.FAIL, "当前状态不能撤回");
            i.close(5);
            i.add(5008, 5);
            c.msg = "撤回成功";
            return null;
        });

        route("POST", "/ustax/1/cipher-syc/app/invoice/process/renew", false, c -> {
            Invoice i = invoice(c, c.str("invoiceId"));
            if (i.status() != 4 && i.status() != 5) throw new Server.Fail(Server.FAIL, "当前状态不能重新提交");
            fill(c, i, i.entpId);
            i.add(5001, 6);
            i.add(5002, 1);
            c.msg = "提交成功";
            return null;
        });

        route("POST", "/ustax/1/cipher-syc/app/invoice/process/delete", false, c -> {
            Invoice i = invoice(c, c.str("id"));
            if (i.status() < 3 || i.status() > 5) throw new Server.Fail(Server.FAIL, "当前状态不能删除");
            if (i.status() != 3) release(c.store, i);
            i.deleted = true;
            c.msg = "删除成功";
            return null;
        });

        // {contractId, invoiceId}: what the contract may still be invoiced, this application's share not counted.
        route("POST", "/ustax/1/cipher-syc/app/invoice/balance/money", false, c -> {
            ManageArea.Contract k = ManageArea.contract(c, c.str("contractId"));
            Invoice i = c.str("invoiceId") == null ? null : data(c).invoices.get(c.str("invoiceId"));
            BigDecimal held = i != null && holds(i) && k.id.equals(i.contractId) ? i.total : BigDecimal.ZERO;
            return ManageArea.balance(c.store, k).add(held);
        });

        // ---- void / red-flush ----
        route("POST", "/ustax/1/cipher-syc/app/invoice/cancel/process", false, c -> {
            Cancel k = new Cancel();
            k.id = Crypto.random(24);
            k.userId = c.session.userId;
            k.applyDate = ManageArea.now();
            fillCancel(c, k, invoice(c, c.str("invoiceId")));
            k.add(5011, 98);
            k.add(5012, 1);
            data(c).cancels.put(k.id, k);
            c.msg = "申请作废成功";
            return k.id;
        });

        route("POST", "/ustax/1/cipher-syc/app/invoice/cancel/page", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Cancel k : data(c).cancels.values()) {
                Invoice i = data(c).invoices.get(k.invoiceId);
                if (listed(c, k, i)) out.add(0, listBean(c, i, k));
            }
            return c.page(out);
        });

        route("POST", "/ustax/1/cipher-syc/app/invoice/cancel/item", false, c -> cancelDetail(c, cancel(c, c.str("id"))));

        route("POST", "/ustax/1/cipher-syc/app/invoice/cancel/recall", false, c -> {
            Cancel k = cancel(c, c.str("id"));
            if (k.node() != 5012 || k.status() != 1) throw new Server.Fail(Server.FAIL, "当前状态不能撤回");
            k.close(5);
            k.add(5015, 5);
            c.msg = "撤回成功";
            return null;
        });

        route("POST", "/ustax/1/cipher-syc/app/invoice/cancel/reprocess", false, c -> {
            Cancel k = cancel(c, c.str("invoiceCancelId"));
            if (k.status() != 4 && k.status() != 5) throw new Server.Fail(Server.FAIL, "当前状态不能重新提交");
            fillCancel(c, k, data(c).invoices.get(k.invoiceId));
            k.add(5011, 6);
            k.add(5012, 1);
            c.msg = "提交成功";
            return null;
        });

        route("POST", "/ustax/1/cipher-syc/app/invoice/cancel/delete", false, c -> {
            Cancel k = cancel(c, c.str("id"));
            if (k.status() < 3 || k.status() > 5) throw new Server.Fail(Server.FAIL, "当前状态不能删除");
            k.deleted = true;
            c.msg = "删除成功";
            return null;
        });

        // {invoiceCancelId}: the pages of that cancel's invoice that it may cover.
        route("POST", "/ustax/1/cipher-syc/app/invoice/cancel/list/able-content", false, c -> {
            Cancel k = cancel(c, c.str("invoiceCancelId"));
            return cancellable(c.store, data(c).invoices.get(k.invoiceId), k);
        });

        // {invoiceId, invoiceCancelId?}: what may still be voided or red-flushed, the given cancel's share not counted.
        route("POST", "/ustax/1/cipher-syc/app/invoice/cancel/balance/money", false, c -> {
            Invoice i = invoice(c, c.str("invoiceId"));
            return cancelBalance(c.store, i, c.str("invoiceCancelId"));
        });

        // ---- back office ----
        // {customerId, contractId?, name, fileIds}: a supporting material; data = its id.
        route("POST", "/_stub/ticket/evidence", true, c -> {
            Evidence ev = new Evidence();
            ev.id = Crypto.random(16);
            ev.customerId = c.str("customerId");
            ev.contractId = c.str("contractId");
            ev.name = c.str("name");
            ev.fileIds = strings(c.json().get("fileIds"));
            ev.updateAt = ManageArea.now();
            if (!c.store.area(ManageArea.Data.class).customers.containsKey(nz(ev.customerId)) || nz(ev.name).isEmpty())
                throw new Server.Fail(Server.FAIL, "客户或名称有误");
            data(c).evidences.put(ev.id, ev);
            return ev.id;
        });

        // {entpId, the rest as an application's body, checklistFileId?, checklistRemark?}: a list invoice the company's
        // owner applies for on the computer client, in audit like the app's; data = its id.
        route("POST", "/_stub/ticket/invoice/list", true, c -> {
            CompanyArea.Company co = company(c.store, nz(c.str("entpId")));
            if (co == null) throw new Server.Fail(Server.FAIL, "企业不存在");
            c.session = new Store.Session();
            c.session.userId = co.userId;
            Invoice i = new Invoice();
            i.invoiceSetType = 2;
            return apply(c, i);
        });

        // {action: issue|reject|refuse, auditMsg?, fileIds?, expressCompany?, expressNumber?}: the audit of an application waiting for it.
        route("POST", "/_stub/ticket/invoice/{id}/advance", true, c -> {
            Invoice i = data(c).invoices.get(c.params.get("id"));
            if (i == null || i.deleted) throw new Server.Fail(Server.FAIL, "申请不存在");
            if (i.node() != 5002 || i.status() != 1) throw new Server.Fail(Server.FAIL, "该申请不在审核中");
            i.auditMsg = c.str("auditMsg");
            String action = nz(c.str("action"));
            if (action.equals("reject")) {
                i.close(4);
                i.add(5008, 4);
            } else if (action.equals("refuse")) {
                i.close(3);
                release(c.store, i);
            } else if (action.equals("issue")) {
                i.close(2);
                for (int n = 5003; n <= 5007; n++) i.add(n, 2);
                int no = 0;
                for (JsonElement p : i.contents) {
                    JsonObject o = p.getAsJsonObject();
                    o.add("invoicedStatus", Server.GSON.toJsonTree(vl(2, INVOICED.get(2))));
                    // In this stub, issuing makes up each page's invoice code from the current
                    // year and its invoice number from a hash of the application id and the page
                    // index; for real invoices, the tax authority's issuing system allots the code
                    // and number.
                    o.addProperty("invoiceCode", "0" + LocalDate.now().getYear() + "00001");
                    o.addProperty("invoiceNum", String.format("%08d", Math.abs((i.id + no++).hashCode()) % 100000000));
                }
                i.invoicedStatus = 2;
                i.attachFileIds = strings(c.json().get("fileIds"));
                i.expressCompany = c.str("expressCompany");
                i.expressNumber = c.str("expressNumber");
                HomeArea.invoiced(c.store, i.entpId, i.total, LocalDate.now().toString());
            } else throw new Server.Fail(Server.FAIL, "action: issue, reject or refuse");
            MineArea.post(c.store, i.userId, "开票进度", "您的开票申请" + STATES.get(i.status()), 580, "/app/ticket/detail/scroll",
                    Server.GSON.toJson(List.of(Map.of("mId", i.id))));
            return null;
        });

        // {action: complete|reject|refuse, auditMsg?}: the audit of a void/red-flush waiting for it.
        route("POST", "/_stub/ticket/cancel/{id}/advance", true, c -> {
            Cancel k = data(c).cancels.get(c.params.get("id"));
            if (k == null || k.deleted) throw new Server.Fail(Server.FAIL, "申请不存在");
            if (k.node() != 5012 || k.status() != 1) throw new Server.Fail(Server.FAIL, "该申请不在审核中");
            k.auditMsg = c.str("auditMsg");
            String action = nz(c.str("action"));
            if (action.equals("reject")) {
                k.close(4);
                k.add(5015, 4);
            } else if (action.equals("refuse")) {
                k.close(3);
            } else if (action.equals("complete")) {
                Invoice i = data(c).invoices.get(k.invoiceId);
                k.close(2);
                k.add(k.cancelType == 1 ? 5013 : 5014, 2);
                for (JsonElement p : i.contents)
                    if (k.contentIds.contains(p.getAsJsonObject().get("id").getAsString()))
                        p.getAsJsonObject().add("cancelFlag", Server.GSON.toJsonTree(vl(1, "是")));
                i.canceledAmt = i.canceledAmt.add(k.cancelAmt);
                ManageArea.Contract ct = c.store.area(ManageArea.Data.class).contracts.get(i.contractId);
                if (ct != null) ct.invoicedAmt = ct.invoicedAmt.subtract(k.cancelAmt);
                HomeArea.invoiced(c.store, i.entpId, k.cancelAmt.negate(), LocalDate.now().toString());
            } else throw new Server.Fail(Server.FAIL, "action: complete, reject or refuse");
            return null;
        });
    }

    // ---- applications ----

    /** The caller's live application. */
    static Invoice invoice(Call c, String id) {
        Invoice i = id == null ? null : data(c).invoices.get(id);
        if (i == null || i.deleted || !ManageArea.member(c.store, c.session.userId, i.customerId)) throw new Server.Fail(Server.FAIL, "开票申请不存在");
        return i;
    }

    /** Files the caller's new application i (of its set type) and sends it to audit; answers its id. */
    static String apply(Call c, Invoice i) {
        i.id = Crypto.random(24);
        i.userId = c.session.userId;
        i.applyDate = ManageArea.now();
        fill(c, i, null);
        i.add(5001, 98);
        i.add(5002, 1);
        data(c).invoices.put(i.id, i);
        c.msg = "申请成功";
        return i.id;
    }

    /** Whether it still holds contract balance and vouchers: in audit, sent back, or issued. */
    static boolean holds(Invoice i) { return !i.deleted && i.status() != 3; }

    /** Sets an application (new, or i.entpId fixed on a resubmit) from the body after checking it; takes its share of the contract. */
    static void fill(Call c, Invoice i, String entpId) {
        JsonObject j = c.json();
        ManageArea.Entp e = ManageArea.entp(c, entpId != null ? entpId : c.str("entpId"));
        CompanyArea.Company co = company(c.store, e.entpId);
        if (co == null || co.state != 3) throw new Server.Fail(Server.FAIL, "企业不在有效服务期内，无法开票");
        int type = vlInt(j.get("invoiceType"), 0), set = vlInt(j.get("invoiceSetType"), 0);
        if (!INVOICE_TYPES.containsKey(type)) throw new Server.Fail(Server.FAIL, "请选择发票类型");
        if (set == 2 && i.invoiceSetType != 2) throw new Server.Fail(Server.FAIL, "不支持清单开票");
        ManageArea.Contract k = ManageArea.contract(c, c.str("contractId"));
        if (!k.enterpriseId.equals(e.entpId) || k.contractStatus == 2) throw new Server.Fail(Server.FAIL, "该合同不能用于开票");
        if (nz(c.str("payee")).isEmpty() || nz(c.str("reviewer")).isEmpty() || nz(c.str("drawer")).isEmpty() || c.str("reviewer").equals(c.str("drawer")))
            throw new Server.Fail(Server.FAIL, "请填写收款人、复核人和开票人（复核人与开票人不能相同）");
        int flag = vlInt(j.get("invoiceAddressFlag"), 0);
        JsonObject address = j.has("receiveAddress") && j.get("receiveAddress").isJsonObject() ? j.getAsJsonObject("receiveAddress") : null;
        ManageArea.Address stored = address == null || !address.has("id") ? null : c.store.area(ManageArea.Data.class).addresses.get(address.get("id").getAsString());
        if (flag == 1 && (stored == null || !stored.customerId.equals(k.customerId)))
            throw new Server.Fail(Server.FAIL, "请添加收件地址信息");
        if (flag == 2 && nz(c.str("email")).isEmpty() && nz(c.str("tel")).isEmpty()) throw new Server.Fail(Server.FAIL, "请输入电子邮箱或电话号码");
        if (flag != 1 && flag != 2) throw new Server.Fail(Server.FAIL, "请选择收件方式");
        JsonArray pages = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        if (j.has("invoiceContents") && j.get("invoiceContents").isJsonArray())
            for (JsonElement p : j.getAsJsonArray("invoiceContents")) { JsonObject page = page(p.getAsJsonObject(), pages.size() + 1); pages.add(page); total = total.add(page.get("totalAmt").getAsBigDecimal()); }
        if (pages.isEmpty()) throw new Server.Fail(Server.FAIL, "请添加发票信息");
        List<String> evidence = strings(j.get("evidenceIds"));
        for (String id : evidence) {
            Evidence ev = data(c).evidences.get(id);
            if (ev == null || !ev.customerId.equals(k.customerId)) throw new Server.Fail(Server.FAIL, "佐证材料不存在");
        }
        ManageArea.Client client = c.store.area(ManageArea.Data.class).clients.get(k.clientId);
        if (type == 2 && (client == null || nz(client.bankName).isEmpty() || nz(client.bankNumber).isEmpty()))
            throw new Server.Fail(10001001, "客户方开户行及账号不全，不能开具专票，请先完善客户信息");
        if (type == 2 && client.taxpayerType == ManageArea.NORMAL && client.qualificationFileId == null)
            throw new Server.Fail(10001002, "客户方缺少一般纳税人资质，不能开具专票，请先完善客户信息");
        boolean existing = i.contractId != null;
        BigDecimal balance = ManageArea.balance(c.store, k).add(existing && k.id.equals(i.contractId) ? i.total.subtract(i.canceledAmt) : BigDecimal.ZERO);
        if (total.compareTo(balance) > 0)
            throw new Server.Fail(10001003, "开票金额超过合同可开票余额（" + balance.toPlainString() + "），请先添加收款凭证");
        if (existing) release(c.store, i);
        i.entpId = e.entpId;
        i.customerId = k.customerId;
        i.contractId = k.id;
        i.invoiceType = type;
        i.ticketVersion = ticketVersion(co);
        i.invoiceAddressFlag = flag;
        i.receiveAddress = flag == 1 ? address : null;
        i.email = c.str("email");
        i.tel = c.str("tel");
        i.payee = c.str("payee");
        i.reviewer = c.str("reviewer");
        i.drawer = c.str("drawer");
        i.specialNeeds = c.str("specialNeeds");
        i.checklistFileId = c.str("checklistFileId");
        i.checklistRemark = c.str("checklistRemark");
        i.contents = pages;
        i.evidenceIds = evidence;
        i.total = total;
        k.invoicedAmt = k.invoicedAmt.add(total);
        BigDecimal left = total;
        for (VoucherArea.Voucher v : c.store.area(VoucherArea.Data.class).vouchers) {
            if (v.bill || !v.contractId.equals(k.id) || left.signum() <= 0) continue;
            BigDecimal take = left.min(v.amt.subtract(v.occupiedAmt));
            if (take.signum() <= 0) continue;
            v.occupiedAmt = v.occupiedAmt.add(take);
            i.occupied.put(v.id, take);
            left = left.subtract(take);
        }
    }

    /** Gives back the contract balance and voucher parts the application holds. */
    static void release(Store s, Invoice i) {
        ManageArea.Contract k = s.area(ManageArea.Data.class).contracts.get(i.contractId);
        if (k != null) k.invoicedAmt = k.invoicedAmt.subtract(i.total.subtract(i.canceledAmt));
        for (VoucherArea.Voucher v : s.area(VoucherArea.Data.class).vouchers)
            if (i.occupied.containsKey(v.id)) v.occupiedAmt = v.occupiedAmt.subtract(i.occupied.get(v.id));
        i.occupied.clear();
    }

    /** A page as stored: its lines checked, its total worked out (tax added when the amounts exclude it), flags as {value,label}. */
    static JsonObject page(JsonObject p, int num) {
        JsonObject o = new JsonObject();
        int withTax = vlInt(p.get("includingTaxFlag"), 1);
        BigDecimal total = BigDecimal.ZERO, tax = BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        if (p.has("invoiceItems") && p.get("invoiceItems").isJsonArray()) for (JsonElement e : p.getAsJsonArray("invoiceItems")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            BigDecimal money = amt(it, "money"), taxAmt = amt(it, "taxAmt");
            if (nz(str(it, "catalogName")).isEmpty() || money.signum() <= 0 || !it.has("taxRate") || it.get("taxRate").isJsonNull())
                throw new Server.Fail(Server.FAIL, "第" + num + "张发票的明细不完整");
            int pref = vlInt(it.get("preferentialFlag"), 0);
            it.add("preferentialFlag", Server.GSON.toJsonTree(vl(pref, pref == 1 ? "免税" : "无")));
            total = total.add(withTax == 1 ? money : money.add(taxAmt)).subtract(amt(it, "discountAmt"));
            tax = tax.add(taxAmt);
            items.add(it);
        }
        if (items.isEmpty()) throw new Server.Fail(Server.FAIL, "请先完善第" + num + "张发票的信息");
        String id = p.has("id") && !p.get("id").isJsonNull() ? p.get("id").getAsString() : Crypto.random(16);
        o.addProperty("id", id);
        o.addProperty("invoiceContentId", id);
        o.addProperty("pageNum", num);
        o.addProperty("remark", str(p, "remark"));
        o.add("includingTaxFlag", Server.GSON.toJsonTree(vl(withTax, withTax == 1 ? "含税" : "不含税")));
        o.add("cancelFlag", Server.GSON.toJsonTree(vl(0, "否")));
        o.add("invoicedStatus", Server.GSON.toJsonTree(vl(1, INVOICED.get(1))));
        o.addProperty("totalAmt", total);
        o.addProperty("totalTaxAmt", tax);
        o.add("invoiceItems", items);
        return o;
    }

    /** Whether the caller sees this record in a list with the body's filters (i = the application it is or belongs to). */
    static boolean listed(Call c, Flow f, Invoice i) {
        if (f.deleted || i == null || !ManageArea.member(c.store, c.session.userId, i.customerId)) return false;
        String cust = c.str("customerId"), entp = c.str("entpId"), kw = nz(c.str("keywords")).trim(), from = c.str("applyDateStart"), to = c.str("applyDateEnd");
        if (cust != null && !cust.isEmpty() && !cust.equals(i.customerId) || entp != null && !entp.isEmpty() && !entp.equals(i.entpId)) return false;
        if (c.num("invoiceType", i.invoiceType) != i.invoiceType || c.num("node", f.node()) != f.node()) return false;
        if (from != null && !from.isEmpty() && f.applyDate.substring(0, 10).compareTo(from) < 0) return false;
        if (to != null && !to.isEmpty() && f.applyDate.substring(0, 10).compareTo(to) > 0) return false;
        if (kw.isEmpty()) return true;
        ManageArea.Contract k = c.store.area(ManageArea.Data.class).contracts.get(i.contractId);
        ManageArea.Client cl = k == null ? null : c.store.area(ManageArea.Data.class).clients.get(k.clientId);
        ManageArea.Entp e = ManageArea.entpById(c.store, i.entpId);
        return (k != null && k.contractName.contains(kw)) || (cl != null && cl.clientName.contains(kw)) || (e != null && e.entpName.contains(kw));
    }

    /** InvoiceListBean of an application, or of a void/red-flush k of it. */
    static Map<String, Object> listBean(Call c, Invoice i, Cancel k) {
        ManageArea.Contract ct = c.store.area(ManageArea.Data.class).contracts.get(i.contractId);
        ManageArea.Client cl = ct == null ? null : c.store.area(ManageArea.Data.class).clients.get(ct.clientId);
        ManageArea.Entp e = ManageArea.entpById(c.store, i.entpId);
        Flow f = k == null ? i : k;
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", f.id);
        b.put("invoiceId", i.id);
        b.put("applyInvoiceDate", i.applyDate);
        b.put("clientId", cl == null ? null : cl.id);
        b.put("clientName", cl == null ? null : cl.clientName);
        b.put("customerName", ManageArea.customerName(c.store, i.customerId));
        b.put("entpId", i.entpId);
        b.put("entpName", e == null ? null : e.entpName);
        b.put("invoiceAmt", i.total);
        b.put("canceledAmt", k == null ? i.canceledAmt : k.cancelAmt);
        b.put("invoiceType", vl(i.invoiceType, INVOICE_TYPES.get(i.invoiceType)));
        b.put("invoiceTypeTag", vl(i.ticketVersion, i.ticketVersion == 1 ? "电子票" : "纸质票"));
        b.put("invoiceTypeTagName", (i.ticketVersion == 1 ? "电子" : "纸质") + INVOICE_TYPES.get(i.invoiceType));
        b.put("node", vl(f.node(), HomeArea.NODES[f.node() - 5001]));
        b.put("nodeStatus", vl(f.status(), STATES.get(f.status())));
        b.put("auth", vl(1, "可操作"));
        if (k != null) {
            b.put("applyCancelDate", k.applyDate);
            b.put("cancelType", vl(k.cancelType, k.cancelType == 1 ? "作废" : "冲红"));
        }
        return b;
    }

    /** The detail buttons: 2 withdraw while in audit; 1 delete and 3 resubmit once sent back; 1 once refused; 9 cancel once issued. */
    static List<Object> operations(Flow f, boolean cancellable) {
        List<Object> ops = new ArrayList<>();
        int s = f.status();
        if (s == 1) ops.add(vl(2, "撤回"));
        if (s >= 3 && s <= 5) ops.add(vl(1, "删除"));
        if (s == 4 || s == 5) ops.add(vl(3, "重新提交"));
        if (s == 2 && cancellable) ops.add(vl(9, "申请作废/冲红"));
        return ops;
    }

    static Map<String, Object> applyInfo(Call c, Invoice i) {
        ManageArea.Entp e = ManageArea.entpById(c.store, i.entpId);
        CompanyArea.Company co = company(c.store, i.entpId);
        JsonObject bank = co != null && co.details.has("bank") ? co.details.getAsJsonObject("bank") : new JsonObject();
        JsonObject licence = co != null && co.details.has("licence") ? co.details.getAsJsonObject("licence") : new JsonObject();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("invoiceId", i.id);
        a.put("customerId", i.customerId);
        a.put("entpId", i.entpId);
        a.put("entpName", e == null ? null : e.entpName);
        a.put("taxpayerType", e == null ? null : e.taxpayerType);
        a.put("invoiceType", vl(i.invoiceType, INVOICE_TYPES.get(i.invoiceType)));
        a.put("invoiceTypeTag", vl(i.ticketVersion, i.ticketVersion == 1 ? "电子票" : "纸质票"));
        a.put("invoiceOperatedType", vl(1, "自开"));
        a.put("openingBank", bank.has("bank") ? bank.get("bank").getAsString() : null);
        a.put("account", bank.has("account") ? bank.get("account").getAsString() : null);
        a.put("address", licence.has("address") ? licence.get("address").getAsString() : null);
        a.put("licenceFile", licence.has("fileId") ? HomeArea.file(c, licence.get("fileId").getAsString()) : null);
        a.put("payee", i.payee);
        a.put("reviewer", i.reviewer);
        a.put("drawer", i.drawer);
        a.put("specialNeeds", i.specialNeeds);
        a.put("email", i.email);
        a.put("tel", i.tel);
        return a;
    }

    /** InvoiceDtlBean. */
    static Map<String, Object> detail(Call c, Invoice i) {
        ManageArea.Contract ct = c.store.area(ManageArea.Data.class).contracts.get(i.contractId);
        CompanyArea.Company co = company(c.store, i.entpId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("invoiceId", i.id);
        d.put("invoiceApplyInfo", applyInfo(c, i));
        List<Map<String, Object>> files = new ArrayList<>();
        for (String f : i.attachFileIds) if (c.store.files.containsKey(f)) files.add(FileArea.fileBean(c, c.store.files.get(f)));
        d.put("invoiceAttachFiles", files);
        d.put("invoiceContents", i.contents);
        List<Map<String, Object>> evidence = new ArrayList<>();
        for (String id : i.evidenceIds) if (data(c).evidences.containsKey(id)) evidence.add(evidenceBean(c, data(c).evidences.get(id)));
        d.put("invoiceEvidenceInfos", evidence);
        if (i.receiveAddress != null) d.put("invoiceReceiveInfo", i.receiveAddress);
        if (i.expressNumber != null) {
            Map<String, Object> send = new LinkedHashMap<>();
            send.put("expressCompany", i.expressCompany);
            send.put("expressNumber", i.expressNumber);
            d.put("invoiceSendInfo", send);
        }
        d.put("invoiceTotalAmt", i.total);
        d.put("invoiceContractInfo", ct == null ? null : ManageArea.contractBean(c, ct, true));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("auth", vl(1, "可操作"));
        info.put("node", vl(i.node(), HomeArea.NODES[i.node() - 5001]));
        info.put("nodeStatus", vl(i.status(), STATES.get(i.status())));
        d.put("invoiceInfo", info);
        d.put("diagram", diagram(i, "开票流程"));
        d.put("auditMsg", i.auditMsg);
        d.put("operationTypes", operations(i, cancelBalance(c.store, i, null).signum() > 0 && !cancellable(c.store, i, null).isEmpty()));
        d.put("invoiceSetType", vl(i.invoiceSetType, ManageArea.label("InvoiceSetTypeEnum", i.invoiceSetType)));
        d.put("invoiceSetTypes", ManageArea.DICTS.get("InvoiceSetTypeEnum"));
        Store.StoredFile list = i.checklistFileId == null ? null : c.store.files.get(i.checklistFileId);
        if (list != null) d.put("checklistFile", FileArea.fileBean(c, list));
        d.put("checklistRemark", i.checklistRemark);
        d.put("invoiceTypes", ManageArea.DICTS.get("InvoiceTypeEnum"));
        int version = ticketVersion(co);
        d.put("ticketVersion", vl(version, version == 1 ? "电子票" : "纸质票"));
        d.put("ticketCount", i.contents.size());
        d.put("invoiceAddressFlag", i.invoiceAddressFlag);
        d.put("invoicedStatus", vl(i.invoicedStatus, INVOICED.get(i.invoicedStatus)));
        return d;
    }

    static Map<String, Object> diagram(Flow f, String name) {
        List<Object> children = new ArrayList<>();
        for (int n = 0; n < f.steps.size(); n++) {
            Step s = f.steps.get(n);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nodeId", f.id + "-" + n);
            m.put("nodeCode", String.valueOf(s.node));
            m.put("nodeName", HomeArea.NODES[s.node - 5001]);
            m.put("nodeStatus", vl(s.status, STATES.get(s.status)));
            m.put("startTime", s.start);
            m.put("endTime", s.end);
            m.put("auditMsg", s.auditMsg);
            m.put("auditMsgFlag", s.auditMsg != null);
            children.add(m);
        }
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("nodeId", f.id);
        root.put("nodeName", name);
        root.put("children", children);
        return root;
    }

    // ---- void / red-flush ----

    static Cancel cancel(Call c, String id) {
        Cancel k = id == null ? null : data(c).cancels.get(id);
        Invoice i = k == null ? null : data(c).invoices.get(k.invoiceId);
        if (k == null || k.deleted || i == null || !ManageArea.member(c.store, c.session.userId, i.customerId)) throw new Server.Fail(Server.FAIL, "作废申请不存在");
        return k;
    }

    /** A cancel that still counts against its invoice: in audit or sent back. */
    static boolean pending(Cancel k) { return !k.deleted && k.status() != 3 && k.status() != 2; }

    /** The issued pages not yet voided and not in another pending cancel than except. */
    static List<JsonObject> cancellable(Store s, Invoice i, Cancel except) {
        List<JsonObject> out = new ArrayList<>();
        if (i.invoicedStatus != 2 && i.invoicedStatus != 4) return out;
        for (JsonElement p : i.contents) {
            JsonObject o = p.getAsJsonObject();
            if (vlInt(o.get("cancelFlag"), 0) != 0) continue;
            boolean taken = false;
            for (Cancel k : s.area(Data.class).cancels.values())
                if (k != except && k.invoiceId.equals(i.id) && pending(k) && k.contentIds.contains(o.get("id").getAsString())) taken = true;
            if (!taken) out.add(o);
        }
        return out;
    }

    static BigDecimal cancelBalance(Store s, Invoice i, String exceptId) {
        if (i.invoicedStatus != 2 && i.invoicedStatus != 4) return BigDecimal.ZERO;
        BigDecimal left = i.total.subtract(i.canceledAmt);
        for (Cancel k : s.area(Data.class).cancels.values())
            if (k.invoiceId.equals(i.id) && pending(k) && !k.id.equals(exceptId)) left = left.subtract(k.cancelAmt);
        return left.max(BigDecimal.ZERO);
    }

    static void fillCancel(Call c, Cancel k, Invoice i) {
        JsonObject j = c.json();
        if (i.invoicedStatus != 2 && i.invoicedStatus != 4) throw new Server.Fail(Server.FAIL, "该发票尚未开具，不能作废或冲红");
        List<String> ids = strings(j.get("invoiceContentIds"));
        JsonArray checkList = j.has("checkList") && j.get("checkList").isJsonArray() ? j.getAsJsonArray("checkList") : new JsonArray();
        List<JsonObject> able = cancellable(c.store, i, k.id == null || !data(c).cancels.containsKey(k.id) ? null : k);
        // The rows of a list invoice's cancel name its tickets by code and number.
        for (JsonElement r : checkList) for (JsonObject o : able)
            if (nz(str(r.getAsJsonObject(), "code")).equals(str(o, "invoiceCode")) && nz(str(r.getAsJsonObject(), "num")).equals(str(o, "invoiceNum"))) ids.add(o.get("id").getAsString());
        if (ids.size() < checkList.size()) throw new Server.Fail(Server.FAIL, "所选发票不能作废或冲红");
        if (ids.isEmpty()) for (JsonObject o : able) ids.add(o.get("id").getAsString());
        BigDecimal pagesAmt = BigDecimal.ZERO;
        for (String id : ids) {
            JsonObject o = able.stream().filter(x -> x.get("id").getAsString().equals(id)).findFirst().orElse(null);
            if (o == null) throw new Server.Fail(Server.FAIL, "所选发票不能作废或冲红");
            pagesAmt = pagesAmt.add(o.get("totalAmt").getAsBigDecimal());
        }
        BigDecimal amt = j.has("cancelAmt") && !j.get("cancelAmt").isJsonNull() ? j.get("cancelAmt").getAsBigDecimal() : pagesAmt;
        int reason = vlInt(j.get("cancelReasonType"), 0);
        if (reason < 1 || reason > REASONS.length) throw new Server.Fail(Server.FAIL, "请选择作废/冲红原因");
        if (reason == REASONS.length && nz(c.str("cancelReason")).trim().isEmpty()) throw new Server.Fail(Server.FAIL, "请输入作废/冲红原因");
        if (amt.signum() <= 0 || amt.compareTo(cancelBalance(c.store, i, k.id)) > 0) throw new Server.Fail(Server.FAIL, "作废/冲红金额超过可作废金额");
        k.invoiceId = i.id;
        k.cancelType = i.ticketVersion == 1 ? 2 : 1;
        k.cancelAmt = amt;
        k.flushAmt = j.has("flushAmt") && !j.get("flushAmt").isJsonNull() ? j.get("flushAmt").getAsBigDecimal() : amt;
        k.cancelCount = ids.size();
        k.reasonType = reason;
        k.reason = nz(c.str("cancelReason")).trim();
        k.email = c.str("email");
        k.phone = c.str("phone");
        k.numbers = strings(j.get("invoiceCancelNumbers"));
        k.contentIds = ids;
        k.checkList = checkList;
    }

    /** InvoiceNullifyDtlBean. */
    static Map<String, Object> cancelDetail(Call c, Cancel k) {
        Invoice i = data(c).invoices.get(k.invoiceId);
        ManageArea.Contract ct = c.store.area(ManageArea.Data.class).contracts.get(i.contractId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cancelId", k.id);
        d.put("auditMsg", k.auditMsg);
        if (k.auditMsg != null) d.put("auditMsgType", vl(k.status() == 4 ? 2 : 1, k.status() == 4 ? "驳回" : "不通过"));
        d.put("invoiceApplyInfo", applyInfo(c, i));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cancelReasonType", vl(k.reasonType, REASONS[k.reasonType - 1]));
        info.put("cancelReason", k.reason);
        info.put("email", k.email);
        info.put("phone", k.phone);
        info.put("invoiceNumbers", String.join(",", k.numbers));
        info.put("node", vl(k.node(), HomeArea.NODES[k.node() - 5001]));
        info.put("nodeStatus", vl(k.status(), STATES.get(k.status())));
        d.put("invoiceCancelInfo", info);
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("cancelAmt", k.cancelAmt);
        type.put("flushAmt", k.flushAmt);
        type.put("cancelType", vl(k.cancelType, k.cancelType == 1 ? "作废" : "冲红"));
        type.put("displayAuth", vl(1, "显示"));
        type.put("fileIds", new ArrayList<>());
        d.put("invoiceCancelTypeInfo", type);
        d.put("invoiceContractInfo", ct == null ? null : ManageArea.contractBean(c, ct, true));
        List<JsonElement> pages = new ArrayList<>();
        for (JsonElement p : i.contents) if (k.contentIds.contains(p.getAsJsonObject().get("id").getAsString())) pages.add(p);
        d.put("invoiceContents", pages);
        d.put("totalAmt", i.total);
        d.put("diagram", diagram(k, "作废冲红流程"));
        d.put("operationTypes", operations(k, false));
        d.put("ticketCount", pages.size());
        d.put("invoiceSetType", vl(i.invoiceSetType, ManageArea.label("InvoiceSetTypeEnum", i.invoiceSetType)));
        return d;
    }

    // ---- shared ----

    static CompanyArea.Company company(Store s, String entpId) {
        for (CompanyArea.Company co : s.area(CompanyArea.Data.class).companies.values()) if (entpId.equals(co.entpId)) return co;
        return null;
    }

    /** The company's "nature".ticketType (1 electronic, 2 paper), electronic when not given. */
    static int ticketVersion(CompanyArea.Company co) {
        JsonObject nature = co != null && co.details.has("nature") ? co.details.getAsJsonObject("nature") : null;
        return nature != null && nature.has("ticketType") ? vlInt(nature.get("ticketType"), 1) : 1;
    }

    /** The tax codes of the company's "taxation" sections; empty = any. */
    static Set<String> allowedCatalogs(CompanyArea.Company co) {
        Set<String> out = new java.util.HashSet<>();
        if (co == null || !co.details.has("taxation") || !co.details.get("taxation").isJsonArray()) return out;
        for (JsonElement t : co.details.getAsJsonArray("taxation"))
            if (t.getAsJsonObject().has("catalogs")) for (JsonElement k : t.getAsJsonObject().getAsJsonArray("catalogs"))
                out.add(k.isJsonObject() ? k.getAsJsonObject().get("value").getAsString() : k.getAsString());
        return out;
    }

    /** Month and year quota warnings of the company's "quota" {monthQuota, yearQuota}: warned from 90% used. */
    static List<Object> warnings(Store s, String entpId, CompanyArea.Company co) {
        List<Object> out = new ArrayList<>();
        JsonObject quota = co != null && co.details.has("quota") ? co.details.getAsJsonObject("quota") : null;
        if (quota == null) return out;
        String month = LocalDate.now().toString().substring(0, 7), year = month.substring(0, 4);
        for (String[] q : new String[][]{{"monthQuota", month, "1", "月度"}, {"yearQuota", year, "2", "年度"}}) {
            if (!quota.has(q[0])) continue;
            BigDecimal limit = quota.get(q[0]).getAsBigDecimal(), used = BigDecimal.ZERO;
            for (Invoice i : s.area(Data.class).invoices.values())
                if (i.entpId.equals(entpId) && holds(i) && i.applyDate.startsWith(q[1])) used = used.add(i.total.subtract(i.canceledAmt));
            BigDecimal warn = limit.multiply(new BigDecimal("0.9"));
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("entpId", entpId);
            w.put("controlType", vl(Integer.parseInt(q[2]), q[3]));
            w.put("invoiceAmt", used);
            w.put("balanceInvoiceAmt", limit.subtract(used));
            w.put("warnAmt", warn);
            w.put("warnRestAmt", warn.subtract(used).max(BigDecimal.ZERO));
            w.put("warningFlag", used.compareTo(warn) >= 0);
            out.add(w);
        }
        return out;
    }

    static Map<String, Object> evidenceBean(Call c, Evidence ev) {
        boolean used = data(c).invoices.values().stream().anyMatch(i -> holds(i) && i.evidenceIds.contains(ev.id));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", ev.id);
        b.put("name", ev.name);
        b.put("usedFlag", used ? vl(1, "已使用") : vl(0, "未使用"));
        b.put("updateAt", ev.updateAt);
        List<Map<String, Object>> files = new ArrayList<>();
        for (String f : ev.fileIds) if (c.store.files.containsKey(f)) files.add(FileArea.fileBean(c, c.store.files.get(f)));
        b.put("files", files);
        return b;
    }

    static Map<String, Object> catalogBean(Call c, Catalog k) {
        boolean children = data(c).catalogs.stream().anyMatch(x -> k.code.equals(x.parentCode));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", k.code);
        b.put("name", k.name);
        b.put("code", k.code);
        b.put("parentCode", k.parentCode);
        b.put("serviceName", k.serviceName);
        b.put("level", k.level);
        b.put("hasChildren", children ? vl(1, "是") : vl(0, "否"));
        return b;
    }

    static BigDecimal amt(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && !o.get(name).getAsString().isEmpty() ? o.get(name).getAsBigDecimal() : BigDecimal.ZERO;
    }

    static String str(JsonObject o, String name) { return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null; }
}
