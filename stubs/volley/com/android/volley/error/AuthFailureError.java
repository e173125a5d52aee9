// Stand-in for VolleyPlus (com.android.volley.error): declared by Request.getHeaders()/getBody() so
// subclasses can override them with the same signature.
package com.android.volley.error;

public class AuthFailureError extends VolleyError {
    /**
     * Only the message constructor exists; Volley's AuthFailureError can also carry a
     * NetworkResponse or an Intent.
     */
    public AuthFailureError(String message) {
        super(message);
    }
}
