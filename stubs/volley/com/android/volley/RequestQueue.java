// Stand-in for VolleyPlus (com.android.volley): a few worker threads send each request with
// HttpURLConnection (so http.proxyHost/http.proxyPort apply) and post the result to the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestQueue {
    private static final int THREADS = 4;

    private final Set<Request<?>> current = new HashSet<Request<?>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor;

    /**
     * There is no start() or stop(): the pool takes work as soon as it is built, unlike Volley's
     * queue, which sends nothing until start() is called.
     */
    public RequestQueue() {
        executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "volley-worker");
                        t.setDaemon(true);
                        return t;
                    }
                });
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Every request goes straight to a worker; shouldCache() is never read and no cache is looked
     * up or filled, unlike Volley's cache dispatcher.
     */
    public <T> Request<T> add(final Request<T> request) {
        synchronized (current) {
            current.add(request);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                process(request);
            }
        });
        return request;
    }

    /** Cancels every request in flight whose tag equals the given one. */
    public void cancelAll(final Object tag) {
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> r) {
                // A null tag cancels nothing here; Volley's cancelAll(Object) throws
                // IllegalArgumentException for a null tag.
                return tag != null && tag.equals(r.getTag());
            }
        });
    }

    /** Picks the requests cancelAll(RequestFilter) cancels. */
    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    /** Cancels every request in flight that the filter picks. */
    public void cancelAll(RequestFilter filter) {
        List<Request<?>> matching = new ArrayList<Request<?>>();
        synchronized (current) {
            for (Request<?> r : current) {
                if (filter.apply(r)) {
                    matching.add(r);
                }
            }
        }
        for (Request<?> r : matching) {
            r.cancel();
        }
    }

    private <T> void process(final Request<T> request) {
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        Response<T> response;
        try {
            response = request.parseNetworkResponse(perform(request));
        } catch (VolleyError e) {
            response = Response.error(e);
        } catch (Exception e) {
            response = Response.error(new VolleyError(e));
        }
        final Response<T> result = response;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(request);
                if (request.isCanceled()) {
                    return;
                }
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
            }
        });
    }

    private void finish(Request<?> request) {
        synchronized (current) {
            current.remove(request);
        }
    }

    private static NetworkResponse perform(Request<?> request) throws VolleyError {
        RetryPolicy policy = request.getRetryPolicy();
        while (true) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                conn.setConnectTimeout(policy.getCurrentTimeout());
                conn.setReadTimeout(policy.getCurrentTimeout());
                conn.setUseCaches(false);
                conn.setDoInput(true);
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                switch (request.getMethod()) {
                    case Request.Method.POST:
                        conn.setRequestMethod("POST");
                        writeBody(conn, request);
                        break;
                    case Request.Method.PUT:
                        conn.setRequestMethod("PUT");
                        writeBody(conn, request);
                        break;
                    case Request.Method.DELETE:
                        conn.setRequestMethod("DELETE");
                        break;
                    // Any other method number is sent as GET, where Volley's HurlStack throws
                    // IllegalStateException for an unknown method.
                    default:
                        conn.setRequestMethod("GET");
                        break;
                }
                int status = conn.getResponseCode();
                if (status == -1) {
                    throw new IOException("No response code from " + request.getUrl());
                }
                Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                    if (h.getKey() != null && !h.getValue().isEmpty()) {
                        headers.put(h.getKey(), h.getValue().get(0));
                    }
                }
                InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                NetworkResponse response = new NetworkResponse(status, readAll(in), headers);
                // Every status outside 200 to 299 becomes a ServerError with no retry; Volley's
                // BasicNetwork retries 401 and 403 as AuthFailureError.
                if (status < 200 || status > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                policy.retry(new TimeoutError());
            } catch (IOException e) {
                // A malformed URL also lands here as NoConnectionError, whereas Volley's
                // BasicNetwork throws a RuntimeException for a bad URL.
                throw new NoConnectionError(e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private static void writeBody(HttpURLConnection conn, Request<?> request) throws IOException, VolleyError {
        byte[] body = request.getBody();
        // A POST or PUT with no body still gets Content-Type and an empty body here; Volley's
        // HurlStack sends neither when getBody() is null.
        if (body == null) {
            body = new byte[0];
        }
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", request.getBodyContentType());
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
