// Stands in for the app's server: the red envelope actions (RedEvenlopeApi) — send (split into
// random shares), list near a point or for a member, grab once per member, sent/grabbed details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Store.Member;
import backend.Store.Red;
import backend.Store.Refused;

class RedActions {

    static void register(Map<String, Server.Action> a, Store s) {
        a.put("sendRedEnvelope", r -> {
            Member m = s.member(r.str("publisherMemberId"));
            long cents = Store.cents(r.need("money"));
            int count = r.num("totalCount", 0);
            if (cents <= 0) throw new Refused("红包金额必须大于0");
            if (count < 1) throw new Refused("红包个数不能少于1个");
            if (cents < count) throw new Refused("单个红包金额不能少于0.01元");
            Red red = new Red();
            red.id = s.newId();
            red.publisher = m.id;
            red.content = r.has("content") ? r.str("content") : "";
            red.address = r.has("address") ? r.str("address") : m.address;
            Double lat = r.coord("lat"), lng = r.coord("lng");
            red.lat = lat != null ? lat : m.lat;
            red.lng = lng != null ? lng : m.lng;
            red.cents = cents;
            red.count = count;
            red.shares = s.split(cents, count);
            red.createdMs = System.currentTimeMillis();
            red.createTime = Store.now();
            s.reds.put(red.id, red);
            JsonObject j = new JsonObject();
            j.addProperty("id", String.valueOf(red.id));
            j.addProperty("redId", String.valueOf(red.id));
            j.addProperty("money", Store.money(cents));
            return j;
        });
        a.put("nearRedList", r -> {
            Member m = s.member(r.str("memberid"));
            Double lat = r.coord("lat"), lng = r.coord("lng");
            JsonArray list = new JsonArray();
            for (Red red : newestFirst(s)) {
                if (s.openFor(red, m, lat != null ? lat : m.lat, lng != null ? lng : m.lng)) list.add(view(s, red));
            }
            return list;
        });
        a.put("getRedList", r -> {
            Member m = s.member(r.str("memberid"));
            List<JsonObject> found = new ArrayList<>();
            for (Red red : newestFirst(s)) {
                if (s.openFor(red, m, m.located() ? m.lat : null, m.located() ? m.lng : null)) found.add(view(s, red));
            }
            return Store.page(found, r);
        });
        a.put("grabRed", r -> {
            Member m = s.member(r.str("memberId"));
            Red red = s.red(r.str("redId"));
            if (red.haspay != 1) throw new Refused("红包还未支付");
            if (red.publisher == m.id) throw new Refused("不能领取自己发的红包");
            if (s.grabbedBy(red, m.id)) throw new Refused("您已经领取过这个红包了");
            if (red.grabs.size() >= red.count) throw new Refused("红包已被领完");
            if (red.refunded) throw new Refused("红包已过期");
            if (!red.targets.isEmpty() && !red.targets.contains(m.id)) throw new Refused("这个红包不是发给您的");
            long share = red.shares.get(red.grabs.size());
            Map<String, Object> grab = new java.util.LinkedHashMap<>();
            grab.put("memberId", m.id);
            grab.put("money", share);
            grab.put("time", Store.now());
            red.grabs.add(grab);
            s.credit(m, share, 2);
            m.cards.add(red.publisher);   // the sender's business card comes with the envelope
            Member p = s.members.get(red.publisher);
            JsonObject card = s.card(p);
            JsonObject j = new JsonObject();
            j.addProperty("redId", String.valueOf(red.id));
            j.addProperty("moneyGrab", Store.money(share));
            j.addProperty("info", "恭喜您抢到" + Store.money(share) + "元");
            j.addProperty("memberCardId", String.valueOf(p.id));
            j.addProperty("memberCardNickName", card.get("nickName").getAsString());
            j.addProperty("memberCardTel", card.get("tel").getAsString());
            j.addProperty("memberCardAddress", card.get("address").getAsString());
            j.addProperty("memberCardLabels", String.join(",", p.labels));
            return j;
        });
        a.put("redGrabList", r -> {   // envelopes the member opened, with the share they got
            Member m = s.member(r.str("memberId"));
            JsonArray list = new JsonArray();
            long total = 0;
            for (Red red : newestFirst(s)) {
                for (Map<String, Object> g : red.grabs) {
                    if (!g.get("memberId").equals(m.id)) continue;
                    JsonObject j = view(s, red);
                    j.addProperty("money", Store.money((Long) g.get("money")));
                    j.addProperty("timeStr", (String) g.get("time"));
                    list.add(j);
                    total += (Long) g.get("money");
                }
            }
            return summary(m, total, list);
        });
        a.put("redSendList", r -> {   // paid envelopes the member sent
            Member m = s.member(r.str("memberId"));
            JsonArray list = new JsonArray();
            long total = 0;
            for (Red red : newestFirst(s)) {
                if (red.publisher != m.id || red.haspay != 1) continue;
                list.add(view(s, red));
                total += red.cents;
            }
            return summary(m, total, list);
        });
        a.put("redGrabDetail", r -> {
            Red red = s.red(r.str("redId"));
            JsonObject j = view(s, red);
            JsonArray list = new JsonArray();
            for (Map<String, Object> g : red.grabs) {
                Member who = s.members.get((Long) g.get("memberId"));
                JsonObject row = new JsonObject();
                row.addProperty("name", who.nikename);
                row.addProperty("picture", who.img);
                row.addProperty("sex", who.sex);
                row.addProperty("money", Store.money((Long) g.get("money")));
                row.addProperty("timeStr", (String) g.get("time"));
                list.add(row);
            }
            j.add("list", list);
            return j;
        });
    }

