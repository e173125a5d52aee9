/*
 * Builds ready-to-send Volley requests for assorted app endpoints: update checks, area ads, the
 * news list, nearby users, feedback, location reporting and member-card management. Every static
 * factory follows the same path. It picks an HTTP method and URL and chooses a Gson target, either
 * a plain Class or a Type captured through TypeToken. It then wraps these with the caller's
 * listeners in an IdoRequest, attaches a string-to-string map through setParams, and returns the
 * request. No state is shared between calls, and no factory queues its request, so the caller must
 * add the returned request to a RequestQueue for it to run.
 */
package net.vellaro.ubang.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.vellaro.ubang.base.CardInfo;
import net.vellaro.ubang.bean.AreaAds;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.MemberCardView;
import net.vellaro.ubang.bean.NewsListBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.update.pojo.UpdateInfo;
import net.vellaro.ubang.utils.IdoRequest;

/**
 * Each constant URL picks its server operation through its action query parameter. The factories
 * built on the bare base URL instead carry action as an ordinary field in the params map.
 */
public class OtherApi extends BaseApi {
    public static final String CHECK_UPDATE = "http://api.example/ubang/?action=getapk";
    public static final String AREA_ADS = "http://api.example/ubang/?action=adarea";
    public static final String INFO_CENTER = "http://api.example/Api/News";
    public static final String COMMIT_SUGGEST = "http://api.example/ubang/?action=suggest";
    public static final String Set_MemberCard = "http://api.example/ubang/?action=setMemberCard";
    public static final String Get_MyMemberCards = "http://api.example/ubang/?action=getMyMemberCards";
    public static final String Get_MemberCard = "http://api.example/ubang/?action=getMemberCard";
    public static final String Remove_MemberCard = "http://api.example/ubang/?action=removeMemberCard";

    /**
     * 删除名片
     * @param publisherMemberId 自己的ID
     * @param memberCardId 被删除的名片中这个用户的ID
     */
    public static Request removeMemberCard(String publisherMemberId,String memberCardId, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // String.class is passed as the parse target, so no bean mapping is requested for this
        // reply.
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, Remove_MemberCard, String.class, successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("publisherMemberId",publisherMemberId);
        // The memberCardId argument goes out under the server key subscriberMemberId, next to the
        // caller's own id as publisherMemberId.
        params.put("subscriberMemberId",memberCardId);
        idoRequest.setParams(params);
        return idoRequest;
    }
    /**
     * 获取名片用户详细信息
     * @param memberId 这是被查询的用户的memberId
     */
    public static Request getMemberCard(String memberId, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // The anonymous TypeToken subclass yields CardInfo as a reflective Type, which selects the
        // Type-taking IdoRequest constructor rather than the Class one.
        Type type = new TypeToken<CardInfo>() {}.getType();
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, Get_MemberCard, type, successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("memberId",memberId);
        idoRequest.setParams(params);
        return idoRequest;
    }

    public static Request getMyMemberCards(String memberid,int page, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // A Class literal cannot express List<MemberCardView> because of erasure, so the anonymous
        // TypeToken subclass keeps the element type for Gson.
        Type type = new TypeToken<List<MemberCardView>>() {}.getType();
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, Get_MyMemberCards, type, successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This endpoint takes the lowercase key memberid, while getMemberCard sends memberId, so
        // copy key spellings exactly per endpoint.
        params.put("memberid",memberid);
        // The int page is converted with String.valueOf, for example page 2 becomes "2", and the
        // page size is fixed at 50.
        params.put("page",String.valueOf(page));
        params.put("pageSize","50");
        idoRequest.setParams(params);
        return idoRequest;
    }
    public static Request setMemberCard(String memberId,  String nikename,String tel,String address, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, Set_MemberCard, String.class, successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("memberId",memberId);
        // The nikename argument is sent under the key nickName.
        params.put("nickName",nikename);
        params.put("tel",tel);
        params.put("address",address);

        idoRequest.setParams(params);
        return idoRequest;
    }

