// The older app's receivables and tax rewards (com.lorneria.resicoentp.receivables, tax_reward): receipt vouchers
// (type 2, paid on payDate, against a normal contract) and settlement lists (type 1, for the month settleDate, against
// a frame contract), the pickers' cooperation and contract lists, the single-file upload, and the tax rewards the
// back office records per enterprise (totals, per-enterprise rows, by year / month). Enterprises and cooperations
// are the home tab's (OldHomeArea.Data), contracts and their customers the contract area's (OldManageArea.Data);
// a settlement list is kept on its frame contract (OldManageArea.Settlement, id = onlySign), as the contract form
// makes them too. Receipt vouchers live here; one the back office entered (auth 1) is read-only for the app.
package stubs.server;

import static stubs.server.OldAuthArea.oldRoute;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * In-memory routes standing in for the older app's receipt vouchers, settlement lists, single-file
 * upload and tax rewards, built over the store's home, contract and receivables areas. entries()
 * builds Entry views of the caller's vouchers, which are kept here, or of the settlement lists
 * held on the caller's contracts; entry() finds an id by searching vouchers first and then
 * settlements, and bean() turns an Entry into the response map. POST and PATCH pass the body
 * through form() and then save(), and save() moves a settlement list to another contract when its
 * contractId changes. In this file only the back-office voucher route sets READ_ONLY, and PATCH
 * and DELETE reject such entries. The reward routes filter through rewards() to the caller's
 * enterprises and the query, then add up entpMoney by taxTime prefixes such as "yyyy" or
 * "yyyy-MM".
 */
public final class OldReceivablesArea {
    public static final int SETTLEMENT = 1, VOUCHER = 2, READ_ONLY = 1, EDITABLE = 2;
    /** Tax kinds (rsk/dcs/common/taxtype). */
    public static final Map<Integer, String> TAXES = new LinkedHashMap<>();

    static {
        TAXES.put(1, "增值税");
        TAXES.put(2, "企业所得税");
        TAXES.put(3, "个人所得税");
        TAXES.put(4, "城市维护建设税");
    }

    /** A receipt voucher. */
    public static final class Voucher {
        public String voucherId, contractId, payDate, createTime;
        public int auth = EDITABLE;
        public BigDecimal money;
        public List<String> fileIds = new ArrayList<>();
    }

    /** A tax paid by an enterprise (taxTime yyyy-MM-dd) and the reward granted for it. */
    public static final class Reward {
        public String companyId, taxTime;
        public int taxCode;
        public BigDecimal payMoney, entpMoney;
    }

    public static final class Data {
        public final Map<String, Voucher> vouchers = new LinkedHashMap<>();
        public final List<Reward> rewards = new ArrayList<>();
    }

    /** A voucher or settlement list as the app sees it. */
    static final class Entry {
        String id, date;
        int type, auth = EDITABLE;
        BigDecimal money;
        List<String> fileIds;
        OldManageArea.Contract contract;
        Voucher voucher;
        OldManageArea.Settlement settlement;
    }

    static Data data(Call c) { return c.store.area(Data.class); }

    static OldHomeArea.Data home(Call c) { return c.store.area(OldHomeArea.Data.class); }

    static OldManageArea.Data manage(Call c) { return c.store.area(OldManageArea.Data.class); }

    static boolean blank(String s) { return s == null || s.isEmpty(); }

