// The newer app's "me" tab (/ustax/app/mine/info), its message centre (/notice/messages) and tax rewards
// (/finance/app/entp/bonus, by enterprise of ManageArea). Messages and reward records come from the back office: admin paths
// /_stub/message, /_stub/reward, /_stub/mine/profile (name and service phone), or MineArea.post from other areas.
// The name and avatar the user gave are ProfileArea's.
package stubs.server;

import static stubs.server.Server.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class MineArea {
    public static final class Profile { public String name, servicePhone; }

    public static final class Message {
        public String id, userId, title, summary, sendDate, path, params;
        public int readFlag, templateType, templateSubType;
    }

    public static final class Bonus {
        public String id, customerId, entpId, entpName, taxDate, taxMonth, distributeDate, taxTypeName;
        public int taxType;
        public BigDecimal taxAmount, rewardAmt;
    }

    public static final class Data {
        public final Map<String, Profile> profiles = new HashMap<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Bonus> bonuses = new ArrayList<>();
    }

    /** Appends an unread message for userId (path/params: the "android" route and its params, may be null). */
    public static Message post(Store store, String userId, String title, String summary, int templateType, String path, String params) {
        Message m = new Message();
        m.id = Crypto.random(16);
        m.userId = userId;
        m.title = title;
        m.summary = summary;
        m.templateType = templateType;
        m.path = path;
        m.params = params;
        m.sendDate = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        store.area(Data.class).messages.add(0, m);
        return m;
    }

    static final String H5 = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>消息详情</title></head><body style=\"font-family:sans-serif;padding:16px\"><h3 id=\"t\"></h3>"
            + "<p id=\"d\" style=\"color:#999\"></p><p id=\"s\"></p><script>"
            + "var id=(location.hash.split('id=')[1]||'').split('&')[0],tk='';"
            + "try{tk=JSON.parse(JSON.parse(_dsbridge.call('getToken','{\"data\":null}')).data).data;}catch(e){}"
            + "fetch('/h5/api/message/'+id,{headers:{Authorization:'Bearer '+tk}}).then(function(r){return r.json();}).then(function(j){"
            + "var m=j.data||{};document.getElementById('t').textContent=m.title||j.msg;"
            + "document.getElementById('d').textContent=m.sendDate||'';document.getElementById('s').textContent=m.summary||'';});"
            + "</script></body></html>";

    /** TaxTypeEnum, the reward screens' tax-type filter (served with the other dictionaries). */
    static final List<Map<String, Object>> TAX_TYPES = List.of(vl(1, "增值税"), vl(2, "企业所得税"), vl(3, "个人所得税"), vl(4, "附加税"));

    static void install() {
        ManageArea.DICTS.put("TaxTypeEnum", TAX_TYPES);
        route("POST", "/ustax/1/cipher-syc/app/mine/info", false, c -> {
            Data d = c.store.area(Data.class);
            Store.User u = c.store.users.get(c.session.userId);
            Profile p = d.profiles.getOrDefault(u.id, new Profile());
            long unread = d.messages.stream().filter(m -> m.userId.equals(u.id) && m.readFlag == 0).count();
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("userId", u.id);
            b.put("mobile", u.mobile);
            b.put("name", ProfileArea.name(c.store, u.id));
            ProfileArea.Profile own = c.store.area(ProfileArea.Data.class).profiles.get(u.id);
            Store.StoredFile avatar = own == null || own.avatarFileId == null ? null : c.store.files.get(own.avatarFileId);
            if (avatar != null) b.put("avatarFileVO", FileArea.fileBean(c, avatar));
            b.put("servicePhone", p.servicePhone);
            b.put("showTaxMenuFlag", d.bonuses.stream().anyMatch(x -> ManageArea.member(c.store, u.id, x.customerId)));
            b.put("unReadMessageNum", unread == 0 ? "" : String.valueOf(unread));
            return b;
        });

        // {current,size}: the caller's messages, newest first.
        route("POST", "/notice/1/cipher-syc/messages/list", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Message m : c.store.area(Data.class).messages) if (m.userId.equals(c.session.userId)) out.add(msgBean(m));
            return c.page(out);
        });

        // {ids:[...]}: only the caller's own messages are marked read.
        route("POST", "/notice/1/cipher-syc/messages/read", false, c -> {
            Set<String> ids = strings(c.json().get("ids"));
            if (ids.isEmpty()) throw new Server.Fail(Server.FAIL, "请选择消息");
            for (Message m : c.store.area(Data.class).messages)
                if (m.userId.equals(c.session.userId) && ids.contains(m.id)) m.readFlag = 1;
            return null;
        });

        // The message page the app's web view opens (Constant.getH5BaseUrl() + "/#/?id=..."): it reads the id from the
        // hash, takes the token from the app through the JS bridge (DSJsApi.getToken) and shows the message.
        route("GET", "/", true, c -> new Server.Reply(200, "text/html; charset=UTF-8", H5.getBytes(StandardCharsets.UTF_8)));
        route("GET", "/h5/api/message/{id}", false, c -> {
            for (Message m : c.store.area(Data.class).messages)
                if (m.id.equals(c.params.get("id")) && m.userId.equals(c.session.userId)) return Map.of("title", m.title, "summary", m.summary, "sendDate", m.sendDate);
            throw new Server.Fail(Server.FAIL, "消息不存在");
        });

        route("POST", "/finance/1/cipher-syc/app/entp/bonus/totalEntpBonus", false, c -> {
            String now = LocalDate.now().toString().substring(0, 7), pre = LocalDate.now().minusMonths(1).toString().substring(0, 7);
            BigDecimal cur = BigDecimal.ZERO, last = BigDecimal.ZERO, total = BigDecimal.ZERO;
            for (Bonus b : bonuses(c)) {
                total = total.add(b.rewardAmt);
                if (b.taxMonth.equals(now)) cur = cur.add(b.rewardAmt);
                if (b.taxMonth.equals(pre)) last = last.add(b.rewardAmt);
            }
            return Map.of("currentMonthRewardAmt", cur, "preMonthRewardAmt", last, "totalRewardAmt", total);
        });

        route("POST", "/finance/1/cipher-syc/app/entp/bonus/queryPageLog", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Bonus b : bonuses(c)) out.add(bonusBean(b));
            return c.page(out);
        });

        // {type: 1 year (also when absent) | 2 month}: reward sums per year or month, newest first.
        route("POST", "/finance/1/cipher-syc/app/entp/bonus/statistic", false, c -> {
            boolean month = c.num("type", 1) == 2;
            Map<String, BigDecimal> sums = new TreeMap<>(Comparator.reverseOrder());
            for (Bonus b : bonuses(c)) sums.merge(month ? b.taxMonth : b.taxMonth.substring(0, 4), b.rewardAmt, BigDecimal::add);
            List<Map<String, Object>> out = new ArrayList<>();
            sums.forEach((k, v) -> out.add(Map.of("statisticTime", k, "totalRewardAmt", v)));
            return out;
        });

        // {month:"yyyy-MM"}: that month's records.
        route("POST", "/finance/1/cipher-syc/app/entp/bonus/statistic/month", false, c -> {
            String month = c.str("month");
            if (month == null) throw new Server.Fail(Server.FAIL, "请选择月份");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Bonus b : bonuses(c)) if (b.taxMonth.equals(month)) out.add(bonusBean(b));
            return out;
        });

        // {year:"yyyy"}: that year's months, newest first, each with its sum and records.
        route("POST", "/finance/1/cipher-syc/app/entp/bonus/statistic/year", false, c -> {
            String year = c.str("year");
            if (year == null) throw new Server.Fail(Server.FAIL, "请选择年份");
            Map<Integer, Map<String, Object>> months = new TreeMap<>(Comparator.reverseOrder());
            for (Bonus b : bonuses(c)) {
                if (!b.taxMonth.startsWith(year + "-")) continue;
                int m = Integer.parseInt(b.taxMonth.substring(5));
                Map<String, Object> row = months.computeIfAbsent(m, k -> {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("month", k);
                    r.put("monthStr", String.valueOf(k));
                    r.put("monthAmt", BigDecimal.ZERO);
                    r.put("bonusLogs", new ArrayList<Map<String, Object>>());
                    return r;
                });
                row.put("monthAmt", ((BigDecimal) row.get("monthAmt")).add(b.rewardAmt));
                @SuppressWarnings("unchecked") List<Map<String, Object>> logs = (List<Map<String, Object>>) row.get("bonusLogs");
                logs.add(bonusBean(b));
            }
            return new ArrayList<>(months.values());
        });

        // Admin: {mobile, title, summary, templateType?, path?, params?} posts a message; data = its id.
        route("POST", "/_stub/message", true, c -> post(c.store, user(c).id, c.str("title"), c.str("summary"),
                c.num("templateType", 0), c.str("path"), c.str("params")).id);

        // Admin: {entpId (an established company), taxType (TaxTypeEnum), taxAmount, rewardAmt, taxMonth:"yyyy-MM", taxDate?, distributeDate?}.
        route("POST", "/_stub/reward", true, c -> {
            Bonus b = new Bonus();
            b.id = Crypto.random(16);
            ManageArea.Entp e = ManageArea.entpById(c.store, String.valueOf(c.str("entpId")));
            if (e == null) throw new Server.Fail(Server.FAIL, "no enterprise " + c.str("entpId"));
            b.entpId = e.entpId;
            b.entpName = e.entpName;
            b.customerId = e.customerId;
            b.taxType = c.num("taxType", 1);
            b.taxTypeName = TAX_TYPES.stream().filter(t -> t.get("value").equals(b.taxType)).map(t -> (String) t.get("label")).findFirst()
                    .orElseThrow(() -> new Server.Fail(Server.FAIL, "taxType 1-" + TAX_TYPES.size()));
            b.taxAmount = new BigDecimal(c.str("taxAmount"));
            b.rewardAmt = new BigDecimal(c.str("rewardAmt"));
            b.taxMonth = c.str("taxMonth");
            if (b.taxMonth == null || !b.taxMonth.matches("\\d{4}-\\d{2}")) throw new Server.Fail(Server.FAIL, "taxMonth yyyy-MM");
            b.taxDate = c.str("taxDate") != null ? c.str("taxDate") : b.taxMonth + "-15";
            b.distributeDate = c.str("distributeDate") != null ? c.str("distributeDate") : LocalDate.now().toString();
            c.store.area(Data.class).bonuses.add(b);
            return b.id;
        });

        // Admin: {mobile, name?, servicePhone?}: what the back office keeps about the account.
        route("POST", "/_stub/mine/profile", true, c -> {
            Profile p = c.store.area(Data.class).profiles.computeIfAbsent(user(c).id, k -> new Profile());
            if (c.str("name") != null) p.name = c.str("name");
            if (c.str("servicePhone") != null) p.servicePhone = c.str("servicePhone");
            return null;
        });
    }

    private static Store.User user(Call c) {
        Store.User u = c.store.userByMobile(String.valueOf(c.str("mobile")));
        if (u == null) throw new Server.Fail(Server.FAIL, "no user " + c.str("mobile"));
        return u;
    }

    /** The reward records of the caller's customers' enterprises that pass the body's entpIds, taxTypes and startMonth..endMonth, newest first. */
    private static List<Bonus> bonuses(Call c) {
        Set<String> entps = strings(c.json().get("entpIds")), types = strings(c.json().get("taxTypes"));
        String from = c.str("startMonth"), to = c.str("endMonth");
        List<Bonus> out = new ArrayList<>();
        for (Bonus b : c.store.area(Data.class).bonuses) {
            if (!ManageArea.member(c.store, c.session.userId, b.customerId) || !entps.isEmpty() && !entps.contains(b.entpId)
                    || !types.isEmpty() && !types.contains(String.valueOf(b.taxType))) continue;
            if (from != null && b.taxMonth.compareTo(from) < 0 || to != null && b.taxMonth.compareTo(to) > 0) continue;
            out.add(b);
        }
        out.sort(Comparator.comparing((Bonus b) -> b.taxMonth).thenComparing(b -> b.distributeDate).reversed());
        return out;
    }

    static Set<String> strings(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    static Map<String, Object> vl(Object value, String label) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        m.put("label", label);
        return m;
    }

    /** MsgListBean; the type and link fields are JSON strings as the back office stores them. */
    private static Map<String, Object> msgBean(Message m) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", m.id);
        b.put("title", m.title);
        b.put("summary", m.summary);
        b.put("sendDate", m.sendDate);
        b.put("readFlag", vl(m.readFlag, m.readFlag == 1 ? "已读" : "未读"));
        b.put("templateType", Server.GSON.toJson(vl(m.templateType, m.templateType == 15 ? "专题" : "通知")));
        b.put("templateSubType", Server.GSON.toJson(vl(m.templateSubType, "")));
        if (m.path != null || m.params != null) {
            b.put("receiptUrl", Server.GSON.toJson(Map.of("android", m.path == null ? "" : m.path)));
            b.put("receiptParams", Server.GSON.toJson(Map.of("android", m.params == null ? "" : m.params)));
        }
        return b;
    }

    private static Map<String, Object> bonusBean(Bonus x) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", x.id);
        b.put("entpId", x.entpId);
        b.put("entpName", x.entpName);
        b.put("rewardAmt", x.rewardAmt);
        b.put("taxAmount", x.taxAmount);
        b.put("taxDate", x.taxDate);
        b.put("taxMonth", x.taxMonth);
        b.put("taxType", vl(x.taxType, x.taxTypeName));
        b.put("distributeDate", x.distributeDate);
        return b;
    }
}
