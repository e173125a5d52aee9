// Stands in for the app's server: the user actions (UserApi) — login by phone, account, avatar,
// VIP application, nearby users, labels and evaluation records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Store.Member;
import backend.Store.Order;
import backend.Store.Refused;

class UserActions {

    static final List<String> SYSTEM_TAGS = Arrays.asList("跑腿", "代购", "排队", "送餐", "搬家", "维修",
            "遛狗", "家教", "保洁", "代驾", "摄影", "陪练");

    static void register(Map<String, Server.Action> a, Store s) {
        a.put("login", r -> {
            String tel = r.need("tel");
            Member m = s.byTel(tel);
            if (m == null) m = s.createMember(tel);
            m.token = UUID.randomUUID().toString().replace("-", "");
            locate(m, r);
            if (r.has("address")) m.address = r.str("address");
            if (r.has("districtid")) m.districtid = Math.max(0, Store.parseId(r.str("districtid")));
            m.devicetype = r.str("devicetype");
            m.devicenumber = r.str("devicenumber");
            return s.account(m);
        });
        a.put("reSetDeviceNumber", r -> {
            Member m = s.member(r.str("memberid"));
            m.devicenumber = r.str("devicenumber");
            return s.account(m);
        });
        a.put("editMemberLoginStatus", r -> {
            s.member(r.str("memberid")).token = null;
            return "退出成功";
        });
        a.put("getmembermes", r -> s.account(s.member(r.str("memberid"))));
        a.put("getUserUnRead", r -> s.account(s.member(r.str("id"))));
        a.put("editmembermes", r -> {
            Member m = s.member(r.str("memberid"));
            if (r.str("nickname") != null) m.nikename = r.str("nickname");
            if ("1".equals(r.str("sex")) || "2".equals(r.str("sex"))) m.sex = r.str("sex");
            return s.account(m);
        });
        a.put("surememberimg", r -> {
            s.member(r.str("memberid")).img = r.need("img");
            return "头像修改成功";
        });
        a.put("buyvip", r -> {
            Member m = s.member(r.str("memberid"));
            if ("2".equals(m.level)) throw new Refused("您已经是VIP用户");
            m.hasApplyVip = true;
            return "申请已提交";
        });
        a.put("setUserStatus", r -> {
            s.member(r.str("id")).isDo = r.need("isDo");
            return "设置成功";
        });
        a.put("nearUserSaid", r -> {
            Double lat = r.coord("lat"), lng = r.coord("lng");
            if (lat == null || lng == null) throw new Refused("未获取到您的位置");
            List<Member> near = near(s, lat, lng);
            near.removeIf(m -> Store.dist(lat, lng, m.lat, m.lng) > Store.RED_RANGE_KM);
            if (!r.has("page")) {   // the map markers: every located member in range
                JsonArray list = new JsonArray();
                for (Member m : near) list.add(s.pub(m));
                return list;
            }
            String sex = r.has("sex") ? r.str("sex") : "0";
            List<Member> found = new ArrayList<>();
            for (Member m : near) {
                if (String.valueOf(m.id).equals(r.str("memberid"))) continue;
                if (!"0".equals(sex) && !sex.equals(m.sex)) continue;
                found.add(m);
            }
            List<Member> page = Store.page(found, r);
            if (page.isEmpty() && r.num("page", 1) == 1) throw new Refused("附近暂时没有用户");
            JsonArray list = new JsonArray();
            for (Member m : page) {
                JsonObject u = new JsonObject();
                u.addProperty("id", String.valueOf(m.id));
                u.addProperty("img", m.img.isEmpty() ? "" : Server.PIC_URL + m.img);
                u.addProperty("nikename", m.nikename);
                u.addProperty("sex", m.sex);
                u.addProperty("randomstatement", m.labels.isEmpty() ? "" : String.join(" ", m.labels));
                u.addProperty("distance", Store.km(lat, lng, m.lat, m.lng));
                list.add(u);
            }
            return list;
        });
        a.put("addlabel", r -> {
            Member m = s.member(r.str("memberid"));
            String label = r.str("labelname");
            if (label == null || label.isEmpty()) throw new Refused("请输入要添加的标签内容");
            if (m.labels.contains(label)) throw new Refused("该标签已存在");
            m.labels.add(label);
            return "添加成功";
        });
        a.put("removelabel", r -> {
            if (!s.member(r.str("memberid")).labels.remove(r.str("labelname"))) throw new Refused("该标签不存在");
            return "删除成功";
        });
        a.put("mylabel", r -> {
            Member m = s.members.get(Store.parseId(String.valueOf(r.str("memberid"))));
            JsonArray list = new JsonArray();
            for (int i = 0; m != null && i < m.labels.size(); i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", String.valueOf(i + 1));
                t.addProperty("labelname", m.labels.get(i));
                list.add(t);
            }
            return list;
        });
        a.put("systemlabel", r -> {   // loadnumber 0 / 1: the first or the second half ("换一批")
            int half = SYSTEM_TAGS.size() / 2, from = "1".equals(r.str("loadnumber")) ? half : 0;
            JsonArray list = new JsonArray();
            for (int i = from; i < from + half; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", String.valueOf(i + 1));
                t.addProperty("name", SYSTEM_TAGS.get(i));
                list.add(t);
            }
            return list;
        });
        a.put("guzhucomment", r -> comments(s, r, true));
        a.put("huobaocomment", r -> comments(s, r, false));
    }

    static void locate(Member m, Req r) {
        Double lat = r.coord("lat"), lng = r.coord("lng");
        if (lat != null && lng != null) {
            m.lat = lat;
            m.lng = lng;
        }
    }

    /** Located members, nearest first. */
    static List<Member> near(Store s, double lat, double lng) {
        List<Member> list = new ArrayList<>();
        for (Member m : s.members.values()) if (m.located()) list.add(m);
        list.sort(Comparator.comparingDouble(m -> Store.dist(lat, lng, m.lat, m.lng)));
        return list;
    }

    /**
     * Evaluations the member received: guzhucomment = from publishers (雇主) on orders they took,
     * huobaocomment = from takers (活儿宝) on orders they published.
     */
    static Object comments(Store s, Req r, boolean fromPublishers) {
        long me = Store.parseId(String.valueOf(r.str("memberid")));
        List<JsonObject> found = new ArrayList<>();
        List<Order> all = new ArrayList<>(s.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            JsonObject c = new JsonObject();
            if (fromPublishers && o.tomemberid == me && o.hascommenttoperson == 1) {
                c.addProperty("frommemberid", String.valueOf(o.frommemberid));
                c.addProperty("tomemberid", String.valueOf(o.tomemberid));
                c.addProperty("commentstartoperson", o.commentstartoperson);
                c.addProperty("commentcontenttoperson", o.commentcontenttoperson);
                c.addProperty("commenttimetoperson", o.commenttimetoperson);
                c.add("guzhumes", s.pub(s.members.get(o.frommemberid)));
            } else if (!fromPublishers && o.frommemberid == me && o.hascommentfromperson == 1) {
                c.addProperty("tomemberid", String.valueOf(o.tomemberid));
                c.addProperty("commentstarfromperson", o.commentstarfromperson);
                c.addProperty("commentcontentfromperson", o.commentcontentfromperson);
                c.addProperty("commenttimefromperson", o.commenttimefromperson);
                c.add("huobaomes", s.pub(s.members.get(o.tomemberid)));
            } else {
                continue;
            }
            found.add(c);
        }
        return Store.page(found, r);
    }
}