    /** The caller's contracts, newest first. */
    static List<OldManageArea.Contract> contracts(Call c) {
        List<OldManageArea.Contract> out = manage(c).contracts.values().stream().filter(k -> k.userId.equals(c.session.userId)).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    /** The caller's vouchers (newest first) or settlement lists (by contract, newest first). */
    static List<Entry> entries(Call c, int type) {
        List<Entry> out = new ArrayList<>();
        if (type == VOUCHER) {
            for (Voucher v : data(c).vouchers.values()) {
                OldManageArea.Contract k = manage(c).contracts.get(v.contractId);
                if (k == null || !k.userId.equals(c.session.userId)) continue;
                Entry e = new Entry();
                e.id = v.voucherId;
                e.type = VOUCHER;
                e.auth = v.auth;
                e.money = v.money;
                e.date = v.payDate;
                e.fileIds = v.fileIds;
                e.contract = k;
                e.voucher = v;
                out.add(e);
            }
            out.sort(Comparator.comparing((Entry e) -> e.voucher.createTime).reversed());
        } else {
            for (OldManageArea.Contract k : contracts(c))
                for (int i = k.settlements.size() - 1; i >= 0; i--) {
                    OldManageArea.Settlement s = k.settlements.get(i);
                    Entry e = new Entry();
                    e.id = s.onlySign;
                    e.type = SETTLEMENT;
                    e.money = s.money;
                    e.date = s.settleDate;
                    e.fileIds = s.fileIds;
                    e.contract = k;
                    e.settlement = s;
                    out.add(e);
                }
        }
        return out;
    }

    static Entry entry(Call c, String id) {
        for (int type : new int[]{VOUCHER, SETTLEMENT})
            for (Entry e : entries(c, type)) if (e.id.equals(id)) return e;
        throw new Server.Fail(Server.FAIL, "单据不存在");
    }

    static Map<String, Object> bean(Call c, Entry x) {
        OldManageArea.Contract k = x.contract;
        OldHomeArea.Company e = home(c).companies.get(k.enterpriseId);
        OldHomeArea.Cooperation coop = home(c).cooperations.get(e.cooperationId);
        OldManageArea.Customer customer = manage(c).customers.get(k.customerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("voucherId", x.id);
        m.put("type", x.type);
        m.put("money", x.money);
        m.put(x.type == VOUCHER ? "payDate" : "settleDate", x.date);
        m.put("contractId", k.contractId);
        m.put("contractName", k.contractName);
        m.put("contractMoney", k.contractMoney);
        m.put("contractStatus", k.status);
        m.put("customerName", customer == null ? null : customer.customerName);
        m.put("cooperationId", coop.id);
        m.put("cooperationName", coop.name);
        m.put("enterpriseId", e.companyId);
        m.put("enterpriseName", e.companyName);
        m.put("fileIds", x.fileIds.stream().map(id -> OldManageArea.fileBean(c, id)).collect(Collectors.toList()));
        m.put("fileType", 1);
        m.put("auth", x.auth);
        m.put("onlySign", x.id);
        return m;
    }

    /** Checks the body (POST and PATCH alike): own enterprise, its contract of the right kind, files, amount, date. */
    static Entry form(Call c, Entry old) {
        Entry x = new Entry();
        x.type = c.num("type", 0);
        if (x.type != VOUCHER && x.type != SETTLEMENT) throw new Server.Fail(Server.FAIL, "单据类型错误");
        if (old != null && old.type != x.type) throw new Server.Fail(Server.FAIL, "单据类型不能修改");
        OldHomeArea.Company e = home(c).companies.get(c.str("enterpriseId"));
        if (e == null || !e.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "请选择入驻公司");
        x.contract = manage(c).contracts.get(c.str("contractId"));
        if (x.contract == null || !x.contract.enterpriseId.equals(e.companyId)) throw new Server.Fail(Server.FAIL, "请选择合同");
        if (x.contract.category != (x.type == VOUCHER ? OldManageArea.CGHT : OldManageArea.KJHT))
            throw new Server.Fail(Server.FAIL, x.type == VOUCHER ? "收款凭证只能关联普通合同" : "结算清单只能关联框架合同");
        x.fileIds = OldManageArea.strings(c.json().get("fileIds"));
        if (x.fileIds.isEmpty() || !x.fileIds.stream().allMatch(c.store.files::containsKey)) throw new Server.Fail(Server.FAIL, "请上传附件");
        x.money = OldManageArea.money(c.str("money"));
        if (x.money == null || x.money.signum() <= 0) throw new Server.Fail(Server.FAIL, "金额必须大于0");
        x.date = String.valueOf(c.str(x.type == VOUCHER ? "payDate" : "settleDate"));
        try {
            if (x.type == SETTLEMENT) YearMonth.parse(x.date.substring(0, Math.min(7, x.date.length())));
            else if (LocalDate.parse(x.date).isAfter(LocalDate.now()))
                throw new Server.Fail(Server.FAIL, "实际收款时间只能是今天或今天之前的时间");
        } catch (java.time.format.DateTimeParseException p) {
            throw new Server.Fail(Server.FAIL, x.type == VOUCHER ? "请选择实际收款时间" : "请选择结算时间");
        }
        if (x.type == VOUCHER && x.contract.contractMoney != null) {
            BigDecimal received = data(c).vouchers.values().stream().filter(v -> v.contractId.equals(x.contract.contractId)
                    && (old == null || !v.voucherId.equals(old.id))).map(v -> v.money).reduce(BigDecimal.ZERO, BigDecimal::add);
            if (received.add(x.money).compareTo(x.contract.contractMoney) > 0) throw new Server.Fail(Server.FAIL, "收款金额合计不能超过合同金额");
        }
        return x;
    }

    /** Stores x under id: a voucher here, a settlement list on its (possibly new) frame contract. */
    static void save(Call c, String id, Entry x, Entry old) {
        if (x.type == VOUCHER) {
            Voucher v = old != null ? old.voucher : new Voucher();
            v.voucherId = id;
            v.contractId = x.contract.contractId;
            v.money = x.money;
            v.payDate = x.date;
            v.fileIds = x.fileIds;
            if (v.createTime == null) v.createTime = OldHomeArea.now() + String.format(".%04d", data(c).vouchers.size());
            data(c).vouchers.put(id, v);
        } else {
            OldManageArea.Settlement s = old != null ? old.settlement : new OldManageArea.Settlement();
            if (old != null && old.contract != x.contract) old.contract.settlements.remove(s);
            if (old == null || old.contract != x.contract) x.contract.settlements.add(s);
            s.onlySign = id;
            s.money = x.money;
            s.settleDate = x.date;
            s.fileIds = x.fileIds;
        }
    }

    /** The caller's rewards that pass the query's cooperationId, enterpriseId / companyId (csv) and taxCode (csv), newest first. */
    static List<Reward> rewards(Call c) {
        String coop = c.query.get("cooperationId"), entp = c.query.getOrDefault("enterpriseId", c.query.get("companyId")), tax = c.query.get("taxCode");
        List<String> mine = OldHomeArea.companies(c).stream().filter(x -> blank(coop) || coop.equals(x.cooperationId))
                .map(x -> x.companyId).collect(Collectors.toList());
        Predicate<Reward> byEntp = r -> blank(entp) || Arrays.asList(entp.split(",")).contains(r.companyId);
        Predicate<Reward> byTax = r -> blank(tax) || Arrays.asList(tax.split(",")).contains(String.valueOf(r.taxCode));
        return data(c).rewards.stream().filter(r -> mine.contains(r.companyId)).filter(byEntp).filter(byTax)
                .sorted(Comparator.comparing((Reward r) -> r.taxTime).reversed()).collect(Collectors.toList());
    }

    static BigDecimal sum(List<Reward> list, String prefix) {
        return list.stream().filter(r -> r.taxTime.startsWith(prefix)).map(r -> r.entpMoney).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static Map<String, Object> row(Call c, Reward r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("entpName", home(c).companies.get(r.companyId).companyName);
        m.put("entpMoney", r.entpMoney);
        m.put("payMoney", r.payMoney);
        m.put("taxCodeName", TAXES.get(r.taxCode));
        m.put("taxTime", r.taxTime);
        m.put("month", r.taxTime.substring(5, 7));
        return m;
    }

    static void install() {
        // Cooperations of the caller, by page; query narrows by name.
        oldRoute("GET", "/rsk/dcs/common/cooperation", false, c -> {
            String q = c.query.get("query");
            return OldHomeArea.page(c, home(c).cooperations.values().stream().filter(x -> x.memberIds.contains(c.session.userId))
                    .filter(x -> blank(q) || x.name.contains(q)).map(x -> Map.of("value", x.id, "label", x.name)).collect(Collectors.toList()));
        });

        // An enterprise's normal (contract) or frame (framecontract) contracts, newest first; query narrows by name.
        for (String kind : new String[]{"contract", "framecontract"}) {
            int category = kind.equals("contract") ? OldManageArea.CGHT : OldManageArea.KJHT;
            oldRoute("GET", "/rsk/dcs/common/{enterpriseId}/" + kind, false, c -> {
                String entp = OldHomeArea.company(c, c.params.get("enterpriseId")).companyId, q = c.query.get("query");
                return contracts(c).stream().filter(k -> k.enterpriseId.equals(entp) && k.category == category)
                        .filter(k -> blank(q) || k.contractName.contains(q)).map(k -> OldManageArea.contractBean(c, k)).collect(Collectors.toList());
            });
        }

        // Multipart part "file" (query type = what the image is): {fileId, id, httpUrl, url, thumb}.
        oldRoute("POST", "/rsk/upload/unify/file", false, c -> {
            List<Store.StoredFile> files = FileArea.multipart(c);
            if (files.isEmpty()) throw new Server.Fail(Server.FAIL, "请选择文件");
            Store.StoredFile f = files.get(0);
            f.ownerId = c.session.userId;
            c.store.files.put(f.id, f);
            String url = (String) FileArea.fileBean(c, f).get("previewUrl");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fileId", f.id);
            m.put("id", f.id);
            m.put("httpUrl", url);
            m.put("url", url);
            m.put("thumb", url);
            c.msg = "上传成功";
            return m;
        });

        // ?cooperationId&enterpriseId&query (contract or customer name)&page&limit.
        for (int type : new int[]{VOUCHER, SETTLEMENT})
            oldRoute("GET", type == VOUCHER ? "/rsk/dcs/vouchers/certificate" : "/rsk/dcs/vouchers/notice", false, c -> {
                String coop = c.query.get("cooperationId"), entp = c.query.get("enterpriseId"), q = c.query.get("query");
                return OldHomeArea.page(c, entries(c, type).stream().filter(x -> {
                    OldHomeArea.Company e = home(c).companies.get(x.contract.enterpriseId);
                    OldManageArea.Customer customer = manage(c).customers.get(x.contract.customerId);
                    return (blank(coop) || coop.equals(e.cooperationId)) && (blank(entp) || entp.equals(e.companyId))
                            && OldManageArea.matches(q, x.contract.contractName, customer == null ? null : customer.customerName);
                }).collect(Collectors.toList())).stream().map(x -> bean(c, x)).collect(Collectors.toList());
            });

        oldRoute("GET", "/rsk/dcs/voucher/{voucherId}", false, c -> bean(c, entry(c, c.params.get("voucherId"))));

        oldRoute("POST", "/rsk/dcs/voucher", false, c -> {
            String id = Crypto.random(16);
            save(c, id, form(c, null), null);
            c.msg = "保存成功";
            return id;
        });

        oldRoute("PATCH", "/rsk/dcs/voucher", false, c -> {
            Entry old = entry(c, String.valueOf(c.str("voucherId")));
            if (old.auth == READ_ONLY) throw new Server.Fail(Server.FAIL, "该单据不能修改");
            save(c, old.id, form(c, old), old);
            c.msg = "修改成功";
            return true;
        });

        oldRoute("DELETE", "/rsk/dcs/voucher/{voucherId}", false, c -> {
            Entry old = entry(c, c.params.get("voucherId"));
            if (old.auth == READ_ONLY) throw new Server.Fail(Server.FAIL, "该单据不能删除");
            if (old.type == VOUCHER) data(c).vouchers.remove(old.id);
            else old.contract.settlements.remove(old.settlement);
            c.msg = "删除成功";
            return true;
        });

        oldRoute("GET", "/rsk/dcs/common/taxtype", true, c -> TAXES.entrySet().stream()
                .map(x -> Map.of("value", x.getKey(), "label", x.getValue())).collect(Collectors.toList()));

        // Rewards in all, this month and last month.
        oldRoute("GET", "/rsk/dcs/tax/statistics", false, c -> {
            List<Reward> list = rewards(c);
            YearMonth now = YearMonth.now();
            return Map.of("total", sum(list, ""), "thisMonth", sum(list, now.toString()), "lastMonth", sum(list, now.minusMonths(1).toString()));
        });

        oldRoute("GET", "/rsk/dcs/tax/detail", false, c -> OldHomeArea.page(c, rewards(c)).stream().map(r -> row(c, r)).collect(Collectors.toList()));

        // Totals by year (type=year) or month, newest first: {date, totalMoney}.
        oldRoute("GET", "/rsk/dcs/tax/date", false, c -> {
            int len = "month".equals(c.query.get("type")) ? 7 : 4;
            Map<String, BigDecimal> totals = new TreeMap<>(Comparator.reverseOrder());
            for (Reward r : rewards(c)) totals.merge(r.taxTime.substring(0, len), r.entpMoney, BigDecimal::add);
            return OldHomeArea.page(c, totals.entrySet().stream().map(x -> Map.of("date", x.getKey(), "totalMoney", x.getValue())).collect(Collectors.toList()));
        });

        // The rows of one month (type=month, month=yyyy-MM) or year (year), and the totals of its months {id:"MM", money}.
        oldRoute("GET", "/rsk/dcs/tax/detailed/year", false, c -> {
            String prefix = "month".equals(c.query.get("type")) ? String.valueOf(c.query.get("month")) : String.valueOf(c.query.get("year"));
            List<Reward> list = rewards(c).stream().filter(r -> r.taxTime.startsWith(prefix)).collect(Collectors.toList());
            Map<String, BigDecimal> totals = new TreeMap<>(Comparator.reverseOrder());
            for (Reward r : list) totals.merge(r.taxTime.substring(5, 7), r.entpMoney, BigDecimal::add);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", OldHomeArea.page(c, list).stream().map(r -> row(c, r)).collect(Collectors.toList()));
            m.put("total", totals.entrySet().stream().map(x -> Map.of("id", x.getKey(), "money", x.getValue())).collect(Collectors.toList()));
            return m;
        });

        // Back office: a receipt voucher it entered itself (read-only for the app) {contractId, money, payDate} -> voucherId.
        oldRoute("POST", "/_stub/old/receivables/voucher", true, c -> {
            if (!manage(c).contracts.containsKey(c.str("contractId"))) throw new Server.Fail(Server.FAIL, "合同不存在");
            Voucher v = new Voucher();
            v.voucherId = Crypto.random(16);
            v.contractId = c.str("contractId");
            v.money = new BigDecimal(c.str("money"));
            v.payDate = LocalDate.parse(c.str("payDate")).toString();
            v.auth = READ_ONLY;
            v.createTime = OldHomeArea.now() + String.format(".%04d", data(c).vouchers.size());
            data(c).vouchers.put(v.voucherId, v);
            return v.voucherId;
        });

        // Back office: a tax reward {companyId, taxCode, payMoney, entpMoney, taxTime yyyy-MM-dd}.
        oldRoute("POST", "/_stub/old/tax/reward", true, c -> {
            if (!home(c).companies.containsKey(c.str("companyId"))) throw new Server.Fail(Server.FAIL, "入驻公司不存在");
            if (!TAXES.containsKey(c.num("taxCode", 0))) throw new Server.Fail(Server.FAIL, "税种不存在");
            Reward r = new Reward();
            r.companyId = c.str("companyId");
            r.taxCode = c.num("taxCode", 0);
            r.payMoney = new BigDecimal(c.str("payMoney"));
            r.entpMoney = new BigDecimal(c.str("entpMoney"));
            r.taxTime = LocalDate.parse(c.str("taxTime")).toString();
            data(c).rewards.add(r);
            return true;
        });
    }
}
