// Stand-in for VolleyPlus (com.android.volley): only the cache entry type; nothing is cached.
package com.android.volley;

import java.util.Map;

/**
 * Declares no get, put or invalidate methods, unlike Volley's Cache interface, so nothing here can
 * be cached.
 */
public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        public Map<String, String> responseHeaders;
    }
}
