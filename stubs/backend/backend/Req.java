// Stands in for the app's server: one parsed request (query, urlencoded or multipart form fields,
// uploaded files) with the typed parameter readers the action handlers use.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Req {

    static class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();

    Req(String path, String query, String contentType, byte[] body) {
        this.path = path;
        form(query);
        if (contentType != null && contentType.startsWith("multipart/")) {
            multipart(contentType, body);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    String str(String name) {
        String v = params.get(name);
        return v == null ? null : v.trim();
    }

    /** The parameter, or a refusal naming it when it is missing or empty. */
    String need(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) throw new Store.Refused("缺少参数 " + name);
        return v;
    }

    boolean has(String name) {
        String v = str(name);
        return v != null && !v.isEmpty();
    }

    int num(String name, int def) {
        try {
            return has(name) ? Integer.parseInt(str(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A coordinate, or null when it was not sent or is not a number. */
    Double coord(String name) {
        try {
            return has(name) ? Double.valueOf(str(name)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!k.isEmpty()) params.put(k, v);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    private void multipart(String contentType, byte[] body) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) files.add(new Part(name, filename, data));
            else if (name != null) params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String item : line.split(";")) {
                item = item.trim();
                if (item.startsWith(key + "=")) return item.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
