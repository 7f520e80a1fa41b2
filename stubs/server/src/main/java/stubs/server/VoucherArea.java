// Receivables of the newer app: payment vouchers (/ustax/app/voucher) and settlement lists
// (/ustax/app/voucher-bill), each tied to a contract of ManageArea (and so its enterprise, client and customer),
// with image files, plus the contract picker's list (/ustax/app/contract/list). A record is seen and changed by
// the members of its contract's customer, and stays editable (auth 2) until an invoice occupies part of it
// (occupiedAmt > 0); it goes with its contract.
package stubs.server;

import static stubs.server.Server.route;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VoucherArea {
    public static final class Voucher {
        /** bill = a settlement list, else a payment voucher. */
        public boolean bill;
        public String id, customerId, createdByName, entpId, contractId, date, createdAt;
        public BigDecimal amt, occupiedAmt = BigDecimal.ZERO;
        public List<String> fileIds = new ArrayList<>();
    }

    public static final class Data {
        /** Newest first. */
        public final List<Voucher> vouchers = new ArrayList<>();
    }

    /** The sum of a contract's payment vouchers (bill = false) or settlement lists (bill = true). */
    public static BigDecimal sum(Store s, String contractId, boolean bill) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Voucher v : s.area(Data.class).vouchers) if (v.bill == bill && v.contractId.equals(contractId)) sum = sum.add(v.amt);
        return sum;
    }

    static void install() {
        // {enterpriseId, keywords, contractType?}: the enterprise's contracts (not paged), newest first.
        route("POST", "/ustax/1/cipher-syc/app/contract/list", false, c -> {
            ManageArea.Entp e = ManageArea.entp(c, c.str("enterpriseId"));
            String kw = ManageArea.nz(c.str("keywords")).trim();
            int type = c.num("contractType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (ManageArea.Contract k : c.store.area(ManageArea.Data.class).contracts.values()) {
                ManageArea.Client cl = c.store.area(ManageArea.Data.class).clients.get(k.clientId);
                if (k.enterpriseId.equals(e.entpId) && (type == 0 || k.contractType == type)
                        && (k.contractName.contains(kw) || cl != null && cl.clientName.contains(kw)))
                    out.add(0, ManageArea.contractBean(c, k, false));
            }
            return out;
        });

        for (String kind : new String[]{"voucher", "voucher-bill"}) {
            boolean bill = kind.equals("voucher-bill");
            String base = "/ustax/1/cipher-syc/app/" + kind;

            // {current,size,keywords,entpId?,customerId?}: the records of the caller's customers, newest first.
            route("POST", base + "/page", false, c -> {
                String entp = c.str("entpId"), cust = c.str("customerId"), kw = ManageArea.nz(c.str("keywords")).trim();
                List<Map<String, Object>> out = new ArrayList<>();
                for (Voucher v : live(c.store)) {
                    if (v.bill != bill || !ManageArea.member(c.store, c.session.userId, v.customerId)) continue;
                    if (notEmpty(entp) && !entp.equals(v.entpId) || notEmpty(cust) && !cust.equals(v.customerId)) continue;
                    Map<String, Object> b = bean(c, v);
                    if (!kw.isEmpty() && !(((Map<?, ?>) b.get("contract")).get("contractName") + "|" + b.get("clientName") + "|" + b.get("entpName")).contains(kw)) continue;
                    out.add(b);
                }
                return c.page(out);
            });

            route("POST", base + "/info", false, c -> bean(c, own(c, bill)));

            route("POST", base + "/add", false, c -> {
                Voucher v = new Voucher();
                v.bill = bill;
                v.id = Crypto.random(16);
                v.createdByName = c.store.users.get(c.session.userId).mobile;
                v.createdAt = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
                fill(c, v);
                c.store.area(Data.class).vouchers.add(0, v);
                return v.id;
            });

            route("POST", base + "/edit", false, c -> {
                Voucher v = own(c, bill);
                if (v.occupiedAmt.signum() > 0) throw new Server.Fail(Server.FAIL, "已被开票占用，不可修改");
                fill(c, v);
                return v.id;
            });

            route("POST", base + "/delete", false, c -> {
                Voucher v = own(c, bill);
                if (v.occupiedAmt.signum() > 0) throw new Server.Fail(Server.FAIL, "已被开票占用，不可删除");
                c.store.area(Data.class).vouchers.remove(v);
                return null;
            });
        }
    }

    /** The records whose contract still exists (the others went with it). */
    static List<Voucher> live(Store s) {
        List<Voucher> all = s.area(Data.class).vouchers;
        all.removeIf(v -> !s.area(ManageArea.Data.class).contracts.containsKey(v.contractId));
        return all;
    }

    private static boolean notEmpty(String s) { return s != null && !s.isEmpty(); }

    private static Voucher own(Call c, boolean bill) {
        String id = String.valueOf(c.str("id"));
        for (Voucher v : live(c.store))
            if (v.bill == bill && v.id.equals(id) && ManageArea.member(c.store, c.session.userId, v.customerId)) return v;
        throw new Server.Fail(Server.FAIL, bill ? "结算清单不存在" : "收款凭证不存在");
    }

    /** Takes entpId, contractId, the amount, the date and fileIds from the body, refusing what does not fit. */
    private static void fill(Call c, Voucher v) {
        String amtKey = v.bill ? "voucherBillAmt" : "voucherAmt", dateKey = v.bill ? "voucherBillDate" : "voucherDate";
        ManageArea.Contract k = ManageArea.contract(c, c.str("contractId"));
        if (!k.enterpriseId.equals(c.str("entpId"))) throw new Server.Fail(Server.FAIL, "合同不属于该入驻公司");
        if (v.bill && k.contractType != ManageArea.CONTRACT_FORM) throw new Server.Fail(Server.FAIL, "结算清单仅适用于框架合同");
        BigDecimal amt;
        try {
            amt = new BigDecimal(String.valueOf(c.str(amtKey)));
        } catch (NumberFormatException e) {
            amt = BigDecimal.ZERO;
        }
        if (amt.signum() <= 0) throw new Server.Fail(Server.FAIL, "请输入大于0的金额");
        String date = c.str(dateKey);
        if (date == null || !date.matches("\\d{4}-\\d{1,2}(-\\d{1,2})?")) throw new Server.Fail(Server.FAIL, "请选择时间");
        List<String> files = ManageArea.strings(c.json().get("fileIds"));
        if (files.isEmpty()) throw new Server.Fail(Server.FAIL, "请上传附件");
        for (String f : files) if (!c.store.files.containsKey(f)) throw new Server.Fail(Server.FAIL, "附件不存在");
        v.customerId = k.customerId;
        v.entpId = k.enterpriseId;
        v.contractId = k.id;
        v.amt = amt;
        String[] ymd = (date + "-1").split("-");
        v.date = String.format("%s-%02d-%02d", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        v.fileIds = files;
    }

    /** VoucherBean, with its contract as a ContractListBean. */
    private static Map<String, Object> bean(Call c, Voucher v) {
        ManageArea.Contract k = c.store.area(ManageArea.Data.class).contracts.get(v.contractId);
        Map<String, Object> ct = ManageArea.contractBean(c, k, false);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", v.id);
        b.put("auth", v.occupiedAmt.signum() > 0 ? 1 : 2);
        b.put("entpId", v.entpId);
        b.put("entpName", ct.get("enterpriseName"));
        b.put("contractId", v.contractId);
        b.put("contract", ct);
        b.put("clientId", k.clientId);
        b.put("clientName", ((Map<?, ?>) ct.get("clientInfo")).get("clientName"));
        b.put("customerName", ct.get("customerName"));
        b.put("createdByName", v.createdByName);
        b.put(v.bill ? "voucherBillAmt" : "voucherAmt", v.amt);
        b.put(v.bill ? "voucherBillDate" : "voucherDate", v.date);
        b.put("occupiedAmt", v.occupiedAmt);
        b.put("balanceAmt", v.amt.subtract(v.occupiedAmt));
        b.put("fileIds", v.fileIds);
        List<Map<String, Object>> files = new ArrayList<>();
        for (String id : v.fileIds) if (c.store.files.containsKey(id)) files.add(FileArea.fileBean(c, c.store.files.get(id)));
        b.put("files", files);
        return b;
    }
}
