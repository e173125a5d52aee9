// Stand-in for VolleyPlus (com.android.volley.error): the request failed at the network level.
package com.android.volley.error;

public class NetworkError extends VolleyError {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
