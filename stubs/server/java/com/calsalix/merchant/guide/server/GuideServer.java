package com.calsalix.merchant.guide.server;

import com.calsalix.merchant.guide.server.Data.Fail;
import com.calsalix.merchant.guide.weiht.Aes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which is not available here (it replaces that outside service).
 * JDK HttpServer + Gson, bound to 127.0.0.1; every answer is HTTP 200 with {code, msg, data},
 * code 0 = success. Point the app at it with the system property guide.api = url().
 * Start: GuideServer.start(0) in-process (tests), or on its own (port default 8123), e.g. after a build:
 * java -cp stubs/server/resources:target/test-classes:target/classes:GSON_JAR com.calsalix.merchant.guide.server.GuideServer [port]
 *
 * Seed accounts (resources/seed.json; merchant 星河家居, node 100, stores 南山店 101 / 福田店 102):
 *   13800000001 / guide123  林建国  merchant-level account (商户管理员), also 店长 of 南山店 (store switch)
 *   13800000002 / guide123  陈晓燕  store-level guide of 南山店, also of 福田店; real-named, 2 bank cards, balance 3560.50
 *   13800000003 / (none)    周敏    first login: SMS code only, then sets a password
 *   13800000006 / guide123  孙丽    店长 of 福田店; real-named, 1 bank card, balance 6800.00 (over the 6000 limit)
 *   13800000004, 13800000007 / guide123  pending approval (login refused); 13800000005 / guide123 stopped
 * SMS and withdrawal codes are random 6 digits, printed to stdout and readable with lastSmsCode(phone).
 */
public final class GuideServer {

    interface Route {
        JsonObject run(Req r) throws Fail;
    }

    /** One request: path, merged query/form/JSON parameters, the JSON body, and the caller. */
    static final class Req {
        String method, path, tail, token;
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        JsonObject staff, user;

        String p(String k) {
            return params.get(k);
        }

        String need(String k) throws Fail {
            String v = params.get(k);
            if (v == null || v.trim().isEmpty() || v.equals("null")) throw new Fail(1, "缺少参数" + k);
            return v.trim();
        }
    }

    private static final Set<String> PUBLIC = Set.of("/auth/phone/check", "/auth/sms/send", "/auth/sms/check",
            "/auth/login/password", "/auth/login/sms", "/auth/password/reset", "/auth/get/manual",
            "/merchant-app/app-version/latest");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Data db = new Data();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final String url;
    private int requests;

    private GuideServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        new AuthApi(this).register(routes);
        new CenterApi(this).register(routes);
        new GuideApi(this).register(routes);
        http.createContext("/", this::handle);
        http.start();
    }

    public static GuideServer start(int port) {
        try {
            return new GuideServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests reached the server. */
    public synchronized int requestCount() {
        return requests;
    }

    /** The last SMS / withdrawal code sent to a phone (null if none or used up). */
    public synchronized String lastSmsCode(String phone) {
        String[] c = db.codes.get(phone);
        return c == null ? null : c[0];
    }

    /** The push registration a staff sent (staffId, deviceId, registrationId, deviceType), or null. */
    public synchronized Map<String, String> pushRegistration(String staffId) {
        JsonObject o = db.pushes.get(staffId);
        if (o == null) return null;
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), Data.s(o, e.getKey()));
        return m;
    }

    /** Publishes a release: the version check then answers it, and its installer is served as guide-VERSION.apk. */
    public synchronized void publishVersion(String version, String comment, boolean forced, byte[] apk) {
        String file = "guide-" + version + ".apk";
        db.files.put(file, apk);
        db.seed.add("version", Data.o("version", version, "comment", comment, "forced", forced, "apk", file));
    }

    public static void main(String[] args) throws InterruptedException {
        GuideServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        synchronized (this) {
            requests++;
        }
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/file/file/view/")) {
                image(ex, path.substring("/file/file/view/".length()));
                return;
            }
            JsonObject out;
            synchronized (this) {
                out = answer(ex, path);
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8",
                    GSON.toJson(Data.o("code", 500, "msg", "服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        Route route = routes.get(path);
        if (route == null) {
            int cut = path.lastIndexOf('/');
            route = routes.get(path.substring(0, cut) + "/*");
            r.tail = path.substring(cut + 1);
        }
        if (route == null) return Data.o("code", 404, "msg", "接口不存在：" + path);
        parse(r, ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            r.json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            parse(r, body);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        try {
            if (!PUBLIC.contains(path)) {
                String[] se = r.token == null ? null : db.sessions.get(r.token);
                if (se == null) throw new Fail(401, "登录已过期，请重新登录");
                r.staff = db.staff(se[0]);
                r.user = db.user(se[1]);
            }
            return route.run(r);
        } catch (Fail f) {
            return Data.o("code", f.code, "msg", f.getMessage());
        }
    }

    private static void parse(Req r, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            r.params.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Uploaded files as stored; the seed's img-* pictures drawn as small solid images. */
    private void image(HttpExchange ex, String id) throws IOException {
        byte[] b;
        synchronized (this) {
            b = db.files.get(id);
        }
        if (b == null && id.startsWith("img-")) b = png(id.hashCode(), 96, null);
        if (b == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, b.length > 3 && b[1] == 'P' ? "image/png" : "image/jpeg", b);
        }
    }

    /** A PNG of one colour; with a pattern seed, a 21x21 block pattern drawn from it (a code picture). */
    static byte[] png(int rgb, int size, String pattern) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int h = pattern == null ? 0 : pattern.hashCode();
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int c = rgb | 0x404040;
                if (pattern != null) {
                    int bx = x * 21 / size, by = y * 21 / size;
                    c = ((bx * 31 + by * 17 + h) >>> 3 & 1) == 0 || bx % 20 == 0 || by % 20 == 0 ? 0 : 0xFFFFFF;
                }
                img.setRGB(x, y, c & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- shared by the handlers

    static JsonObject ok(Object data) {
        JsonObject o = Data.o("code", 0, "msg", "操作成功");
        o.add("data", Data.j(data));
        return o;
    }

    /** The app's AES (Aes / AesUtil): Base64 text of AES/CBC/PKCS5Padding with the app's key and IV. */
    static String decrypt(String text) throws Fail {
        try {
            Cipher c = Cipher.getInstance(Aes.TRANSFORMATION);
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Aes.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Aes.IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(1, "密文无效");
        }
    }

    /** A new random 6-digit code for a phone, printed so a person can type it. */
    String newCode(String phone) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        db.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[guide-server] code for " + phone + ": " + code);
        return code;
    }

    /** Checks a code sent to a phone (5 minutes); a used code is removed when consume is set. */
    void checkCode(String phone, String code, boolean consume) throws Fail {
        String[] c = db.codes.get(phone);
        if (c == null) throw new Fail(1, "请先获取验证码");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 5 * 60000L) {
            db.codes.remove(phone);
            throw new Fail(1, "验证码已过期，请重新获取");
        }
        if (!c[0].equals(code == null ? "" : code.trim())) throw new Fail(1, "验证码错误");
        if (consume) db.codes.remove(phone);
    }

    String newToken(String staffId, String userId) {
        String t = java.util.UUID.randomUUID().toString().replace("-", "");
        db.sessions.put(t, new String[]{staffId, userId});
        return t;
    }
}
