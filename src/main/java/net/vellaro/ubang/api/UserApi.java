/*
 * Builds Volley requests for account and member features: login and logout, profile fetch and
 * edit, picture upload, nearby members, tags, rating records, SMS codes and push registration.
 * Each factory method creates a new request for one of the endpoint constants, fills a new map of
 * form fields and returns the request unsent, so the caller must add it to a request queue itself.
 * Most methods use IdoRequest with a Class or Gson Type that describes the payload expected in the
 * reply, and their listeners receive a BaseResultBean. The SMS request and the image upload
 * instead hand the raw response text to their listeners. The only outside state read is the push
 * id that login takes from IdoCache.
 */
package net.vellaro.ubang.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.litesuits.android.log.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.vellaro.ubang.bean.AssessRecordBean;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Mytags;
import net.vellaro.ubang.bean.NearUser;
import net.vellaro.ubang.bean.SystemTag;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.utils.IdoRequest;

public class UserApi extends BaseApi {
    /**
     * Each action query parameter selects a server operation. INFO_CENTER_URL ends with an open
     * memberid= parameter, so whoever uses it must append the member id.
     */
    public static final String LOGIN = "http://api.example/ubang/?action=login";//登录
    public static final String UPDATE_USER_INFO = "http://api.example/ubang/?action=editmembermes";
    public static final String GET_USER_INFO = "http://api.example/ubang/?action=getmembermes";
    public static final String UPLOAD_IMG = "http://api.example/Api/storeUserPic";
    public static final String INFO_CENTER_URL = "http://api.example/ubang/?action=xinxi&memberid=";
    public static final String UPLOAD_IMG_COMFIRM = "http://api.example/ubang/?action=surememberimg";
    public static final String SET_VIP = "http://api.example/ubang/?action=buyvip";
    public static final String GET_AROUND_USER_INFO = "http://api.example/ubang/?action=nearUserSaid";
    public static final String ADD_TAG = "http://api.example/ubang/?action=addlabel";
    public static final String REMOVE_TAG = "http://api.example/ubang/?action=removelabel";
    public static final String GET_MY_TAGS = "http://api.example/ubang/?action=mylabel";
    public static final String GET_SYSTEM_TAGS = "http://api.example/ubang/?action=systemlabel";
    public static final String ASSESSRECORD_SEND="http://api.example/ubang/?action=guzhucomment";
    public static final String ASSESSRECORD_RECEIVE="http://api.example/ubang/?action=huobaocomment";
    public static final String GET_SMS_CODE="http://api.example/sms/sms.php";
    public static final String LOGOUT="http://api.example/ubang/?action=editMemberLoginStatus";
    public static final String SET_DEVICE_NUMBER="http://api.example/ubang/?action=reSetDeviceNumber";
    public static final String GET_USER_UNREAD="http://api.example/ubang/?action=getUserUnRead";
    public static final String SET_USER_STATUS="http://api.example/ubang/?action=setUserStatus";