    /**
     * 获得用户信息公告
     *
     */
    public static Request getNewsList(String page, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // GET with NewsListBean as the parse target; page is forwarded as the caller's string with
        // a fixed page size of 10.
        IdoRequest idoRequest = new IdoRequest(Request.Method.GET, INFO_CENTER, NewsListBean.class, successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page",page);
        params.put("pageSize","10");
        idoRequest.setParams(params);
        // Caching is turned off, so Volley neither serves a stored copy nor keeps this response,
        // and each page comes from the network.
        idoRequest.setShouldCache(false);
        return idoRequest;
    }

    /**
     * 获得用户附近信息
     *
     */
    public static Request getAllPoints(String lat,String lng, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // TypeToken captures List<Member> so the nearby-users reply is parsed as a list rather
        // than a single bean.
        Type type = new TypeToken<List<Member>>() {
        }.getType();
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST,"http://api.example/ubang/?action=getuserinfo", type , successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("lat",lat);
        params.put("lng",lng);
        idoRequest.setParams(params);
        // Without caching, each new lat/lng query goes to the network instead of reusing an
        // earlier answer.
        idoRequest.setShouldCache(false);
        return idoRequest;
    }

    /**
     * 获得地区广告
     *
     */
    public static Request getAreaAdsRequest(String cityname, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        IdoRequest idoRequest = new IdoRequest(Request.Method.GET, "http://api.example/ubang/", AreaAds.class, successListener, errorListener);
        // A HashMap gives no guaranteed field order here, unlike the two-argument overload's
        // LinkedHashMap, which keeps action, provincename, cityname in insertion order.
        HashMap<String, String> params = new HashMap<>();
        params.put("action","adarea");
        params.put("cityname",cityname);
        idoRequest.setParams(params);
        idoRequest.setShouldCache(false);
        return idoRequest;
    }

    /**
     * 获得地区广告
     *
     */
    public static Request getAreaAdsRequest(String provincename,String cityname, Response.Listener successListener, Response.ErrorListener errorListener) {
        // Java picks this overload over the one-argument version by argument count, and its raw
        // Listener accepts any listener type.
        IdoRequest idoRequest = new IdoRequest(Request.Method.GET, "http://api.example/ubang/", AreaAds.class, successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action","adarea");
        params.put("provincename",provincename);
        params.put("cityname",cityname);
        idoRequest.setParams(params);
        idoRequest.setShouldCache(false);
        return idoRequest;
    }

    /**
     * 上传经纬度和版本号
     *
     */
    public static Request updateLocationInfo(String memberId, double lat, double lng, String verCode, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        IdoRequest idoRequest = new IdoRequest(Request.Method.GET, "http://api.example/ubang/", String.class, successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Reuses the getapk action that CHECK_UPDATE also uses, adding memberid, coordinates and
        // vercode as fields.
        params.put("action","getapk");
        params.put("memberid",memberId);
        // The lat+"" concatenation uses Double.toString, so 31.25 becomes "31.25", but a value
        // below 0.001, such as 0.0001, becomes "1.0E-4".
        params.put("lat",lat+"");
        params.put("lng",lng+"");
        params.put("vercode",verCode);
        idoRequest.setParams(params);
        return idoRequest;
    }

    /**
     * 检查更新
     *
     */
    public static Request getUpdateInfo(Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        IdoRequest idoRequest = new IdoRequest(Request.Method.GET, CHECK_UPDATE, UpdateInfo.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        // The map is empty, so the only operation selector sent is the action already in
        // CHECK_UPDATE.
        idoRequest.setParams(params);
        return idoRequest;
    }

    /**
     * 提交意见反馈
     */
    public static Request commitSuggestRequest(String memberId,String contentStr, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, COMMIT_SUGGEST, String.class, successListener, errorListener);
        // HashMap field order is unspecified, and the two values go out exactly as the caller gave
        // them.
        HashMap<String, String> params = new HashMap<>();
        params.put("memberid",memberId);
        params.put("content",contentStr);
        idoRequest.setParams(params);
        return idoRequest;
    }

}
