// Stand-in for VolleyPlus (com.android.volley.error): no connection could be made.
package com.android.volley.error;

public class NoConnectionError extends NetworkError {
    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
