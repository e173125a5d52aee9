/*
 * Builds Volley requests for the red-envelope feature: sending one, listing nearby ones, grabbing
 * one, listing grabbed, pending and sent envelopes, and reading grab details. Each factory pairs a
 * constant action URL with a Gson target, either a bean Class or a list Type from TypeToken. It
 * fills a HashMap with the caller's string values and returns the IdoRequest without queuing it.
 * The calls share no state and pass ids, amounts and coordinates through unchanged, so the caller
 * must format them before calling.
 */
package net.vellaro.ubang.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.utils.IdoRequest;

public class RedEvenlopeApi extends BaseApi{

    /**
     * Each URL selects its server operation through the action query parameter, and every factory
     * below sends its fields by POST.
     */
    public static final String SENDREDENVELOPE = "http://api.example/ubang/?action=sendRedEnvelope";
    public static final String NEARREDLIST = "http://api.example/ubang/?action=nearRedList";
    public static final String GRABRED = "http://api.example/ubang/?action=grabRed";
    public static final String REDRGABLIST = "http://api.example/ubang/?action=redGrabList";
    public static final String REDRGABTODOLIST = "http://api.example/ubang/?action=getRedList";
    public static final String REDRSENDLIST = "http://api.example/ubang/?action=redSendList";
    public static final String REDRGABDETAIL = "http://api.example/ubang/?action=redGrabDetail";

    /**
     * 发送红包
     */
    public static Request sendRedEnvelopeRequest(String memberId,
                                                 String content,
                                                 String money,
                                                 String count,
                                                 String positionAddress,
                                                 String positionLng,
                                                 String positionLat,
                                                 Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // The reply is parsed into a single RedEvenlopeBean.
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, SENDREDENVELOPE, RedEvenlopeBean.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();

        // Arguments are renamed to server keys here: memberId becomes publisherMemberId, count
        // becomes totalCount, and positionLng/positionLat become lng/lat. money and count are not
        // checked before sending.
        params.put("publisherMemberId", memberId);
        params.put("content", content);
        params.put("money", money);
        params.put("totalCount", count);
        params.put("lng", positionLng);
        params.put("lat", positionLat);

        params.put("address", positionAddress);
        idoRequest.setParams(params);

        return idoRequest;
    }
    public static Request GetNearRedListRequest(String memberId, String lng,String lat,Response.Listener successListener, Response.ErrorListener errorListener) {
        // The raw Listener accepts any listener type, and TypeToken keeps
        // List<NearRedEvenlopeListBean> so the nearby reply is parsed as a list.
        Type type = new TypeToken<List<NearRedEvenlopeListBean>>() {
        }.getType();
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, NEARREDLIST, type, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        // This endpoint takes the lowercase key memberid, whereas the grab, grabbed-list and
        // sent-list requests send memberId.
        params.put("memberid",memberId);
        params.put("lng",lng);
        params.put("lat",lat);
        idoRequest.setParams(params);
        return idoRequest;
    }

    public static Request GetGRABREDRequest(String memberId, String idstr, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {

        // A grab reply is parsed into one NearRedEvenlopeListBean, and the idstr argument is sent
        // under the key redId.
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, GRABRED, NearRedEvenlopeListBean.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();

        params.put("memberId", memberId);
        params.put("redId", idstr);
        idoRequest.setParams(params);
        // Caching is disabled, so a repeated grab of the same redId is never answered from
        // Volley's cache.
        idoRequest.setShouldCache(false);
        return idoRequest;
    }

    public static Request GetREDRRABLISTRequest(String memberId, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // The grabbed list is requested with memberId alone and parsed into a single
        // NearRedEvenlopeListBean target.
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, REDRGABLIST, NearRedEvenlopeListBean.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        idoRequest.setParams(params);
        return idoRequest;
    }

    /**
     * 获取红包待办清单
     */

    public static Request GetREDRRABTODOLISTRequest(String memberId,int page, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // TypeToken captures the list element type so the pending list is parsed into
        // List<NearRedEvenlopeListBean>.
        Type type = new TypeToken<List<NearRedEvenlopeListBean>>() {
        }.getType();
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, REDRGABTODOLIST, type, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberid",memberId);
        // The page number is converted with String.valueOf, for example page 1 becomes "1", and
        // the page size is fixed at 50.
        params.put("page",String.valueOf(page));
        params.put("pageSize","50");
        idoRequest.setParams(params);
        return idoRequest;
    }

    public static Request GetREDRSENDLISTRequest(String memberId, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // The sent list takes memberId alone and uses the same NearRedEvenlopeListBean target as
        // the grabbed list.
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, REDRSENDLIST, NearRedEvenlopeListBean.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        idoRequest.setParams(params);
        return idoRequest;
    }

    public static Request GetREDRGABDETAILRequest(String idstr, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // Grab details are keyed only by redId, with no member id in the params.
        IdoRequest idoRequest = new IdoRequest(Request.Method.POST, REDRGABDETAIL, NearRedEvenlopeListBean.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("redId", idstr);
        idoRequest.setParams(params);
        return idoRequest;
    }
}
