// Stands in for the app's server: an in-memory HTTP server on the JDK's com.sun.net.httpserver that
// answers every http://<name>.example/... call the app makes (reached through the JVM's http proxy
// setting, so it receives absolute URIs). Requests are routed on the "action" parameter whatever
// the host or path prefix, plus a few plain paths (SMS, avatar upload, news, share page, images).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Server {

    /** One backend action: returns the envelope's data, or throws Store.Refused for status 0. */
    interface Action {
        Object run(Req r);
    }

    static final String PIC_URL = "http://images.example/img_server/uploads/pic/";

    private final Store store = new Store();
    private final Map<String, Action> actions = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    private Server() {
        UserActions.register(actions, store);
        OrderActions.register(actions, store);
        RedActions.register(actions, store);
        WalletActions.register(actions, store);
        OtherActions.register(actions, store);
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port); loads -Dbackend.seed=<file> when set. */
    public static Server start(int port) throws IOException {
        Server s = new Server();
        String seed = System.getProperty("backend.seed");
        if (seed != null && !seed.isEmpty()) s.loadSeed(seed);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code the app asked /sms/sms.php to send to this phone number, or null. */
    public String lastSmsCode(String tel) {
        synchronized (store) {
            return store.smsCodes.get(tel);
        }
    }

    /** Puts money (yuan) into the wallet of the member with this phone number, creating the member if new. */
    public void deposit(String tel, double amount) {
        synchronized (store) {
            Store.Member m = store.byTel(tel);
            store.topUp(m != null ? m : store.createMember(tel), Math.round(amount * 100));
        }
    }

    /** Loads a seed file (see stubs/backend/seed.json): members with balances, ads, news, apk version. */
    public void loadSeed(String path) throws IOException {
        synchronized (store) {
            store.loadSeed(path);
        }
    }

    /** The version the update check (action getapk) reports; by default versionCode 1. */
    public void setApk(int verCode, String verName, String appurl) {
        synchronized (store) {
            store.setApk(verCode, verName, appurl);
        }
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on 127.0.0.1:" + s.port());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), Req.readAll(ex.getRequestBody()));
            synchronized (store) {
                store.tick();
                route(ex, path, r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path, Req r) throws IOException {
        if (path.equals("/sms/sms.php")) {
            sms(ex, r);
        } else if (path.equals("/Api/storeUserPic")) {
            json(ex, storeUserPic(r));
        } else if (path.startsWith("/Api/share/shareOrder/")) {
            share(ex, path.substring("/Api/share/shareOrder/".length()).split("/"));
        } else if (path.startsWith("/img_server/uploads/pic/") || path.startsWith("/img_server/uploads/order/")) {
            byte[] data = store.files.get(path.substring("/img_server/uploads/".length()));
            if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg", data);
        } else if (path.equals("/Api/News") || r.has("action")) {
            String token = ex.getRequestHeaders().getFirst("token");
            if (token != null && !token.isEmpty() && !"login".equals(r.str("action")) && store.byToken(token) == null) {
                JsonObject e = new JsonObject();
                e.addProperty("status", 30001);
                e.addProperty("info", "您的账号已在其他设备登录或已退出，请重新登录");
                json(ex, e);
                return;
            }
            Action a = path.equals("/Api/News") ? this::news : actions.get(r.str("action"));
            json(ex, a == null ? refused("未知的接口：" + r.str("action")) : envelope(a, r));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject envelope(Action a, Req r) {
        Object data;
        try {
            data = a.run(r);
        } catch (Store.Refused e) {
            return refused(e.getMessage());
        }
        JsonObject e = new JsonObject();
        e.addProperty("status", 1);
        // a plain text answer (String targets) is also the message the screens toast
        e.addProperty("info", data instanceof String ? (String) data : "操作成功");
        e.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return e;
    }

    private static JsonObject refused(String info) {
        JsonObject e = new JsonObject();
        e.addProperty("status", 0);
        e.addProperty("info", info);
        return e;
    }

    private void json(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- plain paths ----

    /** GET tel, yzm: the code the app generated; no gateway, the text is printed and remembered. */
    private void sms(HttpExchange ex, Req r) throws IOException {
        if (!r.has("tel") || !r.has("yzm")) {
            send(ex, 400, "text/plain", "tel and yzm are required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        store.smsCodes.put(r.str("tel"), r.str("yzm"));
        System.out.println("SMS to " + r.str("tel") + ": " + r.str("yzm"));
        JsonObject e = new JsonObject();
        e.addProperty("status", 1);
        e.addProperty("info", "发送成功");
        json(ex, e);
    }

    /** Multipart file + memberid: keeps the avatar and answers the raw UploadResponse. */
    private JsonObject storeUserPic(Req r) {
        JsonObject e = new JsonObject();
        if (r.files.isEmpty()) {
            e.addProperty("success", false);
            e.addProperty("status", 0);
            e.addProperty("info", "没有收到图片");
            return e;
        }
        String name = store.saveFile("pic/", "m" + (r.has("memberid") ? r.str("memberid") : "0") + "_", r.files.get(0));
        JsonObject data = new JsonObject();
        data.addProperty("origin", PIC_URL + name);
        e.addProperty("success", true);
        e.addProperty("status", 1);
        e.addProperty("img", name);
        e.add("data", data);
        return e;
    }

    /** GET page, pageSize → NewsListBean {list, totalCount}. */
    private Object news(Req r) {
        java.util.List<JsonElement> all = new java.util.ArrayList<>();
        for (JsonElement n : store.news) all.add(n);
        JsonArray page = new JsonArray();
        for (JsonElement n : Store.page(all, r)) page.add(n);
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("totalCount", store.news.size());
        return data;
    }

    /** The page a shared link opens: the order's content, money and address. */
    private void share(HttpExchange ex, String[] ids) throws IOException {
        Store.Order o = ids.length == 2 ? store.orders.get(Store.parseId(ids[1])) : null;
        if (o == null) {
            send(ex, 404, "text/html; charset=UTF-8", "<html><body>订单不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(o.content) + "</title></head><body>"
                + "<h1>" + esc(o.content) + "</h1><p>悬赏：¥" + o.money + "</p><p>地址：" + esc(o.serviceaddress)
                + "</p><p>时间：" + esc(o.timelength) + "</p></body></html>";
        send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
