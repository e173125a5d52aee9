// Stand-in for VolleyPlus (com.android.volley.error): the connection or the read timed out.
package com.android.volley.error;

public class TimeoutError extends VolleyError {
}
