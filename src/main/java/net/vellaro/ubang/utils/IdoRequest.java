/*
 * A Volley request that unwraps the server's status, info and data envelope into a BaseResultBean.
 * Construction sets the device, version and, when logged in, token headers, and turns caching off.
 * parseNetworkResponse runs on a worker thread, trims the body to its outer braces and
 * deserializes data with Gson only for status 1. deliverResponse then passes the bean to the
 * listener, or for statuses 30001 and 30002 logs the user out and opens the login screen.
 */
package net.vellaro.ubang.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.ParseError;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.assist.Toastor;
import com.litesuits.common.utils.AppUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;

import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoApplication;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一定制 请求
 */
public class IdoRequest<T> extends Request<BaseResultBean> {

    private final String TAG = IdoRequest.class.getSimpleName();
    private final Gson gson = new Gson();
    /**
     * Exactly one of clazz or type is set, depending on the constructor. Parsing uses type when
     * clazz is null.
     */
    private Class clazz = null;
    private Type type = null;
    private final Response.Listener listener;

    public IdoRequest(int mothed, String url, Class newClazz, Response.Listener listener, Response.ErrorListener errorListener) {
        super(mothed, url, errorListener);
        clazz = newClazz;
        this.listener = listener;
        // Headers are fixed here, so the token reflects the login state when the request is built,
        // not when it is sent.
        setHeader();
        setShouldCache(false);
    }


    public IdoRequest(int mothed, String url, Type newType, Response.Listener listener, Response.ErrorListener errorListener) {
        super(mothed, url, errorListener);
        type = newType;
        this.listener = listener;
        setHeader();
        setShouldCache(false);
    }


    @Override
    protected void deliverResponse(BaseResultBean response) {
        // Nothing is delivered when no listener was given, and that includes the session-expired
        // handling below.
        if (listener != null) {
            // These two statuses end the session. When no account is stored, the response is
            // dropped without calling the listener.
            if (response.status == 30001 || response.status == 30002) {
                if (UserManager.getInstance().getMyAccount() != null) {
                    Request<BaseResultBean> request = UserApi.buildLogoutRequest(UserManager.getInstance().getMyAccount().id, new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                    // The server-side logout is queued with empty callbacks, so its outcome is
                    // ignored and the local account is cleared right away.
                    AgileVolley.getRequestQueue().add(request);
                    UserManager.getInstance().saveMyAccount(null);

                    Intent intent = new Intent();
                    intent.setAction("action_ido_login_result");
                    // 发送广播
                    IdoApplication.getContext().sendBroadcast(intent);

                    Intent loginIntent = new Intent(IdoApplication.getContext(), LoginActivity.class);
                    // NEW_TASK is required because startActivity is called on the application
                    // context, not on an activity.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    IdoApplication.getContext().startActivity(loginIntent);

                    Toastor toastor = new Toastor(IdoApplication.getContext());
                    toastor.showToast(response.info);
                }
            } else {
                listener.onResponse(response);
            }
        }

    }

    @Override
    protected Response<BaseResultBean> parseNetworkResponse(NetworkResponse response) {
        Response<BaseResultBean> result;
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // Strips any text before the first '{' and after the last '}'. A body with no braces
            // makes substring throw StringIndexOutOfBoundsException, a runtime exception outside
            // the three catches.
            json = json.substring(json.indexOf("{"),json.lastIndexOf("}") +1);

            Log.e(TAG, "jason--- response: " + json);
            JSONObject jsonObject = new JSONObject(json);

            BaseResultBean resultBean = new BaseResultBean();
            // optInt yields 0 when status is missing, so such a reply is treated as not 1 and data
            // is left unset.
            resultBean.status = jsonObject.optInt("status");
            resultBean.info = jsonObject.optString("info");

            if (resultBean.status == 1) {
                String data = jsonObject.optString("data");
                // optString returns the data value as text whether it is an object or an array,
                // and Gson then parses that text into the target type.
                if (!TextUtils.isEmpty(data)) {
                    if (clazz == null) {
                        resultBean.data = gson.fromJson(data, type);
                    } else {
                        resultBean.data = gson.fromJson(data, clazz);
                    }
                }
            }

            // Cache headers are parsed, but setShouldCache(false) keeps the response out of the
            // cache.
            result = Response.success(resultBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    private void setHeader() {
        HashMap<String, String> map = new HashMap<String, String>();
        // version carries the installed app's versionCode as text.
        map.put("devicetype", "1");
        map.put("version", AppUtil.getPackageInfo(IdoApplication.getContext()).versionCode + "");

        UserManager.getInstance().getMyAccount();
        if (UserManager.getInstance().isLogin()) {
            map.put("token", IdoCache.getToken());
        }

        setHeaders(map);
    }
}
