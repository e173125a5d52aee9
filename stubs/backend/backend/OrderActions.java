// Stands in for the app's server: the order actions (OrderApi) — publish, list by distance, grab,
// details, payment requests, acceptance, cancel negotiation, comments, complaints, order lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import backend.Store.Member;
import backend.Store.Order;
import backend.Store.Refused;

class OrderActions {

    static void register(Map<String, Server.Action> a, Store s) {
        a.put("imgUpload", r -> {
            List<String> names = new ArrayList<>();
            for (Req.Part p : r.files) if ("file".equals(p.name)) names.add(s.saveFile("order/", "o", p));
            if (names.isEmpty()) throw new Refused("没有收到图片");
            return new JsonPrimitive(String.join(",", names));
        });
        a.put("surepublishorder", r -> publish(s, r, null));
        a.put("surepublishorderToVip", r -> publish(s, r, s.member(r.str("tomemberid"))));
        a.put("getorderlist", r -> {
            Member me = s.members.get(Store.parseId(String.valueOf(r.str("memberid"))));
            Double lat = r.coord("lat"), lng = r.coord("lng");
            if ((lat == null || lng == null) && me != null && me.located()) {
                lat = me.lat;
                lng = me.lng;
            }
            long meId = me == null ? -1 : me.id;
            List<Order> open = new ArrayList<>();
            for (Order o : s.orders.values()) {
                if (o.status != 1 || o.tomemberid != 0 || o.frommemberid == meId) continue;
                if (o.vipID != 0 && o.vipID != meId) continue;
                if (lat != null && lng != null && Store.dist(lat, lng, o.lat, o.lng) > o.distanceRange) continue;
                open.add(o);
            }
            if (lat != null && lng != null) {
                final double la = lat, ln = lng;
                open.sort(Comparator.comparingDouble(o -> Store.dist(la, ln, o.lat, o.lng)));
            } else {
                open.sort(Comparator.comparingLong(o -> -o.id));
            }
            JsonArray list = new JsonArray();
            for (Order o : Store.page(open, r)) list.add(s.view(o, lat, lng));
            return list;
        });
        a.put("lostOrders", r -> {
            long me = Store.parseId(String.valueOf(r.str("memberId")));
            Double lat = r.coord("lat"), lng = r.coord("lon");
            JsonArray list = new JsonArray();
            for (Order o : newestFirst(s)) {
                if (o.status == 1 || o.frommemberid == me || o.tomemberid == me) continue;
                if (lat != null && lng != null && Store.dist(lat, lng, o.lat, o.lng) > o.distanceRange) continue;
                list.add(lost(s, o));
            }
            return list;
        });
        a.put("getorderdetails", r -> s.view(s.order(r.str("orderid")), null, null));
        a.put("scrambleorder", r -> {
            Order o = s.order(r.str("orderid"));
            Member m = s.member(r.str("memberid"));
            if (o.frommemberid == m.id) throw new Refused("不能抢自己发布的订单");
            if (o.status != 1 || o.tomemberid != 0) throw new Refused("订单已经被抢");
            if (o.vipID != 0 && o.vipID != m.id) throw new Refused("该订单已指定给其他用户");
            o.tomemberid = m.id;
            o.status = 3;
            o.grabbedMs = System.currentTimeMillis();
            o.robtime = o.qiangdantime = o.gettime = Store.now();
            o.latEmployee = m.lat;
            o.lngEmployee = m.lng;
            JsonObject t = new JsonObject();
            t.addProperty("time", o.robtime);
            return t;
        });

        // ---- cancelling: unpaid orders end at once, paid ones need the other side's consent ----
        a.put("delorder", r -> {
            Order o = live(s, r);
            if (o.haspay == 1) throw new Refused("订单已支付，请申请取消订单");
            o.status = 2;
            return "订单已取消";
        });
        a.put("askCancelOrder", r -> {
            Order o = live(s, r);
            if (o.haspay == 0) {
                o.status = 2;
                return "订单已取消";
            }
            if (o.fromMemberAskCancel == 1) throw new Refused("已申请取消，请等待对方确认");
            o.fromMemberAskCancel = 1;
            o.fromMemberAskCancelTime = String.valueOf(System.currentTimeMillis());
            return "取消申请已发送";
        });
        a.put("tomemberDelorder", r -> {
            Order o = live(s, r);
            if (o.tomemberid == 0) throw new Refused("订单还没有被抢");
            if (o.haspay == 1) throw new Refused("订单已支付，请申请取消订单");
            o.status = 2;
            o.tomembercancel = 1;
            return "订单已取消";
        });
        a.put("tomemberAskCancelOrder", r -> {
            Order o = live(s, r);
            if (o.tomemberid == 0) throw new Refused("订单还没有被抢");
            if (o.haspay == 0) {
                o.status = 2;
                o.tomembercancel = 1;
                return "订单已取消";
            }
            if (o.tomemberAskCancel == 1) throw new Refused("已申请取消，请等待对方确认");
            o.tomemberAskCancel = 1;
            o.tomemberAskCancelTime = String.valueOf(System.currentTimeMillis());
            return "取消申请已发送";
        });
        a.put("allowCancelOrder", r -> {   // the taker agrees to the publisher's request
            Order o = live(s, r);
            if (o.fromMemberAskCancel != 1) throw new Refused("对方没有申请取消订单");
            o.toMemberAllowCancel = 1;
            s.cancelPaid(o);
            return "订单已取消";
        });
        a.put("FrommemberAllowCancelOrder", r -> {   // the publisher agrees to the taker's request
            Order o = live(s, r);
            if (o.tomemberAskCancel != 1) throw new Refused("对方没有申请取消订单");
            o.fromMemberAllowCancel = 1;
            o.tomembercancel = 1;
            s.cancelPaid(o);
            return "订单已取消";
        });
        a.put("refuseCancelOrder", r -> {   // refuses the other side's request
            Order o = live(s, r);
            if (o.fromMemberAskCancel == 0 && o.tomemberAskCancel == 0) throw new Refused("没有待处理的取消申请");
            long who = Store.parseId(String.valueOf(r.str("memberid")));
            if (who != o.frommemberid) o.fromMemberAskCancel = 0;
            if (who != o.tomemberid) o.tomemberAskCancel = 0;
            return "已拒绝取消";
        });

        // ---- service done, acceptance, comments ----
        a.put("dept", r -> {
            Order o = paid(s, r);
            if (o.hasconfpay == 1) throw new Refused("订单已验收");
            o.ask_money_times++;
            return s.view(o, null, null);
        });
        a.put("confpay", r -> {
            Order o = paid(s, r);
            if (o.hasconfpay == 1) throw new Refused("订单已验收");
            o.hasconfpay = 1;
            s.credit(s.members.get(o.tomemberid), o.cents, 2);
            return "验收成功";
        });
        a.put("comment", r -> {   // publisher rates the taker
            Order o = paid(s, r);
            if (o.hascommenttoperson == 1) throw new Refused("您已评价过该订单");
            o.commentstartoperson = star(r);
            o.commentcontenttoperson = r.str("commentcontent");
            o.commenttimetoperson = Store.now();
            o.hascommenttoperson = o.hasCommentToSubscriber = 1;
            return "评价成功";
        });
        a.put("commentFromPerson", r -> {   // taker rates the publisher
            Order o = paid(s, r);
            if (o.hascommentfromperson == 1) throw new Refused("您已评价过该订单");
            o.commentstarfromperson = star(r);
            o.commentcontentfromperson = r.str("commentcontent");
            o.commenttimefromperson = Store.now();
            o.hascommentfromperson = o.hasCommentToPublisher = 1;
            return "评价成功";
        });
        a.put("complaint", r -> {
            if (!r.has("type")) throw new Refused("请选择投诉类型");
            Member from = s.member(r.str("tousurenid")), to = s.member(r.str("beitousurenid"));
            if (from == to) throw new Refused("不能投诉自己");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("type", r.str("type"));
            c.put("tousurenid", from.id);
            c.put("beitousurenid", to.id);
            c.put("content", r.str("content"));
            c.put("time", Store.now());
            s.complaints.add(c);
            to.totalComplaintTimes++;
            return "提交成功";
        });

        // ---- the publisher's and the taker's lists ----
        a.put("orderfadaning", r -> list(s, r, (me, o) -> o.frommemberid == me
                && (o.status == 1 || o.status == 3 && o.hascommenttoperson == 0)));
        a.put("historyfadan", r -> list(s, r, (me, o) -> o.frommemberid == me
                && (o.status == 2 || o.status == 3 && o.hasconfpay == 1)));
        a.put("orderpaidaning", r -> list(s, r, (me, o) -> o.tomemberid == me
                && o.status == 3 && o.hascommentfromperson == 0));
        a.put("historyqiangdan", r -> list(s, r, (me, o) -> o.tomemberid == me
                && (o.status == 2 || o.status == 3 && o.hasconfpay == 1)));

        // ---- notifications and settings ----
        a.put("gettzpersonnum", r -> {
            if (!r.has("orderid")) return new JsonPrimitive(String.valueOf(RedActions.notify(s, r)));
            return new JsonPrimitive(String.valueOf(notified(s, s.order(r.str("orderid"))).size()));
        });
        a.put("publishfadantongzhi", r -> new JsonPrimitive(String.valueOf(notified(s, s.order(r.str("orderid"))).size())));
        a.put("getallmember", r -> {
            JsonArray list = new JsonArray();
            for (Member m : notified(s, s.order(r.str("orderid")))) list.add(s.pub(m));
            return list;
        });
        a.put("setqdrule", r -> {
            Member m = s.member(r.str("memberid"));
            if (r.has("qdstartime")) m.qdstartime = r.str("qdstartime");
            if (r.has("qdendtime")) m.qdendtime = r.str("qdendtime");
            if ("1".equals(r.str("tsstatic")) || "2".equals(r.str("tsstatic"))) m.tsstatic = r.str("tsstatic");
            return "设置成功";
        });
    }

