// Stand-in for VolleyPlus (com.android.volley): timeout and retry budget of a request.
package com.android.volley;

import com.android.volley.error.VolleyError;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Prepares the next attempt, or throws the error when no attempt is left. */
    void retry(VolleyError error) throws VolleyError;
}
