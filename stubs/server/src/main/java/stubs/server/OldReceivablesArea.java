// The older app's receivables and tax rewards (com.lorneria.resicoentp.receivables, tax_reward): receipt vouchers
// (type 2, paid on payDate) and settlement lists (type 1, for the month settleDate) against a contract of one of the
// user's enterprises, the pickers' lists (cooperations, their enterprises, an enterprise's contracts), the single-file
// upload, and the tax rewards the back office records per enterprise (totals, per-enterprise rows, by year / month).
// Enterprises and cooperations are the home tab's (OldHomeArea.Data); contracts are kept here until the contract
// area serves them. A voucher the back office entered (auth 1) is read-only for the app; the app's own have auth 2.
package stubs.server;

import static stubs.server.OldAuthArea.oldRoute;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class OldReceivablesArea {
    public static final int SETTLEMENT = 1, VOUCHER = 2, READ_ONLY = 1, EDITABLE = 2;
    /** Contract categories: normal (receipt vouchers) and frame (settlement lists). */
    public static final int NORMAL = 1001, FRAME = 1002;
    /** Tax kinds (rsk/dcs/common/taxtype). */
    public static final Map<Integer, String> TAXES = new LinkedHashMap<>();

    static {
        TAXES.put(1, "增值税");
        TAXES.put(2, "企业所得税");
        TAXES.put(3, "个人所得税");
        TAXES.put(4, "城市维护建设税");
    }

    public static final class Contract {
        public String contractId, enterpriseId, contractName, customerName;
        public int category;
        public BigDecimal contractMoney;
    }

    public static final class Voucher {
        public String voucherId, contractId, enterpriseId, payDate, settleDate, createTime;
        public int type, fileType = 1, auth = EDITABLE;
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
        public final Map<String, Contract> contracts = new LinkedHashMap<>();
        public final Map<String, Voucher> vouchers = new LinkedHashMap<>();
        public final List<Reward> rewards = new ArrayList<>();
    }

    static Data data(Call c) { return c.store.area(Data.class); }

    static OldHomeArea.Data home(Call c) { return c.store.area(OldHomeArea.Data.class); }

    static boolean blank(String s) { return s == null || s.isEmpty(); }

    /** The caller's enterprises in cooperation coop ("all" or blank = every one), whose name contains name. */
    static List<OldHomeArea.Company> enterprises(Call c, String coop, String name) {
        return OldHomeArea.companies(c).stream().filter(x -> blank(coop) || "all".equals(coop) || coop.equals(x.cooperationId))
                .filter(x -> blank(name) || x.companyName.contains(name)).collect(Collectors.toList());
    }

    static Voucher voucher(Call c, String id) {
        Voucher v = data(c).vouchers.get(id);
        if (v == null || !home(c).companies.get(v.enterpriseId).userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "单据不存在");
        return v;
    }

    static Map<String, Object> bean(Call c, Voucher v) {
        Contract k = data(c).contracts.get(v.contractId);
        OldHomeArea.Company e = home(c).companies.get(v.enterpriseId);
        OldHomeArea.Cooperation coop = home(c).cooperations.get(e.cooperationId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("voucherId", v.voucherId);
        m.put("type", v.type);
        m.put("money", v.money);
        m.put("payDate", v.payDate);
        m.put("settleDate", v.settleDate);
        m.put("contractId", k.contractId);
        m.put("contractName", k.contractName);
        m.put("contractMoney", k.contractMoney);
        m.put("customerName", k.customerName);
        m.put("cooperationId", coop.id);
        m.put("cooperationName", coop.name);
        m.put("enterpriseId", e.companyId);
        m.put("enterpriseName", e.companyName);
        List<Map<String, Object>> files = new ArrayList<>();
        for (String id : v.fileIds) {
            Store.StoredFile f = c.store.files.get(id);
            String url = f == null ? null : (String) FileArea.fileBean(c, f).get("previewUrl");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", id);
            b.put("fileId", id);
            b.put("attaName", f == null ? null : f.name);
            b.put("attaUrl", url);
            b.put("thumb", url);
            files.add(b);
        }
        m.put("fileIds", files);
        m.put("fileType", v.fileType);
        m.put("auth", v.auth);
        m.put("onlySign", v.voucherId);
        return m;
    }

    /** Fills v from the body (POST and PATCH alike), after the rules: own enterprise, its contract of the right kind, files, amount, date. */
    static void fill(Call c, Voucher v) {
        Data d = data(c);
        int type = c.num("type", 0);
        if (type != VOUCHER && type != SETTLEMENT) throw new Server.Fail(Server.FAIL, "单据类型错误");
        if (v.type != 0 && v.type != type) throw new Server.Fail(Server.FAIL, "单据类型不能修改");
        OldHomeArea.Company e = home(c).companies.get(c.str("enterpriseId"));
        if (e == null || !e.userId.equals(c.session.userId)) throw new Server.Fail(Server.FAIL, "请选择入驻公司");
        Contract k = d.contracts.get(c.str("contractId"));
        if (k == null || !k.enterpriseId.equals(e.companyId)) throw new Server.Fail(Server.FAIL, "请选择合同");
        if (k.category != (type == VOUCHER ? NORMAL : FRAME)) throw new Server.Fail(Server.FAIL, type == VOUCHER ? "收款凭证只能关联普通合同" : "结算清单只能关联框架合同");
        List<String> files = new ArrayList<>();
        if (c.json().has("fileIds") && c.json().get("fileIds").isJsonArray())
            c.json().getAsJsonArray("fileIds").forEach(x -> files.add(x.getAsString()));
        if (files.isEmpty() || !files.stream().allMatch(c.store.files::containsKey)) throw new Server.Fail(Server.FAIL, "请上传附件");
        BigDecimal money;
        try {
            money = new BigDecimal(String.valueOf(c.str("money")));
        } catch (NumberFormatException x) {
            throw new Server.Fail(Server.FAIL, "请输入合法的金额");
        }
        if (money.signum() <= 0) throw new Server.Fail(Server.FAIL, "金额必须大于0");
        String date = c.str(type == VOUCHER ? "payDate" : "settleDate");
        try {
            if (type == VOUCHER && LocalDate.parse(String.valueOf(date)).isAfter(LocalDate.now()))
                throw new Server.Fail(Server.FAIL, "实际收款时间只能是今天或今天之前的时间");
            if (type == SETTLEMENT) YearMonth.parse(String.valueOf(date).substring(0, Math.min(7, String.valueOf(date).length())));
        } catch (java.time.format.DateTimeParseException x) {
            throw new Server.Fail(Server.FAIL, type == VOUCHER ? "请选择实际收款时间" : "请选择结算时间");
        }
        if (type == VOUCHER && k.contractMoney != null) {
            BigDecimal received = d.vouchers.values().stream().filter(o -> o != v && o.type == VOUCHER && o.contractId.equals(k.contractId))
                    .map(o -> o.money).reduce(BigDecimal.ZERO, BigDecimal::add);
            if (received.add(money).compareTo(k.contractMoney) > 0) throw new Server.Fail(Server.FAIL, "收款金额合计不能超过合同金额");
        }
        v.type = type;
        v.enterpriseId = e.companyId;
        v.contractId = k.contractId;
        v.fileIds = files;
        v.money = money;
        if (type == VOUCHER) v.payDate = date; else v.settleDate = date;
    }

    /** The caller's vouchers of type, narrowed by query cooperationId, enterpriseId and query (contract or customer name), newest first. */
    static List<Map<String, Object>> list(Call c, int type) {
        String coop = c.query.get("cooperationId"), entp = c.query.get("enterpriseId"), q = c.query.get("query");
        Data d = data(c);
        List<String> mine = enterprises(c, coop, null).stream().map(x -> x.companyId).collect(Collectors.toList());
        List<Voucher> out = d.vouchers.values().stream().filter(v -> v.type == type && mine.contains(v.enterpriseId))
                .filter(v -> blank(entp) || entp.equals(v.enterpriseId))
                .filter(v -> blank(q) || d.contracts.get(v.contractId).contractName.contains(q) || String.valueOf(d.contracts.get(v.contractId).customerName).contains(q))
                .sorted(Comparator.comparing((Voucher v) -> v.createTime).reversed()).collect(Collectors.toList());
        return OldHomeArea.page(c, out).stream().map(v -> bean(c, v)).collect(Collectors.toList());
    }

    /** The caller's rewards that pass the query's cooperationId, enterpriseId / companyId (csv) and taxCode (csv). */
    static List<Reward> rewards(Call c) {
        String entp = c.query.getOrDefault("enterpriseId", c.query.get("companyId")), tax = c.query.get("taxCode");
        List<String> mine = enterprises(c, c.query.get("cooperationId"), null).stream().map(x -> x.companyId).collect(Collectors.toList());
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

        oldRoute("GET", "/rsk/dcs/common/cooperators/{cooperationId}/enterprises", false, c -> enterprises(c, c.params.get("cooperationId"),
                c.query.get("name")).stream().map(x -> Map.of("value", x.companyId, "label", x.companyName)).collect(Collectors.toList()));

        // An enterprise's normal (contract) or frame (framecontract) contracts; query narrows by name.
        for (String kind : new String[]{"contract", "framecontract"}) {
            int category = kind.equals("contract") ? NORMAL : FRAME;
            oldRoute("GET", "/rsk/dcs/common/{enterpriseId}/" + kind, false, c -> {
                String entp = c.params.get("enterpriseId"), q = c.query.get("query");
                if (enterprises(c, null, null).stream().noneMatch(x -> x.companyId.equals(entp))) throw new Server.Fail(Server.FAIL, "入驻公司不存在");
                return data(c).contracts.values().stream().filter(k -> k.enterpriseId.equals(entp) && k.category == category)
                        .filter(k -> blank(q) || k.contractName.contains(q)).map(k -> {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("contractId", k.contractId);
                            m.put("contractName", k.contractName);
                            m.put("category", k.category);
                            m.put("contractMoney", k.contractMoney);
                            m.put("customerName", k.customerName);
                            m.put("enterpriseId", k.enterpriseId);
                            return m;
                        }).collect(Collectors.toList());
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

        oldRoute("GET", "/rsk/dcs/vouchers/certificate", false, c -> list(c, VOUCHER));
        oldRoute("GET", "/rsk/dcs/vouchers/notice", false, c -> list(c, SETTLEMENT));
        oldRoute("GET", "/rsk/dcs/voucher/{voucherId}", false, c -> bean(c, voucher(c, c.params.get("voucherId"))));

        oldRoute("POST", "/rsk/dcs/voucher", false, c -> {
            Voucher v = new Voucher();
            fill(c, v);
            v.voucherId = Crypto.random(16);
            v.createTime = OldHomeArea.now() + String.format(".%04d", data(c).vouchers.size());
            data(c).vouchers.put(v.voucherId, v);
            c.msg = "保存成功";
            return v.voucherId;
        });

        oldRoute("PATCH", "/rsk/dcs/voucher", false, c -> {
            Voucher v = voucher(c, c.str("voucherId"));
            if (v.auth == READ_ONLY) throw new Server.Fail(Server.FAIL, "该单据不能修改");
            fill(c, v);
            c.msg = "修改成功";
            return true;
        });

        oldRoute("DELETE", "/rsk/dcs/voucher/{voucherId}", false, c -> {
            Voucher v = voucher(c, c.params.get("voucherId"));
            if (v.auth == READ_ONLY) throw new Server.Fail(Server.FAIL, "该单据不能删除");
            data(c).vouchers.remove(v.voucherId);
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

        // Back office: a contract {enterpriseId, contractName, category (1001 / 1002), contractMoney?, customerName} -> contractId.
        oldRoute("POST", "/_stub/old/receivables/contract", true, c -> {
            if (!home(c).companies.containsKey(c.str("enterpriseId"))) throw new Server.Fail(Server.FAIL, "入驻公司不存在");
            Contract k = new Contract();
            k.contractId = Crypto.random(16);
            k.enterpriseId = c.str("enterpriseId");
            k.contractName = c.str("contractName");
            k.category = c.num("category", NORMAL);
            k.customerName = c.str("customerName");
            if (c.str("contractMoney") != null) k.contractMoney = new BigDecimal(c.str("contractMoney"));
            data(c).contracts.put(k.contractId, k);
            return k.contractId;
        });

        // Back office: a voucher it entered itself (read-only for the app) {contractId, type, money, payDate / settleDate} -> voucherId.
        oldRoute("POST", "/_stub/old/receivables/voucher", true, c -> {
            Contract k = data(c).contracts.get(c.str("contractId"));
            if (k == null) throw new Server.Fail(Server.FAIL, "合同不存在");
            Voucher v = new Voucher();
            v.voucherId = Crypto.random(16);
            v.contractId = k.contractId;
            v.enterpriseId = k.enterpriseId;
            v.type = c.num("type", VOUCHER);
            v.money = new BigDecimal(c.str("money"));
            v.payDate = c.str("payDate");
            v.settleDate = c.str("settleDate");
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
