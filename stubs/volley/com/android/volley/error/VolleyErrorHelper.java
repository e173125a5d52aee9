// Stand-in for VolleyPlus (com.android.volley.error): turns a request failure into a user message.
// The first argument is an Object because some callers pass a Context there.
package com.android.volley.error;

import android.content.Context;

public class VolleyErrorHelper {
    private static final String TIMEOUT = "连接服务器超时，请稍后重试";
    private static final String SERVER = "服务器出错，请稍后重试";
    private static final String AUTH = "身份验证失败";
    private static final String NO_NETWORK = "网络连接失败，请检查您的网络";
    private static final String PARSE = "数据解析失败";
    private static final String GENERIC = "请求失败，请稍后重试";

    /** A message naming the kind of failure. */
    public static String getErrorType(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return TIMEOUT;
        } else if (error instanceof ServerError) {
            return SERVER;
        } else if (error instanceof AuthFailureError) {
            return AUTH;
        } else if (error instanceof NetworkError) {
            return NO_NETWORK;
        } else if (error instanceof ParseError) {
            return PARSE;
        }
        return GENERIC;
    }

    /** A coarser message: timeout, server side, network side, or anything else. */
    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return TIMEOUT;
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return SERVER;
        } else if (error instanceof NetworkError) {
            return NO_NETWORK;
        }
        return GENERIC;
    }
}
