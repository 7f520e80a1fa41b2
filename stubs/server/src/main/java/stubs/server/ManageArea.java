// Clients (invoice buyers), contracts and delivery addresses of the newer app (/ustax/.../client, /contract,
// /received/address), the taxpayer look-ups answered from the server's own records, and the dictionaries
// these screens ask for, and the user's customers with their enterprises (entpList). A user's customer is made
// on first use (renamed through /_stub/manage/customer); its enterprises are the established companies of
// CompanyArea.Data that name it (or name none and belong to its user).
package stubs.server;

import static stubs.server.Server.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ManageArea {
    public static final int SMALL = 1001, NORMAL = 1002, PERSON = 1003;
    public static final int CONTRACT_NORMAL = 1, CONTRACT_FORM = 2;

    public static final class Client {
        public String id, customerId, clientName, identificationNumber, phone, address, bankName, bankNumber, qualificationFileId, createdAt;
        public int taxpayerType;
        public List<String> entpIds = new ArrayList<>();
    }

    public static final class Contract {
        public String id, customerId, enterpriseId, clientId, contractName, signDate, termCooperationStart, termCooperationEnd, createdAt;
        public int contractType, contractStatus;
        public BigDecimal contractAmt;
        public List<String> fileIds = new ArrayList<>();
        /** Sum of the invoices applied on it (kept by the invoice area); any > 0 locks all but the status. */
        public BigDecimal invoicedAmt = BigDecimal.ZERO;
    }

    public static final class Address {
        public String id, customerId, receiver, phone, province, provinceName, city, cityName, area, areaName, address, createdAt;
        public Integer type;
        public List<String> entpIds = new ArrayList<>();
        public String fullAddress() { return nz(provinceName) + nz(cityName) + nz(areaName) + nz(address); }
    }

    /** The user's customer (合作客户) that clients, contracts and addresses belong to. */
    public static final class Customer {
        public String id, name, userId;
    }

    /** An enterprise as these screens see it: an established company. */
    public static final class Entp {
        public String entpId, entpName, customerId, taxNumber;
        public Object taxpayerType;
    }

    /** The tables: by id, in insertion order. */
    public static final class Data {
        public final Map<String, Customer> customers = new LinkedHashMap<>();
        public final Map<String, Client> clients = new LinkedHashMap<>();
        public final Map<String, Contract> contracts = new LinkedHashMap<>();
        public final Map<String, Address> addresses = new LinkedHashMap<>();
    }

    public static final Map<String, List<Map<String, Object>>> DICTS = new LinkedHashMap<>();

    static {
        DICTS.put("UstaxContractTypeEnum", List.of(vl(CONTRACT_NORMAL, "常规合同"), vl(CONTRACT_FORM, "框架合同")));
        DICTS.put("UstaxContractStatusEnum", List.of(vl(0, "未开始"), vl(1, "履行中"), vl(2, "已终止"), vl(3, "已到期")));
        DICTS.put("PurchaserTaxpayerTypeEnum", List.of(vl(NORMAL, "一般纳税人"), vl(SMALL, "小规模纳税人"), vl(PERSON, "个人")));
    }

    static void install() {
        // Dictionaries: every string (or string-array element) at the top level names one; unknown names are left out.
        route("POST", "/config/1/cipher-syc/app/dict/params/value-label/batch", true, c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                JsonArray names = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray();
                if (e.getValue().isJsonPrimitive()) names.add(e.getValue());
                for (JsonElement n : names) if (DICTS.containsKey(n.getAsString())) out.put(n.getAsString(), DICTS.get(n.getAsString()));
            }
            return out;
        });

        // {keywords?}: the caller's customers, each with its enterprises (the keywords filter enterprise names).
        route("POST", "/ustax/1/cipher-syc/app/user/cooperated/enterprises", false, c -> {
            String kw = nz(c.str("keywords")).trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Customer cu : customers(c.store, c.session.userId)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Entp e : entps(c.store, cu.id)) if (e.entpName.contains(kw)) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("entpId", e.entpId);
                    b.put("entpName", e.entpName);
                    b.put("taxpayerType", e.taxpayerType);
                    b.put("coopId", cu.id);
                    list.add(b);
                }
                if (!kw.isEmpty() && list.isEmpty()) continue;
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("customerId", cu.id);
                b.put("customerName", cu.name);
                b.put("enterprises", list);
                out.add(b);
            }
            return out;
        });

        // Admin {mobile, customerName}: names the user's customer (made if missing); data = customerId.
        route("POST", "/_stub/manage/customer", true, c -> {
            Store.User u = c.store.userByMobile(nz(c.str("mobile")));
            if (u == null) throw new Server.Fail(Server.FAIL, "no user " + c.str("mobile"));
            Customer cu = customers(c.store, u.id).get(0);
            if (!nz(c.str("customerName")).isEmpty()) cu.name = c.str("customerName");
            return cu.id;
        });

        // ---- clients ----
        route("POST", "/ustax/1/cipher-syc/app/client/page", false, c -> {
            String customerId = mine(c, c.str("customerId")), kw = nz(c.str("keywords"));
            List<String> entpIds = strings(c.json().get("entpIds"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Client k : data(c).clients.values())
                if (k.customerId.equals(customerId) && (k.clientName.contains(kw) || nz(k.identificationNumber).contains(kw))
                        && (entpIds.isEmpty() || k.entpIds.stream().anyMatch(entpIds::contains))) out.add(clientBean(c, k));
            return c.page(out);
        });

        route("POST", "/ustax/1/cipher-syc/app/client/item", false, c -> clientBean(c, client(c, c.str("id"))));

        route("POST", "/ustax/1/cipher-syc/app/client/add", false, c -> {
            Client k = new Client();
            k.id = Crypto.random(16);
            k.customerId = mine(c, c.str("customerId"));
            k.createdAt = now();
            fillClient(c, k);
            data(c).clients.put(k.id, k);
            return k.id;
        });

        route("POST", "/ustax/1/cipher-syc/app/client/edit", false, c -> {
            fillClient(c, client(c, c.str("id")));
            return null;
        });

        route("POST", "/ustax/1/cipher-syc/app/client/remove", false, c -> {
            Client k = client(c, c.str("id"));
            if (used(c, k)) throw new Server.Fail(Server.FAIL, "该客户已有合同，不能删除");
            data(c).clients.remove(k.id);
            return null;
        });

        // {clientName, customerId, id?}: true when no other client of the customer has the name.
        route("POST", "/ustax/1/cipher-syc/app/client/name", false, c ->
                taken(c, mine(c, c.str("customerId")), nz(c.str("clientName")).trim(), c.str("id")) == null);

        // The taxpayer registry is the server's own records: clients and enterprises by name.
        route("POST", "/ustax/1/cipher-syc/app/client/client/name", false, c -> {
            String kw = nz(c.str("clientName")).trim();
            List<String> out = new ArrayList<>();
            for (String[] t : registry(c)) if (!kw.isEmpty() && t[0].contains(kw) && !out.contains(t[0]) && out.size() < 20) out.add(t[0]);
            return out;
        });

        route("POST", "/ustax/1/cipher-syc/app/client/name/taxpayer", false, c -> {
            String name = nz(c.str("clientName")).trim();
            for (String[] t : registry(c)) if (t[0].equals(name) && !nz(t[1]).isEmpty()) return t[1];
            throw new Server.Fail(Server.FAIL, "未查询到该纳税人识别号");
        });

        // ---- contracts ----
        // {current,size,keywords,entpId}: the enterprise's contracts that may be invoiced (all but 2 已终止), newest first.
        route("POST", "/ustax/1/cipher-syc/app/contract/invoice/contracts", false, c -> {
            Entp e = entp(c, c.str("entpId"));
            String kw = nz(c.str("keywords"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Contract k : data(c).contracts.values()) {
                Client cl = data(c).clients.get(k.clientId);
                if (k.enterpriseId.equals(e.entpId) && k.contractStatus != 2 && (k.contractName.contains(kw) || cl != null && cl.clientName.contains(kw)))
                    out.add(contractBean(c, k, false));
            }
            java.util.Collections.reverse(out);
            return c.page(out);
        });

        route("POST", "/ustax/1/cipher-syc/app/contract/item", false, c -> contractBean(c, contract(c, c.str("id")), true));

        route("POST", "/ustax/1/cipher-syc/app/contract/sign", false, c -> {
            Contract k = new Contract();
            k.id = Crypto.random(16);
            k.customerId = mine(c, c.str("customerId"));
            k.enterpriseId = entp(c, c.str("enterpriseId")).entpId;
            if (!entps(c.store, k.customerId).stream().anyMatch(x -> x.entpId.equals(k.enterpriseId)))
                throw new Server.Fail(Server.FAIL, "企业不属于该客户");
            k.contractType = vlInt(c.json().get("contractType"), 0);
            k.createdAt = now();
            fillContract(c, k, 3);
            String today = LocalDateTime.now().toLocalDate().toString();
            k.contractStatus = k.signDate.compareTo(today) > 0 ? 0 : 1;
            List<VoucherArea.Voucher> bills = bills(c, k);
            if (k.contractType == CONTRACT_FORM && bills.isEmpty()) throw new Server.Fail(Server.FAIL, "请添加结算清单");
            data(c).contracts.put(k.id, k);
            c.store.area(VoucherArea.Data.class).vouchers.addAll(0, bills);
            return k.id;
        });

        route("POST", "/ustax/1/cipher-syc/app/contract/edit", false, c -> {
            Contract k = contract(c, c.str("id"));
            int range = editRange(c.store, k);
            int status = vlInt(c.json().get("contractStatus"), k.contractStatus);
            if (status != k.contractStatus && !(k.contractStatus <= 1 && status == 2))
                throw new Server.Fail(Server.FAIL, "合同状态不能改为该状态");
            if (range != 2) fillContract(c, k, range);
            k.contractStatus = status;
            return null;
        });

        route("POST", "/ustax/1/cipher-syc/app/contract/remove", false, c -> {
            Contract k = contract(c, c.str("id"));
            if (editRange(c.store, k) != 3) throw new Server.Fail(Server.FAIL, "该合同已有结算或开票，不能删除");
            data(c).contracts.remove(k.id);
            return null;
        });

        // ---- delivery addresses ----
        route("POST", "/ustax/1/cipher-syc/app/received/address/page", false, c -> {
            String customerId = mine(c, c.str("customerId"));
            List<String> entpIds = strings(c.json().get("entpIds"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Address a : data(c).addresses.values())
                if (a.customerId.equals(customerId) && (entpIds.isEmpty() || a.entpIds.stream().anyMatch(entpIds::contains)))
                    out.add(addressBean(a));
            java.util.Collections.reverse(out);
            return c.page(out);
        });

        route("POST", "/ustax/1/cipher-syc/app/received/address/item", false, c -> addressBean(address(c, c.str("id"))));

        route("POST", "/ustax/1/cipher-syc/app/received/address/add", false, c -> {
            Address a = new Address();
            a.id = Crypto.random(16);
            a.customerId = mine(c, c.str("customerId"));
            a.createdAt = now();
            fillAddress(c, a);
            data(c).addresses.put(a.id, a);
            return a.id;
        });

        route("POST", "/ustax/1/cipher-syc/app/received/address/edit", false, c -> {
            fillAddress(c, address(c, c.str("id")));
            return null;
        });

        route("POST", "/ustax/1/cipher-syc/app/received/address/delete", false, c -> {
            data(c).addresses.remove(address(c, c.str("id")).id);
            return null;
        });
    }

    public static Data data(Call c) { return c.store.area(Data.class); }

    // ---- clients ----

    static Client client(Call c, String id) {
        Client k = id == null ? null : data(c).clients.get(id);
        if (k == null || !member(c.store, c.session.userId, k.customerId)) throw new Server.Fail(Server.FAIL, "客户不存在");
        return k;
    }

    static Client taken(Call c, String customerId, String name, String exceptId) {
        for (Client k : data(c).clients.values())
            if (k.customerId.equals(customerId) && k.clientName.equals(name) && !k.id.equals(exceptId)) return k;
        return null;
    }

    static boolean used(Call c, Client k) {
        return data(c).contracts.values().stream().anyMatch(x -> k.id.equals(x.clientId));
    }

    static void fillClient(Call c, Client k) {
        String name = nz(c.str("clientName")).trim();
        int type = vlInt(c.json().get("taxpayerType"), 0);
        if (name.isEmpty()) throw new Server.Fail(Server.FAIL, "请填写客户名称");
        if (type != SMALL && type != NORMAL && type != PERSON) throw new Server.Fail(Server.FAIL, "请选择纳税人类型");
        if (type != PERSON && nz(c.str("identificationNumber")).isEmpty()) throw new Server.Fail(Server.FAIL, "请填写纳税人识别号");
        if (taken(c, k.customerId, name, k.id) != null) throw new Server.Fail(Server.FAIL, "客户名称“" + name + "”已存在");
        List<String> entpIds = strings(c.json().get("entpIds"));
        for (String e : entpIds)
            if (entps(c.store, k.customerId).stream().noneMatch(x -> x.entpId.equals(e))) throw new Server.Fail(Server.FAIL, "关联企业不存在");
        String file = type == SMALL ? null : c.str("qualificationFileId");
        if (file != null && !c.store.files.containsKey(file)) throw new Server.Fail(Server.FAIL, "资质附件不存在");
        k.clientName = name;
        k.taxpayerType = type;
        k.identificationNumber = c.str("identificationNumber");
        k.phone = c.str("phone");
        k.address = c.str("address");
        k.bankName = c.str("bankName");
        k.bankNumber = c.str("bankNumber");
        k.qualificationFileId = file;
        k.entpIds = entpIds;
    }

    /** CustomerBean; specialInvoiceStatus 1 = may get a special invoice (bank details, and the qualification for general taxpayers). */
    public static Map<String, Object> clientBean(Call c, Client k) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", k.id);
        b.put("clientName", k.clientName);
        b.put("identificationNumber", k.identificationNumber);
        b.put("phone", k.phone);
        b.put("address", k.address);
        b.put("bankName", k.bankName);
        b.put("bankNumber", k.bankNumber);
        b.put("customerId", k.customerId);
        b.put("customerName", customerName(c.store, k.customerId));
        b.put("taxpayerType", vl(k.taxpayerType, label("PurchaserTaxpayerTypeEnum", k.taxpayerType)));
        boolean special = !nz(k.bankName).isEmpty() && !nz(k.bankNumber).isEmpty() && (k.taxpayerType != NORMAL || k.qualificationFileId != null);
        b.put("specialInvoiceStatus", special ? vl(1, "可开专票") : vl(0, "不可开专票"));
        b.put("auth", used(c, k) ? vl(0, "不可删除") : vl(1, "可删除"));
        Store.StoredFile f = k.qualificationFileId == null ? null : c.store.files.get(k.qualificationFileId);
        if (f != null) b.put("qualificationFile", FileArea.fileBean(c, f));
        b.put("qualificationFileId", k.qualificationFileId);
        b.put("entpIds", k.entpIds);
        return b;
    }

    /** {name, tax number} of every client and enterprise the server knows. */
    static List<String[]> registry(Call c) {
        List<String[]> out = new ArrayList<>();
        for (Client k : data(c).clients.values()) out.add(new String[]{k.clientName, k.identificationNumber});
        for (Entp e : allEntps(c.store)) out.add(new String[]{e.entpName, e.taxNumber});
        return out;
    }

    // ---- contracts ----

    static Contract contract(Call c, String id) {
        Contract k = id == null ? null : data(c).contracts.get(id);
        if (k == null || !member(c.store, c.session.userId, k.customerId)) throw new Server.Fail(Server.FAIL, "合同不存在");
        return k;
    }

    /** 3 all editable; 4 all but the client once vouchers or settlement lists exist; 2 only the status once invoiced. */
    static int editRange(Store s, Contract k) {
        if (k.invoicedAmt.signum() > 0) return 2;
        return s.area(VoucherArea.Data.class).vouchers.stream().anyMatch(v -> v.contractId.equals(k.id)) ? 4 : 3;
    }

    /** What may still be invoiced: the amount of a normal contract, the settlement lists of a frame one, less what is invoiced. */
    public static BigDecimal balance(Store s, Contract k) {
        return (k.contractType == CONTRACT_FORM ? VoucherArea.sum(s, k.id, true) : nzAmt(k.contractAmt)).subtract(k.invoicedAmt);
    }

    /** The settlement lists (VoucherBean: voucherBillAmt, voucherBillDate, fileIds) sent with a new frame contract. */
    static List<VoucherArea.Voucher> bills(Call c, Contract k) {
        List<VoucherArea.Voucher> out = new ArrayList<>();
        if (k.contractType != CONTRACT_FORM || !c.json().has("vouchers") || !c.json().get("vouchers").isJsonArray()) return out;
        for (JsonElement e : c.json().getAsJsonArray("vouchers")) {
            JsonObject j = e.getAsJsonObject();
            VoucherArea.Voucher v = new VoucherArea.Voucher();
            v.bill = true;
            v.id = Crypto.random(16);
            v.customerId = k.customerId;
            v.entpId = k.enterpriseId;
            v.contractId = k.id;
            v.createdByName = c.store.users.get(c.session.userId).mobile;
            v.createdAt = now();
            v.amt = j.has("voucherBillAmt") && !j.get("voucherBillAmt").isJsonNull() ? j.get("voucherBillAmt").getAsBigDecimal() : BigDecimal.ZERO;
            v.date = j.has("voucherBillDate") && !j.get("voucherBillDate").isJsonNull() ? j.get("voucherBillDate").getAsString() : "";
            v.fileIds = strings(j.get("fileIds"));
            if (v.amt.signum() <= 0 || !v.date.matches("\\d{4}-\\d{1,2}(-\\d{1,2})?") || v.fileIds.isEmpty()
                    || !v.fileIds.stream().allMatch(c.store.files::containsKey)) throw new Server.Fail(Server.FAIL, "结算清单金额、日期或附件有误");
            out.add(v);
        }
        return out;
    }

    static void fillContract(Call c, Contract k, int range) {
        JsonObject j = c.json();
        String name = nz(c.str("contractName")).trim(), sign = nz(c.str("signDate"));
        int type = vlInt(j.get("contractType"), k.contractType);
        if (name.isEmpty()) throw new Server.Fail(Server.FAIL, "请填写合同名称");
        if (type != CONTRACT_NORMAL && type != CONTRACT_FORM) throw new Server.Fail(Server.FAIL, "请选择合同类别");
        if (!sign.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new Server.Fail(Server.FAIL, "请选择合同签订日期");
        String clientId = range == 3 ? c.str("clientId") : k.clientId;
        Client cl = clientId == null ? null : data(c).clients.get(clientId);
        if (cl == null || !cl.customerId.equals(k.customerId)) throw new Server.Fail(Server.FAIL, "请选择客户方公司");
        BigDecimal amt = j.has("contractAmt") && !j.get("contractAmt").isJsonNull() ? j.get("contractAmt").getAsBigDecimal() : null;
        if (type == CONTRACT_NORMAL && (amt == null || amt.signum() <= 0)) throw new Server.Fail(Server.FAIL, "请输入合同金额");
        String start = c.str("termCooperationStart"), end = c.str("termCooperationEnd");
        if (type == CONTRACT_FORM && (nz(start).isEmpty() || nz(end).isEmpty() || start.compareTo(end) > 0))
            throw new Server.Fail(Server.FAIL, "请完整选择合同期限");
        List<String> files = strings(j.get("fileIds"));
        if (files.isEmpty()) throw new Server.Fail(Server.FAIL, "请上传真实合同附件");
        for (String f : files) if (!c.store.files.containsKey(f)) throw new Server.Fail(Server.FAIL, "合同附件不存在");
        k.contractName = name;
        k.contractType = type;
        k.signDate = sign;
        k.clientId = clientId;
        k.contractAmt = type == CONTRACT_NORMAL ? amt : null;
        k.termCooperationStart = type == CONTRACT_FORM ? start : null;
        k.termCooperationEnd = type == CONTRACT_FORM ? end : null;
        k.fileIds = files;
    }

    /** ContractListBean, or ContractBean with files, vouchers and editRange when full. */
    public static Map<String, Object> contractBean(Call c, Contract k, boolean full) {
        Map<String, Object> b = new LinkedHashMap<>();
        Client cl = data(c).clients.get(k.clientId);
        int range = editRange(c.store, k);
        b.put("contractId", k.id);
        if (full) b.put("id", k.id);
        b.put("contractName", k.contractName);
        b.put("clientId", k.clientId);
        b.put("clientInfo", cl == null ? new LinkedHashMap<>() : clientBean(c, cl));
        b.put("customerId", k.customerId);
        b.put("customerName", customerName(c.store, k.customerId));
        b.put("enterpriseId", k.enterpriseId);
        Entp e = entpById(c.store, k.enterpriseId);
        b.put("enterpriseName", e == null ? null : e.entpName);
        b.put("contractType", vl(k.contractType, label("UstaxContractTypeEnum", k.contractType)));
        b.put("contractStatus", vl(k.contractStatus, label("UstaxContractStatusEnum", k.contractStatus)));
        b.put("contractAmt", k.contractAmt);
        b.put("balanceAmt", balance(c.store, k));
        b.put("voucherAmt", VoucherArea.sum(c.store, k.id, false));
        b.put("voucherBillAmt", VoucherArea.sum(c.store, k.id, true));
        b.put("completedAmt", k.invoicedAmt);
        b.put("currentAmt", balance(c.store, k));
        b.put("signDate", k.signDate);
        b.put("auth", range == 3 ? vl(1, "可删除") : vl(0, "不可删除"));
        if (full) {
            b.put("termCooperationStart", k.termCooperationStart);
            b.put("termCooperationEnd", k.termCooperationEnd);
            b.put("fileIds", k.fileIds);
            List<Map<String, Object>> files = new ArrayList<>();
            for (String id : k.fileIds) if (c.store.files.containsKey(id)) files.add(FileArea.fileBean(c, c.store.files.get(id)));
            b.put("files", files);
            List<Map<String, Object>> bills = new ArrayList<>();
            for (VoucherArea.Voucher v : c.store.area(VoucherArea.Data.class).vouchers)
                if (v.bill && v.contractId.equals(k.id)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", v.id);
                    m.put("voucherBillAmt", v.amt);
                    m.put("voucherBillDate", v.date);
                    m.put("fileIds", v.fileIds);
                    bills.add(m);
                }
            b.put("vouchers", bills);
            b.put("editRange", vl(range, range == 2 ? "仅状态可改" : "可编辑"));
        }
        return b;
    }

    // ---- addresses ----

    static Address address(Call c, String id) {
        Address a = id == null ? null : data(c).addresses.get(id);
        if (a == null || !member(c.store, c.session.userId, a.customerId)) throw new Server.Fail(Server.FAIL, "地址不存在");
        return a;
    }

    static void fillAddress(Call c, Address a) {
        if (nz(c.str("receiver")).trim().isEmpty()) throw new Server.Fail(Server.FAIL, "请填写收件人姓名");
        if (!nz(c.str("phone")).matches("[0-9-]{7,20}")) throw new Server.Fail(Server.FAIL, "请填写正确的电话号码");
        if (nz(c.str("province")).isEmpty() || nz(c.str("city")).isEmpty() || nz(c.str("area")).isEmpty())
            throw new Server.Fail(Server.FAIL, "请选择所在区域");
        if (nz(c.str("address")).trim().isEmpty()) throw new Server.Fail(Server.FAIL, "请输入详细地址信息");
        List<String> entpIds = strings(c.json().get("entpIds"));
        for (String e : entpIds)
            if (entps(c.store, a.customerId).stream().noneMatch(x -> x.entpId.equals(e))) throw new Server.Fail(Server.FAIL, "关联企业不存在");
        a.receiver = c.str("receiver").trim();
        a.phone = c.str("phone");
        a.type = c.json().has("type") && !c.json().get("type").isJsonNull() ? c.json().get("type").getAsInt() : null;
        a.province = c.str("province");
        a.provinceName = c.str("provinceName");
        a.city = c.str("city");
        a.cityName = c.str("cityName");
        a.area = c.str("area");
        a.areaName = c.str("areaName");
        a.address = c.str("address").trim();
        if (!entpIds.isEmpty() || a.entpIds.isEmpty()) a.entpIds = entpIds;
    }

    public static Map<String, Object> addressBean(Address a) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", a.id);
        b.put("receiver", a.receiver);
        b.put("phone", a.phone);
        b.put("type", a.type);
        b.put("province", a.province);
        b.put("provinceName", a.provinceName);
        b.put("city", a.city);
        b.put("cityName", a.cityName);
        b.put("area", a.area);
        b.put("areaName", a.areaName);
        b.put("address", a.address);
        b.put("fullAddress", a.fullAddress());
        b.put("customerId", a.customerId);
        b.put("entpIds", a.entpIds);
        return b;
    }

    // ---- customers and enterprises ----

    /** The user's customers; the first use makes one. */
    public static List<Customer> customers(Store s, String userId) {
        Data d = s.area(Data.class);
        List<Customer> out = new ArrayList<>();
        for (Customer cu : d.customers.values()) if (cu.userId.equals(userId)) out.add(cu);
        if (out.isEmpty()) {
            Customer cu = new Customer();
            cu.id = Crypto.random(16);
            cu.userId = userId;
            Store.User u = s.users.get(userId);
            cu.name = "客户" + (u == null ? "" : u.mobile);
            d.customers.put(cu.id, cu);
            out.add(cu);
        }
        return out;
    }

    public static boolean member(Store s, String userId, String customerId) {
        return customers(s, userId).stream().anyMatch(cu -> cu.id.equals(customerId));
    }

    public static String customerName(Store s, String customerId) {
        Customer cu = s.area(Data.class).customers.get(customerId);
        return cu == null ? null : cu.name;
    }

    /** Every established company (3 已成立 to 6 已注销) as an enterprise. */
    public static List<Entp> allEntps(Store s) {
        List<Entp> out = new ArrayList<>();
        for (CompanyArea.Company co : s.area(CompanyArea.Data.class).companies.values()) {
            if (co.entpId == null || co.state < 3 || co.state > 6) continue;
            Entp e = new Entp();
            e.entpId = co.entpId;
            e.entpName = co.name;
            e.customerId = co.customerId;
            if (e.customerId == null || !s.area(Data.class).customers.containsKey(e.customerId)) e.customerId = customers(s, co.userId).get(0).id;
            JsonObject licence = co.details.has("licence") ? co.details.getAsJsonObject("licence") : null;
            e.taxNumber = licence != null && licence.has("identificationNumber") ? licence.get("identificationNumber").getAsString() : null;
            JsonObject nature = co.details.has("nature") ? co.details.getAsJsonObject("nature") : null;
            e.taxpayerType = nature != null && nature.has("taxpayerType") ? nature.get("taxpayerType") : vl(SMALL, "小规模纳税人");
            out.add(e);
        }
        return out;
    }

    public static List<Entp> entps(Store s, String customerId) {
        List<Entp> out = new ArrayList<>();
        for (Entp e : allEntps(s)) if (e.customerId.equals(customerId)) out.add(e);
        return out;
    }

    public static Entp entpById(Store s, String entpId) {
        for (Entp e : allEntps(s)) if (e.entpId.equals(entpId)) return e;
        return null;
    }

    // ---- helpers ----

    /** The customer id when the caller belongs to that customer; a refusal otherwise. */
    static String mine(Call c, String customerId) {
        if (customerId == null || !member(c.store, c.session.userId, customerId)) throw new Server.Fail(Server.FAIL, "客户不存在或无权限");
        return customerId;
    }

    static Entp entp(Call c, String entpId) {
        Entp e = entpId == null ? null : entpById(c.store, entpId);
        if (e == null || !member(c.store, c.session.userId, e.customerId)) throw new Server.Fail(Server.FAIL, "企业不存在或无权限");
        return e;
    }

    public static Map<String, Object> vl(Object value, String label) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        m.put("label", label);
        return m;
    }

    static String label(String dict, int value) {
        for (Map<String, Object> m : DICTS.get(dict)) if (m.get("value").equals(value)) return (String) m.get("label");
        return "";
    }

    /** A value-label field sent as a bare number or as {value,label}. */
    public static int vlInt(JsonElement e, int dflt) {
        if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get("value");
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? dflt : e.getAsInt();
    }

    public static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    public static String nz(String s) { return s == null ? "" : s; }

    static BigDecimal nzAmt(BigDecimal b) { return b == null ? BigDecimal.ZERO : b; }

    public static String now() { return LocalDateTime.now().withNano(0).toString().replace('T', ' '); }
}
