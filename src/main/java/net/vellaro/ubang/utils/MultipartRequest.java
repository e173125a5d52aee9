/*
 * Builds a multipart/form-data POST body for Volley and hands the reply back as text. getBody
 * writes one text part for each non-null entry of getParams, then one part for each file, all
 * under the same part name, then the closing boundary, all in memory. The boundary is fixed once
 * when the class loads and shared by every request. getBodyContentType reports that same boundary,
 * which lets the server split the parts. The response bytes are decoded with the charset from the
 * headers and passed to the listener, and caching is switched off for these uploads.
 */
package net.vellaro.ubang.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * POSTs one or more files as multipart/form-data, every file under the same part name, together
 * with any params set on the request. The answer is handed over as the raw body text.
 */
public class MultipartRequest extends Request<String> {

    /**
     * Built from the class's load time, so it is the same for every request in the process; the
     * header and the body both read it, so they always agree.
     */
    private static final String BOUNDARY = "----UbangFormBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    private final Response.Listener<String> mListener;
    private final String mFilePartName;
    private final List<File> mFileParts;

    public MultipartRequest(String url, Response.ErrorListener errorListener,
                            Response.Listener<String> listener, String filePartName, File file) {
        this(url, errorListener, listener, filePartName, Collections.singletonList(file));
    }

    public MultipartRequest(String url, Response.ErrorListener errorListener,
                            Response.Listener<String> listener, String filePartName, List<File> files) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        // Copied into a new list, so later changes to the caller's list do not change the parts
        // that are sent.
        mFileParts = new ArrayList<File>(files);
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value is left out; otherwise string concatenation would send the text
                    // "null".
                    if (entry.getValue() == null) {
                        continue;
                    }
                    write(bos, "--" + BOUNDARY + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    // The two CRLFs leave a blank line, which separates a part's headers from its
                    // content, as multipart requires.
                    write(bos, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    write(bos, entry.getValue() + LINE_END);
                }
            }
            for (File file : mFileParts) {
                write(bos, "--" + BOUNDARY + LINE_END);
                write(bos, "Content-Disposition: form-data; name=\"" + mFilePartName
                        + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                write(bos, "Content-Type: " + contentTypeOf(file) + LINE_END + LINE_END);
                // The whole file is read into memory, so the body is as large as all the files
                // plus their headers.
                copy(file, bos);
                write(bos, LINE_END);
            }
            // The trailing -- marks the end of the body; with no params and no files this is the
            // only line written.
            write(bos, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            // Volley's getBody declares only AuthFailureError, so read errors are rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    private static String contentTypeOf(File file) {
        // Lower-cased so that "PHOTO.JPG" also maps to image/jpeg; any other file is sent as
        // generic bytes.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".jpeg") || name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void write(ByteArrayOutputStream bos, String text) throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes("UTF-8");
        bos.write(bytes, 0, bytes.length);
    }

    private static void copy(File file, ByteArrayOutputStream bos) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset when the header names one the runtime
            // does not support.
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