    /** gettzpersonnum for an envelope: aims it at the listed members, or counts those near it. */
    static int notify(Store s, Req r) {
        Red red = s.red(r.str("redId"));
        String ids = r.str("subscriberMemberId");
        if (ids != null && !ids.isEmpty() && !"0".equals(ids)) {
            for (String id : ids.split(",")) {
                Member m = s.members.get(Store.parseId(id));
                if (m != null && m.id != red.publisher) red.targets.add(m.id);
            }
            return red.targets.size();
        }
        int n = 0;
        for (Member m : s.members.values()) {
            if (m.id != red.publisher && m.located()
                    && Store.dist(red.lat, red.lng, m.lat, m.lng) <= Store.RED_RANGE_KM) n++;
        }
        return n;
    }

    /** NearRedEvenlopeListBean of one envelope, sender's name and picture included. */
    static JsonObject view(Store s, Red red) {
        Member p = s.members.get(red.publisher);
        JsonObject j = new JsonObject();
        j.addProperty("redId", String.valueOf(red.id));
        j.addProperty("name", p.nikename);
        j.addProperty("picture", p.img);
        j.addProperty("sex", p.sex);
        j.addProperty("content", red.content);
        j.addProperty("createTime", red.createTime);
        j.addProperty("money", Store.money(red.cents));
        j.addProperty("totalMoney", Store.money(red.cents));
        j.addProperty("currMoney", Store.money(red.refunded ? 0 : red.remaining()));
        j.addProperty("count", red.count);
        j.addProperty("totalCount", String.valueOf(red.count));
        j.addProperty("grabCount", red.grabs.size());
        j.addProperty("status", red.status());
        return j;
    }

    static JsonObject summary(Member m, long total, JsonArray list) {
        JsonObject j = new JsonObject();
        j.addProperty("name", m.nikename);
        j.addProperty("picture", m.img);
        j.addProperty("sex", m.sex);
        j.addProperty("totalMoney", Store.money(total));
        j.addProperty("count", list.size());
        j.add("list", list);
        return j;
    }

    static List<Red> newestFirst(Store s) {
        List<Red> all = new ArrayList<>(s.reds.values());
        all.sort((x, y) -> Long.compare(y.id, x.id));
        return all;
    }
}
