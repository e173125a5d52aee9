// Stands in for the app's server: the remaining actions (OtherApi) — map markers, regional ads,
// feedback, update check / location upload, and business cards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.Member;
import backend.Store.Refused;

class OtherActions {

    static void register(Map<String, Server.Action> a, Store s) {
        a.put("getuserinfo", r -> {   // home map markers: located members, nearest first
            Double lat = r.coord("lat"), lng = r.coord("lng");
            JsonArray list = new JsonArray();
            if (lat != null && lng != null) {
                for (Member m : Store.page(UserActions.near(s, lat, lng), r)) list.add(s.pub(m));
            }
            return list;
        });
        a.put("adarea", r -> {
            JsonObject ads = new JsonObject();
            ads.add("province", ads(s, "province", r.str("provincename")));
            ads.add("city", ads(s, "city", r.str("cityname")));
            return ads;
        });
        a.put("suggest", r -> {
            Member m = s.member(r.str("memberid"));
            if (!r.has("content")) throw new Refused("请填写意见");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("memberid", m.id);
            f.put("content", r.str("content"));
            f.put("time", Store.now());
            s.suggestions.add(f);
            return "感谢您的反馈";
        });
        a.put("getapk", r -> {
            if (r.has("memberid")) {   // location upload
                Member m = s.member(r.str("memberid"));
                UserActions.locate(m, r);
                if (r.has("vercode")) m.vercode = r.str("vercode");
                return "位置已更新";
            }
            return s.apk;   // update check: {appurl, appname, verCode, verName, changeLog, updateTips}
        });
        a.put("setMemberCard", r -> {
            Member m = s.member(r.str("memberId"));
            if (r.str("nickName") != null) m.cardName = r.str("nickName");
            if (r.str("tel") != null) m.cardTel = r.str("tel");
            if (r.str("address") != null) m.cardAddress = r.str("address");
            return "名片已保存";
        });
        a.put("getMemberCard", r -> {   // the card screen reads data even on failure: always answer one
            Member m = s.members.get(Store.parseId(String.valueOf(r.str("memberId"))));
            if (m != null) return s.card(m);
            JsonObject c = new JsonObject();
            c.addProperty("nickName", "");
            c.addProperty("tel", "");
            c.addProperty("address", "");
            return c;
        });
        a.put("getMyMemberCards", r -> {   // cards of the members whose red envelopes I opened
            Member m = s.member(r.str("memberid"));
            List<JsonObject> cards = new ArrayList<>();
            for (long id : m.cards) {
                Member c = s.members.get(id);
                JsonObject j = s.card(c);
                j.addProperty("memberId", String.valueOf(c.id));
                j.addProperty("star", String.valueOf(s.account(c).get("star").getAsFloat()));
                cards.add(j);
            }
            return Store.page(cards, r);
        });
        a.put("removeMemberCard", r -> {
            Member m = s.member(r.str("publisherMemberId"));
            if (!m.cards.remove(Store.parseId(String.valueOf(r.str("subscriberMemberId"))))) {
                throw new Refused("名片不存在");
            }
            return "删除成功";
        });
    }

    /** The seeded ads of one province or city: [{img, link}]. */
    static JsonArray ads(Store s, String key, String place) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.ads) {
            JsonObject ad = e.getAsJsonObject();
            if (place != null && ad.has(key) && place.equals(ad.get(key).getAsString())) list.add(ad);
        }
        return list;
    }
}
