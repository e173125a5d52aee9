// Stand-in for VolleyPlus (com.android.volley.request): sends its string and file parts as
// multipart/form-data and answers the response body as a String.
package com.android.volley.request;

import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class SimpleMultiPartRequest extends StringRequest {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String boundary = "----volley" + System.nanoTime();
    private final List<Object[]> parts = new ArrayList<Object[]>();

    public SimpleMultiPartRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void addPart(String name, String value) {
        parts.add(new Object[]{name, value});
    }

    public void addPart(String name, File file) {
        parts.add(new Object[]{name, file});
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Object[] part : parts) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(part[0]).append('"');
                if (part[1] instanceof File) {
                    File file = (File) part[1];
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                            .append("Content-Type: ").append(type == null ? "application/octet-stream" : type)
                            .append("\r\n\r\n");
                    out.write(head.toString().getBytes(UTF_8));
                    InputStream in = new FileInputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                } else {
                    head.append("\r\n\r\n").append(part[1] == null ? "" : part[1]);
                    out.write(head.toString().getBytes(UTF_8));
                }
                out.write("\r\n".getBytes(UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }
}
