// The older app's customers (invoice buyers, kept per cooperation), contracts (per company, with the settlement
// lists of frame contracts) and delivery addresses (per cooperation), plus the dictionaries their forms use
// (taxpayer types, contract categories and states) and the taxpayer name look-up (answered from the customers and
// companies on record). Attachments arrive through rsk/upload/unify/file (OldReceivablesArea). Old envelope through
// oldRoute; lists take query page (1-based) and limit and answer a bare list.
// Rules: a customer name is unique within its cooperation; a customer a contract uses cannot be deleted (auth 1);
// a contract is fully editable and deletable while auth is 4 (the invoices area may lower it once invoiced).
package stubs.server;

import static stubs.server.OldAuthArea.oldRoute;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class OldManageArea {
    /** Taxpayer types: 1002 (general) may get special invoices once its qualification file is on record. */
    public static final int SMALL = 1001, GENERAL = 1002;
    /** Contract categories (ContractConfig): normal, frame. */
    public static final int CGHT = 1001, KJHT = 1002;
    public static final Map<Integer, String> TAXPAYER_TYPES = new LinkedHashMap<>(), CATEGORIES = new LinkedHashMap<>(), STATES = new LinkedHashMap<>();

    static {
        TAXPAYER_TYPES.put(SMALL, "小规模纳税人");
        TAXPAYER_TYPES.put(GENERAL, "一般纳税人");
        CATEGORIES.put(CGHT, "常规合同");
        CATEGORIES.put(KJHT, "框架合同");
        STATES.put(1, "执行中");
        STATES.put(2, "已完成");
        STATES.put(3, "已终止");
    }

    public static final class Customer {
        public String customerId, userId, cooperationId, customerName, taxpayerId, mobile, address, bank, account, fileId, attachUrl;
        public int taxpayerType;
    }

    /** A settlement list of a frame contract (type 1). */
    public static final class Settlement {
        public String onlySign, settleDate;
        public BigDecimal money;
        public List<String> fileIds = new ArrayList<>();
    }

    public static final class Contract {
        public String contractId, userId, enterpriseId, customerId, contractName, contractOrderDate, contractStartDate, contractEndDate;
        public int category, status = 1, fileType = 1, auth = 4;
        public BigDecimal contractMoney;
        public List<String> fileIds = new ArrayList<>();
        public final List<Settlement> settlements = new ArrayList<>();
    }

    public static final class Address {
        public String addressId, userId, cooperationId, recipient, mobile, addressDetail;
        public List<Integer> addressCode = new ArrayList<>();
    }

    public static final class Data {
        public final Map<String, Customer> customers = new LinkedHashMap<>();
        public final Map<String, Contract> contracts = new LinkedHashMap<>();
        public final Map<String, Address> addresses = new LinkedHashMap<>();
    }

    static Data data(Call c) { return c.store.area(Data.class); }

    static List<Map<String, Object>> vl(Map<Integer, String> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        m.forEach((k, v) -> out.add(Map.of("value", k, "label", v)));
        return out;
    }

    static String need(Call c, String name, String message) {
        String v = c.str(name);
        if (v == null || v.trim().isEmpty()) throw new Server.Fail(Server.FAIL, message);
        return v.trim();
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    static BigDecimal money(String v) {
        if (v == null || v.isEmpty()) return null;
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw new Server.Fail(Server.FAIL, "请输入合法的金额");
        }
    }

    static <T> List<T> mine(Map<String, T> all, Predicate<T> keep) {
        return all.values().stream().filter(keep).collect(Collectors.toList());
    }

    /** The cooperations a list covers: the one asked for (the user's own), or all of the user's when none is given ("me" tab). */
    static Set<String> cooperations(Call c, String id) {
        Set<String> out = new LinkedHashSet<>();
        if (id != null && !id.isEmpty()) out.add(OldCompanyArea.cooperation(c, id));
        else for (OldHomeArea.Cooperation x : OldHomeArea.data(c).cooperations.values())
            if (x.memberIds.contains(c.session.userId)) out.add(x.id);
        return out;
    }

    static boolean matches(String query, String... fields) {
        if (query == null || query.isEmpty()) return true;
        for (String f : fields) if (f != null && f.contains(query)) return true;
        return false;
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    // ---- customers ----

    static Customer customer(Call c, String id) {
        Customer x = data(c).customers.get(id);
        if (x == null || !x.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "客户不存在");
        return x;
    }

    static boolean used(Call c, Customer x) {
        return data(c).contracts.values().stream().anyMatch(k -> x.customerId.equals(k.customerId));
    }

    static boolean taken(Call c, String coop, String name, String exceptId) {
        return data(c).customers.values().stream().anyMatch(x -> x.cooperationId.equals(coop) && x.customerName.equals(name)
                && !x.customerId.equals(exceptId));
    }

    static Map<String, Object> customerBean(Call c, Customer x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerId", x.customerId);
        m.put("customerName", x.customerName);
        m.put("taxpayerId", x.taxpayerId);
        m.put("taxpayerType", String.valueOf(x.taxpayerType));
        m.put("taxpayerTypeName", TAXPAYER_TYPES.get(x.taxpayerType));
        m.put("mobile", x.mobile);
        m.put("address", x.address);
        m.put("bank", x.bank);
        m.put("account", x.account);
        m.put("fileId", x.fileId);
        m.put("attachUrl", x.attachUrl);
        m.put("thumb", x.attachUrl);
        m.put("specialInvoiceStatus", x.taxpayerType == GENERAL && x.fileId != null && !x.fileId.isEmpty() ? 1 : 0);
        m.put("auth", used(c, x) ? 1 : 0);
        return m;
    }

    /** Fills x from the add / edit form; the name must be free within the cooperation. */
    static Customer fill(Call c, Customer x) {
        x.cooperationId = OldCompanyArea.cooperation(c, c.str("cooperationId"));
        String name = need(c, "customerName", "请输入客户名称");
        if (!(name.matches("[\\u4e00-\\u9fa5（）]+") || name.matches("[a-zA-Z]+")))
            throw new Server.Fail(Server.FAIL, "客户名称只能包含纯中文(允许中文括号)或纯字母");
        if (taken(c, x.cooperationId, name, x.customerId)) throw new Server.Fail(Server.FAIL, "已存在相同名称客户，不能重复添加");
        x.customerName = name;
        x.taxpayerId = need(c, "taxpayerId", "请输入纳税人识别号");
        x.taxpayerType = c.num("taxpayerType", 0);
        if (!TAXPAYER_TYPES.containsKey(x.taxpayerType)) throw new Server.Fail(Server.FAIL, "请选择纳税人类型");
        x.mobile = c.str("mobile");
        x.address = c.str("address");
        x.bank = c.str("bank");
        x.account = c.str("account");
        x.fileId = x.taxpayerType == GENERAL ? c.str("fileId") : null;
        x.attachUrl = x.taxpayerType == GENERAL ? c.str("attachUrl") : null;
        return x;
    }

    // ---- contracts ----

    static Contract contract(Call c, String id) {
        Contract x = data(c).contracts.get(id);
        if (x == null || !x.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "合同不存在");
        return x;
    }

    static Map<String, Object> fileBean(Call c, String id) {
        Store.StoredFile f = c.store.files.get(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("fileId", id);
        if (f != null) {
            String url = (String) FileArea.fileBean(c, f).get("previewUrl");
            m.put("fileName", f.name);
            m.put("attaName", f.name);
            m.put("attaUrl", url);
            m.put("fileUrl", url);
            m.put("thumb", url);
        }
        return m;
    }

    static Map<String, Object> contractBean(Call c, Contract x) {
        OldHomeArea.Company company = OldHomeArea.data(c).companies.get(x.enterpriseId);
        Customer customer = data(c).customers.get(x.customerId);
        BigDecimal notice = x.settlements.stream().map(s -> s.money).reduce(BigDecimal.ZERO, BigDecimal::add);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contractId", x.contractId);
        m.put("contractName", x.contractName);
        m.put("category", x.category);
        m.put("categoryName", CATEGORIES.get(x.category));
        m.put("typeName", "服务型");
        m.put("status", x.status);
        m.put("statusName", STATES.get(x.status));
        if (x.category == KJHT) {
            String today = LocalDate.now().toString();
            int state = today.compareTo(x.contractStartDate) < 0 ? 0 : today.compareTo(x.contractEndDate) > 0 ? 3 : 1;
            m.put("contractStatus", state);
            m.put("contractStatusName", state == 0 ? "未生效" : state == 3 ? "已到期" : "生效中");
        }
        BigDecimal total = x.category == KJHT ? notice : x.contractMoney;
        m.put("contractMoney", total);
        m.put("noticeMoney", notice);
        m.put("receivedMoney", OldReceivablesArea.data(c).vouchers.values().stream().filter(v -> x.contractId.equals(v.contractId))
                .map(v -> v.money).reduce(BigDecimal.ZERO, BigDecimal::add));
        m.put("restInvoiceMoney", OldTicketArea.rest(c, x, null));
        m.put("contractOrderDate", x.contractOrderDate);
        m.put("contractStartDate", x.contractStartDate);
        m.put("contractEndDate", x.contractEndDate);
        m.put("customerId", x.customerId);
        if (customer != null) {
            m.put("customerName", customer.customerName);
            m.put("custTaxpayerType", customer.taxpayerType);
            m.put("specialInvoiceStatus", customerBean(c, customer).get("specialInvoiceStatus"));
        }
        m.put("enterpriseId", x.enterpriseId);
        if (company != null) {
            m.put("enterpriseName", company.companyName);
            m.put("cooperationId", company.cooperationId);
        }
        m.put("fileIds", x.fileIds.stream().map(id -> fileBean(c, id)).collect(Collectors.toList()));
        m.put("fileType", x.fileType);
        m.put("auth", x.auth);
        return m;
    }

    /** Fills x from the add / edit form: its company and customer must be the user's, frame contracts need a term. */
    static Contract fill(Call c, Contract x) {
        x.contractName = need(c, "contractName", "请输入合同名称");
        x.category = c.num("category", 0);
        if (!CATEGORIES.containsKey(x.category)) throw new Server.Fail(Server.FAIL, "请选择合同类别");
        x.enterpriseId = OldHomeArea.company(c, need(c, "enterpriseId", "请选择签约服务企业")).companyId;
        Customer customer = customer(c, need(c, "customerId", "请选择客户方（付款方）"));
        if (!customer.cooperationId.equals(OldHomeArea.data(c).companies.get(x.enterpriseId).cooperationId))
            throw new Server.Fail(Server.FAIL, "客户不存在");
        x.customerId = customer.customerId;
        x.contractOrderDate = need(c, "contractOrderDate", "请选择合同签订日期");
        if (x.contractOrderDate.compareTo(LocalDate.now().toString()) > 0) throw new Server.Fail(Server.FAIL, "合同签订日期只能是今天或今天之前的时间");
        x.fileIds = strings(c.json().get("fileIds"));
        if (x.fileIds.isEmpty()) throw new Server.Fail(Server.FAIL, "请上传合同附件");
        for (String id : x.fileIds) if (!c.store.files.containsKey(id)) throw new Server.Fail(Server.FAIL, "附件不存在");
        if (c.json().has("fileType")) x.fileType = c.num("fileType", 1);
        if (x.category == KJHT) {
            x.contractStartDate = need(c, "contractStartDate", "请选择合同期限起始时间");
            x.contractEndDate = need(c, "contractEndDate", "请选择合同期限截止时间");
            if (x.contractEndDate.compareTo(x.contractStartDate) < 0) throw new Server.Fail(Server.FAIL, "结束时间不能早于开始时间");
            x.contractMoney = null;
        } else {
            x.contractMoney = money(need(c, "contractMoney", "请输入合同金额"));
            x.contractStartDate = x.contractEndDate = null;
            x.settlements.clear();
        }
        return x;
    }

    // ---- addresses ----

    static Address address(Call c, String id) {
        Address x = data(c).addresses.get(id);
        if (x == null || !x.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "地址不存在");
        return x;
    }

    static Map<String, Object> addressBean(Call c, Address x) {
        List<String> names = new ArrayList<>();
        for (Integer code : x.addressCode) {
            String[] r = OldHomeArea.data(c).regions.get(code);
            names.add(r == null ? "" : r[0]);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("addressId", x.addressId);
        m.put("recipient", x.recipient);
        m.put("mobile", x.mobile);
        m.put("addressCode", x.addressCode);
        m.put("addressName", names);
        m.put("addressDetail", x.addressDetail);
        m.put("address", String.join("", names) + x.addressDetail);
        m.put("cooperationId", x.cooperationId);
        return m;
    }

    /** Fills x from the form: province, city and area must be a chain of the region table. */
    static Address fill(Call c, Address x) {
        x.cooperationId = OldCompanyArea.cooperation(c, c.str("cooperationId"));
        x.recipient = need(c, "recipient", "请输入收件人");
        x.mobile = need(c, "mobile", "请输入联系电话");
        if (!x.mobile.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) throw new Server.Fail(Server.FAIL, "收件人电话格式不正确");
        List<Integer> codes = new ArrayList<>();
        JsonElement e = c.json().get("addressCode");
        if (e != null && e.isJsonArray()) for (JsonElement k : e.getAsJsonArray()) codes.add(k.getAsInt());
        Map<Integer, String[]> regions = OldHomeArea.data(c).regions;
        boolean chain = codes.size() == 3;
        for (int i = 0; chain && i < 3; i++)
            chain = regions.containsKey(codes.get(i)) && regions.get(codes.get(i))[1].equals(i == 0 ? "0" : String.valueOf(codes.get(i - 1)));
        if (!chain) throw new Server.Fail(Server.FAIL, "请选择所在地区");
        x.addressCode = codes;
        x.addressDetail = need(c, "addressDetail", "请输入详细地址");
        return x;
    }

    static void install() {
        oldRoute("GET", "/rsk/dcs/common/taxpayer", false, c -> vl(TAXPAYER_TYPES));
        oldRoute("GET", "/rsk/dcs/common/contractcategory", false, c -> vl(CATEGORIES));
        oldRoute("GET", "/rsk/dcs/common/contractStatus", false, c -> vl(STATES));

        // ?cooperationId&query&page&limit: the cooperation's (none: all the user's) customers, newest first; query matches name or taxpayer id.
        oldRoute("GET", "/rsk/dcs/customers", false, c -> {
            Set<String> coops = cooperations(c, c.query.get("cooperationId"));
            String q = c.query.get("query");
            return OldHomeArea.page(c, newestFirst(mine(data(c).customers, x -> coops.contains(x.cooperationId)
                    && matches(q, x.customerName, x.taxpayerId))).stream().map(x -> customerBean(c, x)).collect(Collectors.toList()));
        });

        // ?cooperationId&customerId&customerName: false when another customer of the cooperation has the name.
        oldRoute("GET", "/rsk/dcs/name", false, c -> !taken(c, OldCompanyArea.cooperation(c, c.query.get("cooperationId")),
                String.valueOf(c.query.get("customerName")), c.query.get("customerId")));

        oldRoute("GET", "/rsk/dcs/customer/{customerId}", false, c -> customerBean(c, customer(c, c.params.get("customerId"))));

        oldRoute("POST", "/rsk/dcs/customer", false, c -> {
            Customer x = new Customer();
            x.userId = c.session.userId;
            fill(c, x);
            x.customerId = Crypto.random(16);
            data(c).customers.put(x.customerId, x);
            c.msg = "添加成功";
            return x.customerId;
        });

        oldRoute("PATCH", "/rsk/dcs/customer", false, c -> {
            Customer x = customer(c, need(c, "customerId", "客户不存在")), n = new Customer();
            n.customerId = x.customerId;
            n.userId = x.userId;
            fill(c, n);
            data(c).customers.put(x.customerId, n);
            c.msg = "修改成功";
            return customerBean(c, n);
        });

        oldRoute("DELETE", "/rsk/dcs/customer/{customerId}", false, c -> {
            Customer x = customer(c, c.params.get("customerId"));
            if (used(c, x)) throw new Server.Fail(Server.FAIL, "该客户已关联合同，不能删除");
            data(c).customers.remove(x.customerId);
            c.msg = "删除成功";
            return true;
        });

        // {value: part of a name}: taxpayers on record (customers, set-up companies) as {value: name, label: taxpayer id}.
        oldRoute("POST", "/rsk/unify/config/company/invoice", false, c -> {
            String q = c.str("value");
            Map<String, String> found = new LinkedHashMap<>();
            for (Customer x : data(c).customers.values())
                if (matches(q, x.customerName)) found.putIfAbsent(x.customerName, x.taxpayerId);
            OldCompanyArea.data(c).setups.forEach((id, s) -> {
                OldHomeArea.Company x = OldHomeArea.data(c).companies.get(id);
                if (x != null && s.taxpayerIdentityNumber != null && matches(q, x.companyName)) found.putIfAbsent(x.companyName, s.taxpayerIdentityNumber);
            });
            List<Map<String, String>> out = new ArrayList<>();
            found.forEach((name, tax) -> out.add(Map.of("value", name, "label", tax)));
            return out;
        });

        // ?enterpriseId&query&page&limit: the company's contracts, newest first; query matches contract or customer name.
        oldRoute("GET", "/rsk/dcs/app/contracts", false, c -> {
            String entp = c.query.get("enterpriseId"), q = c.query.get("query");
            Set<String> companies = new LinkedHashSet<>();
            if (entp != null && !entp.isEmpty()) companies.add(OldHomeArea.company(c, entp).companyId);
            else OldHomeArea.companies(c).forEach(x -> companies.add(x.companyId));
            return OldHomeArea.page(c, newestFirst(mine(data(c).contracts, x -> companies.contains(x.enterpriseId)
                    && matches(q, x.contractName, data(c).customers.containsKey(x.customerId) ? data(c).customers.get(x.customerId).customerName : null)))
                    .stream().map(x -> contractBean(c, x)).collect(Collectors.toList()));
        });

        oldRoute("GET", "/rsk/dcs/contract/{contractId}", false, c -> contractBean(c, contract(c, c.params.get("contractId"))));

        // The new contract; a frame contract brings its settlement lists (vouchers, type 1) along.
        oldRoute("POST", "/rsk/dcs/contract", false, c -> {
            Contract x = new Contract();
            x.userId = c.session.userId;
            fill(c, x);
            if (x.category == KJHT) {
                JsonArray vouchers = c.json().has("vouchers") && c.json().get("vouchers").isJsonArray() ? c.json().getAsJsonArray("vouchers") : new JsonArray();
                if (vouchers.size() == 0) throw new Server.Fail(Server.FAIL, "请添加结算清单");
                for (JsonElement v : vouchers) {
                    JsonObject o = v.getAsJsonObject();
                    Settlement s = new Settlement();
                    s.onlySign = o.has("onlySign") && !o.get("onlySign").isJsonNull() ? o.get("onlySign").getAsString() : Crypto.random(8);
                    s.settleDate = o.has("settleDate") && !o.get("settleDate").isJsonNull() ? o.get("settleDate").getAsString() : null;
                    s.money = o.has("money") && !o.get("money").isJsonNull() ? o.get("money").getAsBigDecimal() : null;
                    if (s.money == null || s.money.signum() <= 0) throw new Server.Fail(Server.FAIL, "请输入结算金额");
                    s.fileIds = strings(o.get("fileIds"));
                    x.settlements.add(s);
                }
            }
            x.contractId = Crypto.random(16);
            data(c).contracts.put(x.contractId, x);
            c.msg = "添加成功";
            return x.contractId;
        });

        // What auth allows: 1 the state only, 2 name, money, dates and files too, 3 and 4 the customer and category too.
        oldRoute("PATCH", "/rsk/dcs/contract", false, c -> {
            Contract x = contract(c, need(c, "contractId", "合同不存在"));
            int status = c.num("status", x.status);
            if (!STATES.containsKey(status)) throw new Server.Fail(Server.FAIL, "请选择合同状态");
            if (x.auth == 0) throw new Server.Fail(Server.FAIL, "该合同不能修改");
            if (x.auth >= 2) {
                Contract n = new Contract();
                n.category = x.category;
                n.customerId = x.customerId;
                n.fileType = x.fileType;
                fill(c, n);
                if (x.auth == 2 && (n.category != x.category || !n.customerId.equals(x.customerId)))
                    throw new Server.Fail(Server.FAIL, "该合同的类别和客户方不能修改");
                x.contractName = n.contractName;
                x.category = n.category;
                x.enterpriseId = n.enterpriseId;
                x.customerId = n.customerId;
                x.contractOrderDate = n.contractOrderDate;
                x.contractMoney = n.contractMoney;
                x.contractStartDate = n.contractStartDate;
                x.contractEndDate = n.contractEndDate;
                x.fileIds = n.fileIds;
                x.fileType = n.fileType;
                if (x.category != KJHT) x.settlements.clear();
            }
            x.status = status;
            c.msg = "修改成功";
            return true;
        });

        oldRoute("DELETE", "/rsk/dcs/contract/{contractId}", false, c -> {
            Contract x = contract(c, c.params.get("contractId"));
            if (x.auth != 4) throw new Server.Fail(Server.FAIL, "该合同已开票，不能删除");
            data(c).contracts.remove(x.contractId);
            c.msg = "删除成功";
            return true;
        });

        // ?cooperationId&query&page&limit: the cooperation's (none: all the user's) addresses, newest first; query matches recipient, phone or address.
        oldRoute("GET", "/rsk/dcs/addresss", false, c -> {
            Set<String> coops = cooperations(c, c.query.get("cooperationId"));
            String q = c.query.get("query");
            return OldHomeArea.page(c, newestFirst(mine(data(c).addresses, x -> coops.contains(x.cooperationId))).stream()
                    .map(x -> addressBean(c, x)).filter(m -> matches(q, (String) m.get("recipient"), (String) m.get("mobile"), (String) m.get("address")))
                    .collect(Collectors.toList()));
        });

        oldRoute("GET", "/rsk/dcs/address/{addressId}", false, c -> addressBean(c, address(c, c.params.get("addressId"))));

        oldRoute("POST", "/rsk/dcs/address", false, c -> {
            Address x = new Address();
            x.userId = c.session.userId;
            fill(c, x);
            x.addressId = Crypto.random(16);
            data(c).addresses.put(x.addressId, x);
            c.msg = "添加成功";
            return addressBean(c, x);
        });

        oldRoute("PATCH", "/rsk/dcs/address", false, c -> {
            Address x = address(c, need(c, "addressId", "地址不存在")), n = new Address();
            n.addressId = x.addressId;
            n.userId = x.userId;
            fill(c, n);
            data(c).addresses.put(x.addressId, n);
            c.msg = "修改成功";
            return addressBean(c, n);
        });

        oldRoute("DELETE", "/rsk/dcs/address/{addressId}", false, c -> {
            data(c).addresses.remove(address(c, c.params.get("addressId")).addressId);
            c.msg = "删除成功";
            return true;
        });
    }
}