    /**
     * Sends the phone number and the code under the server field names tel and yzm. The listener
     * gets the raw response string, not a parsed BaseResultBean.
     */
    public static Request buildGetSMSCodeRequest(String phone,String sms,Response.Listener<String> successListener,Response.ErrorListener errorListener){
        StringRequest request=new StringRequest(Request.Method.GET,GET_SMS_CODE,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("tel",phone);
        params.put("yzm",sms);
        request.setParams(params);
        return  request;
    }

    /**
     * 设置用户状态
     */
    public static Request buildSetUserStatusRequest(String userid,String isDo, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // Sends the user id under id and the isDo value unchanged, so the caller decides which
        // value to pass.
        IdoRequest request=new IdoRequest(Request.Method.POST,SET_USER_STATUS,String.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("id",userid);
        params.put("isDo",isDo);
        request.setParams(params);
        return request;
    }

    public static Request buildGetUserUnReadRequest(String userid,Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // Keys the member as id here, while most other endpoints in this class use memberid.
        IdoRequest request=new IdoRequest(Request.Method.POST,GET_USER_UNREAD,IdoAccount.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("id",userid);
        request.setParams(params);
        return request;
    }

    public static Request buildSetJpushIdRequest(String userId,String jpushId,Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // Sends the push id under devicenumber, the same field that login fills from IdoCache, so
        // it can be updated without logging in again.
        IdoRequest request=new IdoRequest(Request.Method.POST,SET_DEVICE_NUMBER,IdoAccount.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",userId);
        params.put("devicenumber",jpushId);
        request.setParams(params);
        return request;
    }

    public static Request buildLoginRequest(String phone, String address,double lat,double lng,String districtid, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        IdoRequest request=new IdoRequest(Request.Method.POST,LOGIN,IdoAccount.class,successListener,errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", phone);
        params.put("address",address);
        // Coordinates become text by concatenation with no rounding or formatting, so a lat of
        // 31.23 is sent as "31.23".
        params.put("lat",lat+"");
        params.put("lng",lng+"");
        params.put("districtid",districtid);
        params.put("devicetype","1");
        // The push id is read from IdoCache when the request is built, not when it is sent, so a
        // later change to the cache does not reach a request that was already built.
        params.put("devicenumber", IdoCache.getJpushId());
        request.setParams(params);
        return  request;
    }
    public static Request buildLogoutRequest(String userId,Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // Logs the member out by sending a fixed content value along with the member id. The reply
        // payload is read as a String.
        IdoRequest request=new IdoRequest(Request.Method.POST,LOGOUT,String.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",userId);
        params.put("content","1");
        request.setParams(params);
        return  request;
    }
    public static Request getAroundUser(int page,double lat,double lng,int sex,String memberid,Response.Listener successListener, Response.ErrorListener errorListener){
        // The anonymous TypeToken subclass keeps the generic type List<NearUser>, which a plain
        // Class literal cannot express.
        IdoRequest request=new IdoRequest(Request.Method.POST,GET_AROUND_USER_INFO,new TypeToken<List<NearUser>>(){}.getType(),successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        Log.e("TAG","page:::"+page);
        params.put("page",page+"");
        params.put("lat",lat+"");
        params.put("lng",lng+"");
        // Page size is fixed at 50, while page, position, sex and member id come from the caller.
        params.put("pageSize","50");
        params.put("sex",sex+"");
        params.put("memberid",memberid);
        request.setParams(params);
        return request;
    }

    public static Request getAroundUser(double lat,double lng,Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // Shorter overload for the same endpoint that sends only the coordinates, with no page,
        // sex or member fields, and expects a list of Member instead of NearUser.
        IdoRequest request=new IdoRequest(Request.Method.POST,GET_AROUND_USER_INFO,new TypeToken<List<Member>>(){}.getType(),successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("lat",lat+"");
        params.put("lng",lng+"");
        request.setParams(params);
        return request;
    }

    public static Request buildGetUserInfoRequest(String userId,Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        IdoRequest request=new IdoRequest(Request.Method.POST,GET_USER_INFO,IdoAccount.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",userId);
        request.setParams(params);
        // With caching turned off, every call goes to the server, so a profile that
        // buildUpdateUserInfoRequest has just edited is never read from an older cached reply.
        request.setShouldCache(false);
        return  request;
    }

    public static Request buildUploadImageRequest(String userid, File file, Response.Listener<String> successListener, Response.ErrorListener errorListener){
        // Sends the file and the member id as parts of one multipart form. The listener gets the
        // raw response text. buildUploadComfirmRequest takes a separate img string, and nothing
        // here links the two calls, so any chaining happens in the caller.
        SimpleMultiPartRequest request=new SimpleMultiPartRequest(Request.Method.POST,UPLOAD_IMG,successListener,errorListener);
        request.addPart("file",file);
        request.addPart("memberid",userid);
        Log.e("url=>>>>>>>>>>",""+UPLOAD_IMG);
        return  request;
    }
    public static Request buildUploadComfirmRequest(String userid, String img, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        IdoRequest request=new IdoRequest(Request.Method.POST,UPLOAD_IMG_COMFIRM,String.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",userid);
        params.put("img",img);
        request.setParams(params);
        return  request;
    }
    public static Request buildUpdateUserInfoRequest(String userid, String  nickname,String sex,Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        IdoRequest request=new IdoRequest(Request.Method.POST,UPDATE_USER_INFO,new TypeToken<IdoAccount>(){}.getType(),successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",userid);
        // Concatenating with "" turns a null nickname or sex into the text "null" rather than
        // putting null into the map.
        params.put("nickname",""+nickname);
        params.put("sex",""+sex);
        request.setParams(params);
        return  request;

    }
    public static Request buildSetVip(String userid, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // Only the member id is sent, and the reply payload is read as a String.
        IdoRequest request=new IdoRequest(Request.Method.POST,SET_VIP,String.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",userid);
        request.setParams(params);
        return  request;
    }
    public static Request buildAddTag(String userid, String tag, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // Adding and removing a tag send the same two fields, memberid and labelname, and differ
        // only in the endpoint.
        IdoRequest request=new IdoRequest(Request.Method.POST,ADD_TAG,String.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",userid);
        params.put("labelname",tag);
        request.setParams(params);
        return  request;
    }
    public static Request buildRemoveTag(String userid, String tag,Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        IdoRequest request=new IdoRequest(Request.Method.POST,REMOVE_TAG,String.class,successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",userid);
        params.put("labelname",tag);
        request.setParams(params);
        return  request;
    }

    public static Request buildMyTags(String memberid, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // Asks for the member's own tags and expects a list of Mytags.
        IdoRequest request=new IdoRequest(Request.Method.POST,GET_MY_TAGS,new TypeToken<List<Mytags>>(){}.getType(),successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",memberid);
        request.setParams(params);
        return  request;

    }

    public static Request buildGetSystemTags(String loadnumber,Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){
        // loadnumber is passed through as given, and the reply is expected to be a list of
        // SystemTag.
        IdoRequest request=new IdoRequest(Request.Method.POST,GET_SYSTEM_TAGS,new TypeToken<List<SystemTag>>(){}.getType(),successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("loadnumber",loadnumber);
        request.setParams(params);
        return  request;
    }

    public static Request assessRecordRequest(int type,String memberid, int page, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener){

        String url="";
        // Only type 1 selects the send endpoint. Every other value, such as 0, 2 or 3, falls
        // through to ASSESSRECORD_RECEIVE.
        if(type==1){
            url=ASSESSRECORD_SEND;
        }else{
            url=ASSESSRECORD_RECEIVE;
        }

        IdoRequest request=new IdoRequest(Request.Method.POST,url,new TypeToken<List<AssessRecordBean>>(){}.getType(),successListener,errorListener);
        HashMap<String,String> params=new HashMap<>();
        params.put("memberid",memberid);
        params.put("page",""+page);
        // The page size is fixed at 50, the same as in the nearby-member and wallet list requests.
        // The page is sent as its decimal text, so page 4 becomes "4".
        params.put("pageSize",""+50);
        request.setParams(params);
        Log.e("获取评价记录page",""+page);
        return  request;
    }

}
