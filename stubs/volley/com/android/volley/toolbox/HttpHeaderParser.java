// Stand-in for VolleyPlus (com.android.volley.toolbox): reads charset and cache data from headers.
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {

    /** The charset parameter of Content-Type, or the HTTP default ISO-8859-1 when there is none. */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return "ISO-8859-1";
    }

    /**
     * Fills only body, headers and ETag; Volley's version also computes expiry times from
     * Cache-Control and Expires and gives null for no-store.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        entry.etag = response.headers == null ? null : response.headers.get("ETag");
        return entry;
    }
}
