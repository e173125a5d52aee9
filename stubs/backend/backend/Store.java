// Stands in for the app's server: the in-memory model (members, orders, red envelopes, wallets)
// shared by the action handlers. Nothing is persisted; money is kept in cents.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {

    static final long GRAB_MS = 40 * 60 * 1000L;          // an open order waits this long for a taker
    static final long PAY_MS = 20 * 60 * 1000L;           // a grabbed order waits this long for payment
    static final long ASK_CANCEL_MS = 3 * 24 * 3600 * 1000L; // a paid order's cancel request lapses into a cancel
    static final long RED_MS = 24 * 3600 * 1000L;         // unclaimed red envelope shares are refunded after this
    static final double RED_RANGE_KM = 5;                 // untargeted red envelopes and nearUserSaid reach members this close

    /** Field names are the JSON names of IdoAccount / Member; transient fields stay on the server. */
    static class Member {
        long id;
        String tel, token, nikename = "", img = "", sex = "0", level = "1", lock = "0", tsstatic = "1";
        String isDo = "0", isMute = "0", address = "", weixin = "", zhifubao = "", devicetype, devicenumber;
        String regtime, lastbuyviptime, vipstarttime, vipendtime, qdstartime, qdendtime, vercode, label;
        String jifen = "0", totalincome, txmoney, positiveRatio;
        long provinceid, cityid, districtid;
        double lat, lng;
        float star;
        int jiedannumber, fadannumber, totalComplaintTimes;
        boolean hasApplyVip;
        transient long balance, income, spent, withdrawn;
        transient List<Map<String, Object>> bills = new ArrayList<>();
        transient List<Map<String, Object>> extracts = new ArrayList<>();
        transient List<String> labels = new ArrayList<>();
        transient Set<Long> cards = new LinkedHashSet<>();
        transient String cardName, cardTel, cardAddress;

        boolean located() {
            return lat != 0 || lng != 0;
        }
    }

    static class Order {
        long id, frommemberid, tomemberid, vipID;
        String ordernumber, content, money, timelength, serviceaddress, sex, range, img, imageUrls;
        String publishtime, submittime, robtime, qiangdantime, gettime, paytime;
        int status = 1, haspay, hasconfpay, ask_money_times, hascommentfromperson, hascommenttoperson;
        int hasCommentToSubscriber, hasCommentToPublisher;
        String commentstartoperson, commentcontenttoperson, commentstarfromperson, commentcontentfromperson;
        int fromMemberAskCancel, tomemberAskCancel, fromMemberAllowCancel, toMemberAllowCancel;
        String fromMemberAskCancelTime, tomemberAskCancelTime;
        int afterpaycancel, tomembercancel;
        double lat, lng, latEmployee, lngEmployee;
        transient long cents, createdMs, grabbedMs, distanceRange;
        transient String commenttimetoperson, commenttimefromperson;
    }

    static class Red {
        long id, publisher;
        String content, address, createTime;
        double lat, lng;
        long cents, createdMs;
        int haspay, count;
        boolean refunded;
        List<Long> shares = new ArrayList<>();
        Set<Long> targets = new HashSet<>();
        List<Map<String, Object>> grabs = new ArrayList<>();

        long remaining() {
            long sum = 0;
            for (int i = grabs.size(); i < shares.size(); i++) sum += shares.get(i);
            return sum;
        }

        String status() {
            if (grabs.size() >= count) return "2";
            return refunded ? "1" : "0";
        }
    }

    final Gson gson = new Gson();
    final Random random = new Random();
    final Map<Long, Member> members = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Red> reds = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final List<Map<String, Object>> suggestions = new ArrayList<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();   // "pic/<name>" or "order/<name>"
    JsonArray ads = new JsonArray();
    JsonArray news = new JsonArray();
    JsonObject apk = new JsonObject();
    long nextId = 1;

    Store() {
        apk.addProperty("appname", "");
        apk.addProperty("changeLog", "");
        apk.addProperty("updateTips", "");
        setApk(1, "1.0", "");
    }

    long newId() {
        return nextId++;
    }

    void setApk(int verCode, String verName, String appurl) {
        apk.addProperty("verCode", String.valueOf(verCode));
        apk.addProperty("verName", verName);
        apk.addProperty("appurl", appurl);
    }

    /** Keeps an upload under uploads/<dir> with a fresh name and returns that name. */
    String saveFile(String dir, String prefix, Req.Part part) {
        int dot = part.filename.lastIndexOf('.');
        String name = prefix + newId() + (dot > 0 ? part.filename.substring(dot).toLowerCase() : ".jpg");
        files.put(dir + name, part.data);
        return name;
    }

    // ---- members ----

    Member byTel(String tel) {
        for (Member m : members.values()) if (tel.equals(m.tel)) return m;
        return null;
    }

    Member createMember(String tel) {
        Member m = new Member();
        m.id = newId();
        m.tel = tel;
        m.nikename = tel.length() > 4 ? "用户" + tel.substring(tel.length() - 4) : "用户" + tel;
        m.regtime = now();
        members.put(m.id, m);
        return m;
    }

    Member member(String id) {
        Member m = id == null ? null : members.get(parseId(id));
        if (m == null) throw new Refused("用户不存在");
        return m;
    }

    Member byToken(String token) {
        for (Member m : members.values()) if (token.equals(m.token)) return m;
        return null;
    }

    /** The whole account as IdoAccount reads it, with the counters worked out from the orders. */
    JsonObject account(Member m) {
        int taken = 0, published = 0, rated = 0, good = 0, starSum = 0;
        for (Order o : orders.values()) {
            if (o.frommemberid == m.id) published++;
            if (o.tomemberid == m.id && o.status == 3) taken++;
            String s = o.tomemberid == m.id && o.hascommenttoperson == 1 ? o.commentstartoperson
                    : o.frommemberid == m.id && o.hascommentfromperson == 1 ? o.commentstarfromperson : null;
            if (s != null) {
                int v = Integer.parseInt(s);
                rated++;
                starSum += v;
                if (v >= 4) good++;
            }
        }
        m.jiedannumber = taken;
        m.fadannumber = published;
        m.star = rated == 0 ? 0 : Math.round(starSum * 10f / rated) / 10f;
        m.positiveRatio = String.valueOf(rated == 0 ? 100 : good * 100 / rated);
        m.totalincome = money(m.income);
        m.txmoney = money(m.withdrawn);
        m.label = String.join(",", m.labels);
        JsonObject j = gson.toJsonTree(m).getAsJsonObject();
        j.addProperty("lat", String.valueOf(m.lat));   // numeric strings: IdoAccount parses them, Member reads doubles
        j.addProperty("lng", String.valueOf(m.lng));
        return j;
    }

    /** A member as others see it (Member bean): the account without its token. */
    JsonObject pub(Member m) {
        JsonObject j = account(m);
        j.remove("token");
        return j;
    }

    JsonObject noMember() {
        JsonObject j = new JsonObject();
        j.addProperty("id", 0);
        j.addProperty("nikename", "");
        j.addProperty("sex", "0");
        j.addProperty("level", "1");
        return j;
    }

    /** The business card: what setMemberCard stored, else the account's own name, phone and address. */
    JsonObject card(Member m) {
        JsonObject c = new JsonObject();
        c.addProperty("nickName", m.cardName != null ? m.cardName : m.nikename);
        c.addProperty("tel", m.cardTel != null ? m.cardTel : m.tel);
        c.addProperty("address", m.cardAddress != null ? m.cardAddress : m.address);
        return c;
    }

    void bill(Member m, int type, long cents) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("type", type);   // 1 支出, 2 收入, 3 退款
        b.put("money", money(cents));
        b.put("time", now());
        m.bills.add(0, b);
    }

    void credit(Member m, long cents, int type) {
        m.balance += cents;
        if (type == 2) m.income += cents;
        bill(m, type, cents);
    }

    /** Money put in from outside (a test's deposit, a seed balance): balance and bill, not income. */
    void topUp(Member m, long cents) {
        m.balance += cents;
        bill(m, 2, cents);
    }

    void debit(Member m, long cents) {
        if (m.balance < cents) throw new Refused("余额不足，请选择其他支付方式");
        m.balance -= cents;
        m.spent += cents;
        bill(m, 1, cents);
    }

    // ---- orders ----

    Order order(String id) {
        Order o = id == null ? null : orders.get(parseId(id));
        if (o == null) throw new Refused("订单不存在");
        return o;
    }

    /** The order as the screens read it: countdown in remaining ms, publisher and taker filled. */
    JsonObject view(Order o, Double lat, Double lng) {
        JsonObject j = gson.toJsonTree(o).getAsJsonObject();
        long left = 0;
        if (o.status == 1) left = o.createdMs + GRAB_MS - System.currentTimeMillis();
        else if (o.status == 3 && o.haspay == 0) left = o.grabbedMs + PAY_MS - System.currentTimeMillis();
        j.addProperty("countdown", String.valueOf(Math.max(0, left)));
        if (lat != null && lng != null) j.addProperty("distance", km(lat, lng, o.lat, o.lng));
        JsonObject publisher = pub(members.get(o.frommemberid));
        j.add("member", publisher);
        j.add("fadanren", publisher);
        Member taker = members.get(o.tomemberid);
        j.add("jiedanren", taker == null ? noMember() : pub(taker));
        return j;
    }

    /** Cancels a paid order and gives the money back to the publisher. */
    void cancelPaid(Order o) {
        o.status = 2;
        o.afterpaycancel = 1;
        credit(members.get(o.frommemberid), o.cents, 3);
    }

    // ---- red envelopes ----

    Red red(String id) {
        Red r = id == null ? null : reds.get(parseId(id));
        if (r == null) throw new Refused("红包不存在");
        return r;
    }

    /** Splits the amount into count random shares of at least one cent each. */
    List<Long> split(long cents, int count) {
        List<Long> shares = new ArrayList<>();
        long extra = cents - count;
        for (int i = 0; i < count - 1; i++) {
            long x = extra == 0 ? 0 : Math.min(extra, (long) (random.nextDouble() * 2 * extra / (count - i)));
            shares.add(1 + x);
            extra -= x;
        }
        shares.add(1 + extra);
        return shares;
    }

    boolean grabbedBy(Red r, long memberId) {
        for (Map<String, Object> g : r.grabs) if (g.get("memberId").equals(memberId)) return true;
        return false;
    }

    /** Envelopes the member may still open: paid, open, not theirs, aimed at them or near them. */
    boolean openFor(Red r, Member m, Double lat, Double lng) {
        if (r.haspay != 1 || !"0".equals(r.status()) || r.publisher == m.id || grabbedBy(r, m.id)) return false;
        if (!r.targets.isEmpty()) return r.targets.contains(m.id);
        return lat != null && lng != null && dist(lat, lng, r.lat, r.lng) <= RED_RANGE_KM;
    }

    // ---- time passes ----

    /** Applies the time windows: unclaimed and unpaid orders lapse, stale shares are refunded. */
    void tick() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.status == 1 && now > o.createdMs + GRAB_MS) o.status = 2;
            else if (o.status == 3 && o.haspay == 0 && now > o.grabbedMs + PAY_MS) o.status = 2;
            else if (o.status == 3 && o.haspay == 1 && o.hasconfpay == 0 && o.fromMemberAskCancel == 1
                    && now > Long.parseLong(o.fromMemberAskCancelTime) + ASK_CANCEL_MS) cancelPaid(o);
        }
        for (Red r : reds.values()) {
            if (r.haspay == 1 && !r.refunded && r.grabs.size() < r.count && now > r.createdMs + RED_MS) {
                r.refunded = true;
                credit(members.get(r.publisher), r.remaining(), 3);
            }
        }
    }

    // ---- seed ----

    /** Loads members (with a wallet "balance" in yuan), ads, news and the apk version from a JSON file. */
    void loadSeed(String path) throws IOException {
        JsonObject seed = gson.fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8),
                JsonObject.class);
        if (seed.has("members")) {
            for (JsonElement e : seed.getAsJsonArray("members")) {
                JsonObject j = e.getAsJsonObject();
                Member m = gson.fromJson(j, Member.class);
                Member old = byTel(m.tel);   // a seeded tel replaces what was there
                m.id = old != null ? old.id : newId();
                m.regtime = now();
                m.token = null;
                members.put(m.id, m);
                if (j.has("balance")) topUp(m, cents(j.get("balance").getAsString()));
            }
        }
        if (seed.has("ads")) ads = seed.getAsJsonArray("ads");
        if (seed.has("news")) news = seed.getAsJsonArray("news");
        if (seed.has("apk")) apk = seed.getAsJsonObject("apk");
    }

    // ---- helpers ----

    static long parseId(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** "12.5" yuan → 1250 cents; refuses what is not a number. */
    static long cents(String yuan) {
        try {
            return Math.round(Double.parseDouble(yuan.trim()) * 100);
        } catch (RuntimeException e) {
            throw new Refused("金额格式不正确");
        }
    }

    static String money(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String km(double lat1, double lng1, double lat2, double lng2) {
        return String.format(Locale.US, "%.2f", dist(lat1, lng1, lat2, lng2));
    }

    static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("pageSize", 50));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A refused request: answered with status 0 and this text as info. */
    static class Refused extends RuntimeException {
        Refused(String info) {
            super(info);
        }
    }
}
