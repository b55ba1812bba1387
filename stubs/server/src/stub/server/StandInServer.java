/*
 * Every request is answered here from data.json and in-memory state, never forwarded as a real
 * HTTP proxy would: for an absolute URI only the path, query and body choose the answer, and the
 * host is kept only in the strings that requests() returns. Users, posts, replies, likes,
 * collections and codes exist only in this object, so each new StandInServer starts again from the
 * contents of data.json.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's news, user and config servers (not the real servers). The app reaches it
 * as its HTTP proxy (http.proxyHost/http.proxyPort and https.* = 127.0.0.1:port), so requests come
 * with absolute URIs; plain relative requests are answered the same way. Answers go by path, and on
 * /api/ by the "service" form field. For the https addresses the client sends CONNECT; the
 * socket is then wrapped in TLS with the key in standin.p12 (trusted through standin-trust.p12).
 * Content (news, hot list, videos, prices, flash news, banners, found lists, system messages,
 * articles, app config) comes from data.json; users, SMS codes, posts, replies, likes and
 * collections live in memory. Images under /img/NAME.png are solid-colour PNGs made on the fly.
 * Plain JDK plus Gson, no Android classes. Run: java stub.server.StandInServer [port] [data.json].
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    public static final String KEYSTORE = "stubs/server/standin.p12";
    public static final String KEYSTORE_PASSWORD = "changeit";

    private static final int OK = 200, BAD_REQUEST = 400, BAD_TOKEN = 401;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject content;
    private final String keystore;
    private final SecureRandom random = new SecureRandom();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> services = Collections.synchronizedList(new ArrayList<String>());
    private final Set<Socket> openSockets = Collections.synchronizedSet(new HashSet<Socket>());
    private volatile ServerSocket serverSocket;
    private SSLContext sslContext;

    // in-memory state, guarded by this
    private JsonObject config;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Collect> collects = new ArrayList<>();
    private final Map<String, Set<String>> videoLauds = new HashMap<>();
    private final Map<String, Object[]> answerNext = new HashMap<>();
    private int nextId = 5000;

    static class User { String id, phone, pwd, name, token, type; }
    static class Post { String id, userId, user, type, content, time; int laud; Set<String> lauders = new HashSet<>(); List<Reply> replies = new ArrayList<>(); }
    static class Reply { String id, userId, user, content, time; }
    static class Collect { String id, userId, title, url, time, other, other2, commentId; }

    static class Request {
        String method, target, scheme, tunnelHost;
        Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
    }

    public StandInServer() throws IOException {
        this(DEFAULT_DATA, KEYSTORE);
    }

    public StandInServer(String dataFile, String keystore) throws IOException {
        this.keystore = keystore;
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            content = gson.fromJson(r, JsonObject.class);
        }
        config = content.getAsJsonObject("config").deepCopy();
        for (JsonElement e : content.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "user_id"); u.name = str(o, "user_user"); u.phone = str(o, "phone");
            u.pwd = str(o, "pwd"); u.token = str(o, "token"); u.type = str(o, "type");
            users.put(u.id, u);
        }
        for (JsonElement e : content.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = str(o, "id"); p.userId = str(o, "user_id"); p.user = str(o, "user");
            p.content = str(o, "content"); p.time = str(o, "time"); p.laud = o.get("laud").getAsInt();
            for (JsonElement re : o.getAsJsonArray("replies")) {
                JsonObject ro = re.getAsJsonObject();
                Reply r = new Reply();
                r.id = String.valueOf(nextId++); r.userId = str(ro, "user_id"); r.user = str(ro, "user");
                r.content = str(ro, "content"); r.time = str(ro, "time");
                p.replies.add(r);
            }
            posts.add(p);
        }
    }

    // ---------------------------------------------------------------- for tests

    /** Starts listening on 127.0.0.1 (port 0 picks a free one); returns the actual port. */
    public synchronized int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "stand-in-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (openSockets) {
            for (Socket s : openSockets) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            openSockets.clear();
        }
    }

    /** Request targets seen, as received: "http://host/path?query" through the proxy, "CONNECT host:443", "https://host/path" inside a tunnel, "/path" when asked directly. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The "service" field of each /api/ request seen, in order. */
    public List<String> services() {
        synchronized (services) {
            return new ArrayList<>(services);
        }
    }

    /** What /app/api/get answers from now on. */
    public synchronized void setConfig(int code, String state, String url1, String url2, String share) {
        JsonObject data = new JsonObject();
        data.addProperty("manage_app_state", state);
        data.addProperty("manage_app_url1", url1);
        data.addProperty("manage_app_url2", url2);
        data.addProperty("manage_app_share", share);
        config = new JsonObject();
        config.addProperty("code", code);
        config.add("data", data);
    }

    /** The next request to this path (lower case) or /api/ service is answered with this status and body instead. */
    public synchronized void answerNext(String pathOrService, int status, String body) {
        answerNext.put(pathOrService, new Object[]{status, body});
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = new StandInServer(args.length > 1 ? args[1] : DEFAULT_DATA, args.length > 2 ? args[2] : KEYSTORE);
        System.out.println("stand-in server on 127.0.0.1:" + server.start(port));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- connections

    private void acceptLoop() {
        while (true) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            openSockets.add(socket);
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(socket);
                }
            }, "stand-in-connection");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket socket) {
        Socket current = socket;
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String scheme = "http", tunnelHost = null;
            while (true) {
                Request r = readRequest(in);
                if (r == null) return;
                if (r.method.equals("CONNECT")) {
                    requests.add("CONNECT " + r.target);
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    int colon = r.target.lastIndexOf(':');
                    tunnelHost = colon < 0 ? r.target : r.target.substring(0, colon);
                    int port = colon < 0 ? 443 : Integer.parseInt(r.target.substring(colon + 1));
                    // A real proxy answering CONNECT would open a connection to host:port and
                    // relay raw bytes both ways. Here nothing is dialled: after the 200, the same
                    // client socket is wrapped in server-side TLS with the standin key. The TLS
                    // session therefore ends in this process, and the client gets through only if
                    // it trusts that certificate. The host and port from the target are passed
                    // only as peer details for the TLS session.
                    SSLSocket ssl = (SSLSocket) sslContext().getSocketFactory().createSocket(socket, tunnelHost, port, true);
                    ssl.setUseClientMode(false);
                    current = ssl;
                    in = ssl.getInputStream();
                    out = ssl.getOutputStream();
                    scheme = "https";
                    continue;
                }
                r.scheme = scheme;
                r.tunnelHost = tunnelHost;
                if (!respond(r, out)) return;
            }
        } catch (Exception e) {
            // client went away or spoke something else: drop the connection
        } finally {
            openSockets.remove(socket);
            try {
                current.close();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized SSLContext sslContext() throws Exception {
        if (sslContext == null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            // Under Robolectric Conscrypt is installed and the JDK's own TLS server breaks beside it.
            sslContext = Security.getProvider("Conscrypt") != null
                    ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);
        }
        return sslContext;
    }

    /** Reads one request; the head byte by byte so nothing after it (a TLS hello) is swallowed. */
    private static Request readRequest(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) line = readLine(in);
        if (line == null) return null;
        String[] parts = line.split(" ");
        Request r = new Request();
        r.method = parts[0].toUpperCase();
        r.target = parts.length > 1 ? parts[1] : "/";
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            int c = h.indexOf(':');
            if (c > 0) r.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
        }
        String length = r.headers.get("content-length");
        if (length != null) {
            r.body = readFully(in, Integer.parseInt(length));
        } else if ("chunked".equalsIgnoreCase(r.headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(readFully(in, n));
            }
            for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                // trailers
            }
            r.body = body.toByteArray();
        }
        return r;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') line.write(b);
        }
        if (b == -1 && line.size() == 0) return null;
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0, k; off < n; off += k) {
            if ((k = in.read(b, off, n - off)) == -1) throw new IOException("short body");
        }
        return b;
    }

    /** Answers one request; returns whether the connection stays open. */
    private boolean respond(Request r, OutputStream out) throws IOException {
        String path, query;
        String seen;
        if (r.target.startsWith("http://") || r.target.startsWith("https://")) {
            URI uri = URI.create(r.target);
            path = uri.getRawPath();
            query = uri.getRawQuery();
            seen = r.target;
        } else {
            int q = r.target.indexOf('?');
            path = q < 0 ? r.target : r.target.substring(0, q);
            query = q < 0 ? null : r.target.substring(q + 1);
            seen = r.tunnelHost != null ? r.scheme + "://" + r.tunnelHost + r.target : r.target;
        }
        requests.add(seen);
        if (path == null || path.isEmpty()) path = "/";
        path = path.replaceAll("/{2,}", "/").toLowerCase();

        Map<String, String> params = new HashMap<>();
        parseForm(query, params);
        if (r.body.length > 0) parseForm(new String(r.body, StandardCharsets.UTF_8), params);

        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;
        Object[] next = takeAnswerNext(path, params.get("service"));
        if (next != null) {
            status = (Integer) next[0];
            type = "text/plain;charset=utf-8";
            body = ((String) next[1]).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            type = "image/png";
            body = png(path.hashCode());
        } else {
            JsonElement answer = route(path, params);
            if (answer == null) {
                status = 404;
                type = "text/plain;charset=utf-8";
                body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        boolean keepAlive = !"close".equalsIgnoreCase(r.headers.get("connection"))
                && !"close".equalsIgnoreCase(r.headers.get("proxy-connection"));
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: " + (keepAlive ? "keep-alive" : "close") + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!r.method.equals("HEAD")) out.write(body);
        out.flush();
        return keepAlive;
    }

    private synchronized Object[] takeAnswerNext(String path, String service) {
        Object[] next = answerNext.remove(path);
        return next != null || service == null ? next : answerNext.remove(service);
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int e = pair.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? pair : pair.substring(0, e), "UTF-8");
            into.put(k, e < 0 ? "" : URLDecoder.decode(pair.substring(e + 1), "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- answers

    private synchronized JsonElement route(String path, Map<String, String> p) {
        switch (path) {
            case "/app/api/get":
                return config.deepCopy();
            case "/index.php/home/interface/livenews": {
                JsonObject data = new JsonObject();
                data.add("list", content.getAsJsonArray("liveNews").deepCopy());
                return result(OK, "ok", data);
            }
            case "/index.php/home/interface5/fhw_rdnews":
                if (p.containsKey("url")) return article(p.get("url"));
                return result(OK, "ok", page(content.getAsJsonArray("hot"), p));
            case "/index.php/home/interface4/cngold_acticle":
                return article(p.get("url"));
            case "/index.php/home/interface11/cngold_img":
                return result(OK, "ok", content.getAsJsonArray("banners").deepCopy());
            case "/index.php/home/user/retrieve":
                return retrieve(p);
            case "/api":
            case "/api/":
                services.add(String.valueOf(p.get("service")));
                return api(p);
            default:
                return null;
        }
    }

    private JsonObject api(Map<String, String> p) {
        String service = String.valueOf(p.get("service"));
        switch (service) {
            case "App.User_User.Sms": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) return result(BAD_REQUEST, "手机号格式不正确", null);
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(phone, code);
                System.out.println("[stand-in SMS] to " + phone + ": code " + code);
                return result(OK, "验证码已发送", null);
            }
            case "App.User_User.Register": {
                String phone = p.get("phone");
                if (phone == null || p.get("code") == null || !p.get("code").equals(codes.get(phone))) return result(BAD_REQUEST, "验证码错误", null);
                if (userByPhone(phone) != null) return result(BAD_REQUEST, "该手机号已注册", null);
                if (isEmpty(p.get("pwd"))) return result(BAD_REQUEST, "请输入密码", null);
                User u = new User();
                u.id = String.valueOf(nextId++); u.phone = phone; u.pwd = p.get("pwd"); u.type = p.get("type");
                u.name = "用户" + phone.substring(phone.length() - 4);
                u.token = UUID.randomUUID().toString().replace("-", "");
                users.put(u.id, u);
                codes.remove(phone);
                return result(OK, "注册成功", loginData(u));
            }
            case "App.User_User.Login": {
                User u = userByPhone(p.get("phone"));
                if (u == null || !u.pwd.equals(p.get("pwd"))) return result(BAD_REQUEST, "账号或密码错误", null);
                return result(OK, "登录成功", loginData(u));
            }
            case "App.Mixed_Hexun.Zx":
                return result(OK, "ok", page(byChannel("news", p.get("channel")), p));
            case "App.Mixed_Hexun.Article":
            case "App.Mixed_Cnfol.Article":
                return article(p.get("url"));
            case "App.Mixed_Cnfol.Kx":
                return result(OK, "ok", page(content.getAsJsonArray("fast"), p));
            case "App.Mixed_Cnfol.Hjzx":
                return result(OK, "ok", page(byChannel("found", p.get("channel")), p));
            case "App.Mixed_Fx168.Hq":
                return result(OK, "ok", byChannel("prices", p.get("channel")).deepCopy());
            case "App.Mixed_Fx678.Get_list":
                return videos(p);
            case "App.Mixed_Fx678.Collect": {
                User u = auth(p);
                if (u == null) return badToken();
                Collect c = collectOf(u, p.get("title"));
                if (c != null) {
                    collects.remove(c);
                    return result(OK, "已取消收藏", 0);
                }
                c = new Collect();
                c.id = String.valueOf(nextId++); c.userId = u.id; c.title = p.get("title"); c.url = p.get("url");
                c.time = p.get("time"); c.other = p.get("other"); c.other2 = p.get("other2"); c.commentId = p.get("commentId");
                collects.add(c);
                return result(OK, "收藏成功", 1);
            }
            case "App.Mixed_Fx678.Laud": {
                User u = auth(p);
                if (u == null) return badToken();
                String id = p.containsKey("commentid") ? p.get("commentid") : p.get("id");
                Set<String> lauders = videoLauds.get(id);
                if (lauders == null) videoLauds.put(id, lauders = new HashSet<>());
                if (lauders.remove(u.id)) return result(OK, "已取消点赞", 1);
                lauders.add(u.id);
                return result(OK, "点赞成功", 0);
            }
            case "App.Comment_CURD.Get_list":
                return squareList(p);
            case "App.Comment_CURD.Add": {
                User u = auth(p);
                if (u == null) return badToken();
                if (isEmpty(p.get("content"))) return result(BAD_REQUEST, "内容不能为空", 0);
                Post post = new Post();
                post.id = String.valueOf(nextId++); post.userId = u.id; post.user = u.name; post.type = p.get("type");
                post.content = p.get("content"); post.time = now();
                posts.add(post);
                return result(OK, "发布成功", 1);
            }
            case "App.Comment_CURD.New_laud": {
                User u = auth(p);
                if (u == null) return badToken();
                Post post = post(p.get("commentid"));
                if (post == null) return result(BAD_REQUEST, "评论不存在", 1);
                if (post.lauders.remove(u.id)) return result(OK, "已取消点赞", 1);
                post.lauders.add(u.id);
                return result(OK, "点赞成功", 0);
            }
            case "App.Comment_CURD.Delete": {
                User u = auth(p);
                if (u == null) return badToken();
                Post post = post(p.get("id"));
                if (post == null || !post.userId.equals(u.id)) return result(BAD_REQUEST, "删除失败", 0);
                posts.remove(post);
                return result(OK, "删除成功", 1);
            }
            case "App.Comment_ReplyCURD.Get_list": {
                Post post = post(p.get("commentid"));
                JsonArray list = new JsonArray();
                if (post != null) {
                    for (Reply r : post.replies) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", r.id); o.addProperty("commentid", post.id); o.addProperty("user_id", r.userId);
                        o.addProperty("user", r.user); o.addProperty("content", r.content); o.addProperty("time", r.time);
                        list.add(o);
                    }
                }
                return result(OK, "ok", page(list, p));
            }
            case "App.Comment_ReplyCURD.Add": {
                User u = auth(p);
                if (u == null) return badToken();
                Post post = post(p.get("commentid"));
                if (post == null) return result(BAD_REQUEST, "评论不存在", 0);
                if (isEmpty(p.get("content"))) return result(BAD_REQUEST, "内容不能为空", 0);
                Reply r = new Reply();
                r.id = String.valueOf(nextId++); r.userId = u.id; r.user = u.name; r.content = p.get("content"); r.time = now();
                post.replies.add(r);
                return result(OK, "回复成功", 1);
            }
            case "App.Comment_CollectCURD.Is_collect": {
                User u = users.get(p.get("userid"));
                boolean collected = u != null && collectOf(u, p.get("title")) != null;
                return result(OK, collected ? "已收藏" : "未收藏", collected ? 1 : 0);
            }
            case "App.Comment_CollectCURD.Get_list": {
                JsonArray list = new JsonArray();
                for (int i = collects.size() - 1; i >= 0; i--) {
                    Collect c = collects.get(i);
                    if (!c.userId.equals(p.get("userid"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", c.id); o.addProperty("title", c.title); o.addProperty("url", c.url);
                    o.addProperty("time", c.time); o.addProperty("other", c.other); o.addProperty("other2", c.other2);
                    o.addProperty("commentId", c.commentId);
                    list.add(o);
                }
                return result(OK, "ok", page(list, p));
            }
            case "App.Comment_CollectCURD.Delete": {
                User u = auth(p);
                if (u == null) return badToken();
                for (Collect c : collects) {
                    if (c.id.equals(p.get("id")) && c.userId.equals(u.id)) {
                        collects.remove(c);
                        return result(OK, "删除成功", 1);
                    }
                }
                return result(BAD_REQUEST, "收藏不存在", 0);
            }
            default:
                return result(BAD_REQUEST, "未知接口 " + service, null);
        }
    }

    private JsonObject retrieve(Map<String, String> p) {
        String phone = p.get("phone");
        User u = userByPhone(phone);
        String code = codes.get(phone);
        if (u == null) return result(BAD_REQUEST, "该手机号未注册", null);
        if (code == null || p.get("code") == null || !code.equals(String.valueOf(Long.parseLong(p.get("code"))))) {
            return result(BAD_REQUEST, "验证码错误", null);
        }
        if (isEmpty(p.get("password"))) return result(BAD_REQUEST, "请输入密码", null);
        u.pwd = p.get("password");
        codes.remove(phone);
        return result(OK, "密码修改成功", null);
    }

    /** Videos of a category; is_collect 0 means the asking user collected it, is_laud 1 means they lauded it. */
    private JsonObject videos(Map<String, String> p) {
        String userId = p.get("userid");
        User u = users.get(userId);
        JsonArray list = new JsonArray();
        for (JsonElement e : byChannel("videos", p.get("channel"))) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Set<String> lauders = videoLauds.get(str(o, "id"));
            int lauds = lauders == null ? 0 : lauders.size();
            o.addProperty("laud_num", String.valueOf(Integer.parseInt(str(o, "laud_num")) + lauds));
            o.addProperty("is_laud", lauders != null && lauders.contains(userId) ? 1 : 0);
            o.addProperty("is_collect", u != null && collectOf(u, str(o, "title")) != null ? 0 : 1);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", page(list, p));
        JsonArray wrapper = new JsonArray();
        wrapper.add(data);
        return result(OK, "ok", wrapper);
    }

    /** The square, newest first; with a known userid only that user's posts (my posts) and islaud for them. */
    private JsonObject squareList(Map<String, String> p) {
        String userId = p.get("userid");
        boolean mine = users.containsKey(userId);
        JsonArray list = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (mine && !post.userId.equals(userId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", post.id); o.addProperty("user_id", post.userId); o.addProperty("user", post.user);
            o.addProperty("content", post.content); o.addProperty("time", post.time);
            o.addProperty("laud", String.valueOf(post.laud + post.lauders.size()));
            o.addProperty("islaud", post.lauders.contains(userId) ? 1 : 0);
            o.addProperty("reply_num", String.valueOf(post.replies.size()));
            list.add(o);
        }
        return result(OK, "ok", page(list, p));
    }

    private JsonObject article(String url) {
        JsonObject articles = content.getAsJsonObject("articles");
        JsonElement html = url != null && articles.has(url) ? articles.get(url) : articles.get("default");
        return result(OK, "ok", html.deepCopy());
    }

    private JsonArray byChannel(String key, String channel) {
        JsonObject all = content.getAsJsonObject(key);
        return channel != null && all.has(channel) ? all.getAsJsonArray(channel) : all.getAsJsonArray("default");
    }

    /** One page of list: "page" from 1, "perpage" or the data file's pageSize. */
    private JsonArray page(JsonArray list, Map<String, String> p) {
        int page = isEmpty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
        int size = isEmpty(p.get("perpage")) ? content.get("pageSize").getAsInt() : Integer.parseInt(p.get("perpage"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < list.size() && i < page * size; i++) out.add(list.get(i).deepCopy());
        return out;
    }

    private JsonObject loginData(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("user_user", u.name);
        o.addProperty("token", u.token);
        o.addProperty("type", u.type);
        o.addProperty("user_phone", u.phone);
        return o;
    }

    private User auth(Map<String, String> p) {
        User u = users.get(p.get("userid"));
        return u != null && u.token.equals(p.get("token")) ? u : null;
    }

    private JsonObject badToken() {
        return result(BAD_TOKEN, "登录已失效，请重新登录", null);
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private Collect collectOf(User u, String title) {
        for (Collect c : collects) {
            if (c.userId.equals(u.id) && c.title != null && c.title.equals(title)) return c;
        }
        return null;
    }

    private Post post(String id) {
        for (Post post : posts) {
            if (post.id.equals(id)) return post;
        }
        return null;
    }

    private static JsonObject result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data instanceof JsonElement) o.add("data", (JsonElement) data);
        else if (data instanceof Number) o.addProperty("data", (Number) data);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A 32x32 PNG of one colour picked from seed. */
    private static byte[] png(int seed) throws IOException {
        int rgb = (seed * 0x9E3779B1) | 0x404040;
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