    static Object publish(Store s, Req r, Member vip) {
        Member m = s.member(r.str("frommemberid"));
        if (!r.has("content")) throw new Refused("订单任务不能为空");
        long cents = Store.cents(r.need("money"));
        if (cents <= 0) throw new Refused("订单金额必须大于0");
        if (vip == m) throw new Refused("不能向自己派单");
        Order o = new Order();
        o.id = s.newId();
        long now = System.currentTimeMillis();
        o.ordernumber = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now)) + o.id;
        o.frommemberid = m.id;
        o.vipID = vip == null ? 0 : vip.id;
        o.content = r.str("content");
        o.cents = cents;
        o.money = Store.money(cents);
        o.timelength = r.str("timelength");
        o.serviceaddress = r.has("serviceaddress") ? r.str("serviceaddress") : m.address;
        o.sex = r.has("sex") ? r.str("sex") : "0";
        o.range = r.str("range");
        o.distanceRange = r.num("distance_range", 3);
        o.imageUrls = r.has("imageUrls") ? r.str("imageUrls") : "";
        o.img = o.imageUrls.split(",")[0];
        Double lat = r.coord("lat"), lng = r.coord("lng");
        o.lat = lat != null ? lat : m.lat;
        o.lng = lng != null ? lng : m.lng;
        o.createdMs = now;
        o.publishtime = Store.now();
        o.submittime = String.valueOf(now / 1000);
        s.orders.put(o.id, o);
        return s.view(o, null, null);
    }

    /** An order that can still be cancelled. */
    static Order live(Store s, Req r) {
        Order o = s.order(r.str("orderid"));
        if (o.status == 2) throw new Refused("订单已取消");
        if (o.hasconfpay == 1) throw new Refused("订单已完成，不能取消");
        return o;
    }

    /** A grabbed and paid order (service done, acceptance and comments need one). */
    static Order paid(Store s, Req r) {
        Order o = s.order(r.str("orderid"));
        if (o.status != 3 || o.haspay != 1) throw new Refused("订单尚未支付");
        return o;
    }

    static String star(Req r) {
        int star = r.num("commentstar", 0);
        if (star < 1 || star > 5) throw new Refused("请选择评价星级");
        return String.valueOf(star);
    }

    interface Filter {
        boolean test(long me, Order o);
    }

    static Object list(Store s, Req r, Filter f) {
        long me = Store.parseId(String.valueOf(r.str("memberid")));
        List<Order> found = new ArrayList<>();
        for (Order o : newestFirst(s)) if (f.test(me, o)) found.add(o);
        JsonArray list = new JsonArray();
        for (Order o : Store.page(found, r)) list.add(s.view(o, null, null));
        return list;
    }

    static List<Order> newestFirst(Store s) {
        List<Order> all = new ArrayList<>(s.orders.values());
        all.sort(Comparator.comparingLong(o -> -o.id));
        return all;
    }

    /** The members an order is pushed to: its VIP, or located members within its range. */
    static List<Member> notified(Store s, Order o) {
        List<Member> found = new ArrayList<>();
        Predicate<Member> near = m -> m.located() && Store.dist(o.lat, o.lng, m.lat, m.lng) <= o.distanceRange;
        for (Member m : s.members.values()) {
            if (m.id != o.frommemberid && (o.vipID != 0 ? m.id == o.vipID : near.test(m))) found.add(m);
        }
        return found;
    }

    /** The camelCase LostOrder shape. */
    static JsonObject lost(Store s, Order o) {
        Member p = s.members.get(o.frommemberid);
        JsonObject acc = s.account(p);
        JsonObject member = new JsonObject();
        member.addProperty("id", String.valueOf(p.id));
        member.addProperty("nickName", p.nikename);
        member.addProperty("avatarUrl", p.img.isEmpty() ? "" : Server.PIC_URL + p.img);
        member.addProperty("sex", p.sex);
        member.addProperty("level", p.level);
        JsonObject stat = new JsonObject();
        stat.addProperty("memberId", p.id);
        stat.addProperty("totalPublish", acc.get("fadannumber").getAsInt());
        stat.addProperty("totalSubscribe", acc.get("jiedannumber").getAsInt());
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("publisherMemberId", o.frommemberid);
        if (o.tomemberid != 0) j.addProperty("subscriberMemberId", o.tomemberid);
        j.addProperty("orderNumber", o.ordernumber);
        j.add("member", member);
        j.add("memberStat", stat);
        j.addProperty("publishContent", o.content);
        j.addProperty("money", o.cents / 100.0);
        j.addProperty("address", o.serviceaddress);
        j.addProperty("sex", (int) Math.max(0, Store.parseId(String.valueOf(o.sex))));
        j.addProperty("img", o.img);
        j.addProperty("publishTime", o.createdMs);
        j.addProperty("lng", o.lng);
        j.addProperty("lat", o.lat);
        j.addProperty("status", o.status);
        j.addProperty("hasPay", o.haspay);
        j.addProperty("hasConfPay", o.hasconfpay);
        j.addProperty("askMoneyTimes", o.ask_money_times);
        j.addProperty("distanceRange", o.distanceRange);
        j.addProperty("vipId", o.vipID);
        return j;
    }
}
