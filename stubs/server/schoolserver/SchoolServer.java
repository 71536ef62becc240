package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Stand-in for the school's PHP server, used by the app's tests and for local runs. It answers
 * POST /school/sch_*.php (form-encoded in, JSON out) and keeps uploaded files under
 * /school/uploads/. All data lives in memory and is seeded from the classpath resource seed.json.
 * It listens on 127.0.0.1 only.
 *
 * A section of scripts is a class with a static register(SchoolServer) method that calls add()
 * for each of its scripts; the constructor below calls every section's register.
 */
public class SchoolServer {

    /** One sch_*.php script. The returned object is sent back as JSON with HTTP 200. */
    public interface Script {
        Object run(Request request) throws Exception;
    }

    /** One decoded script call. */
    public static class Request {
        private final Map<String, String> fields;
        private final Map<String, String> user;
        private final String base;

        Request(Map<String, String> fields, Map<String, String> user, String base) {
            this.fields = fields;
            this.user = user;
            this.base = base;
        }

        /** The form field, or "" when the client left it out. */
        public String get(String name) {
            return fields.getOrDefault(name, "");
        }

        /** True when the client sent the field (possibly empty). */
        public boolean has(String name) {
            return fields.containsKey(name);
        }

        public Map<String, String> fields() {
            return fields;
        }

        /** The caller's row of the "users" table; null for the two scripts that need no session. */
        public Map<String, String> user() {
            return user;
        }

        /** The caller's XUID, or "" when there is no session. */
        public String uid() {
            return user == null ? "" : user.get("XUID");
        }

        /** The base URL as the client reached it, e.g. http://127.0.0.1:8080/school/ */
        public String base() {
            return base;
        }
    }

    static final String HOST = "127.0.0.1";
    private static final String ROOT = "/school/";
    private static final String UPLOADS = ROOT + "uploads/";
    /** The only scripts that need no P_UID/P_TOKEN pair. */
    private static final Set<String> OPEN = Set.of("sch_user_login.php", "sch_get_forget_password.php");
    private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_-]+");
    private static final Pattern EXT = Pattern.compile("(\\.[A-Za-z0-9]+)?");
    private static final Type STRING_MAP = new TypeToken<Map<String, String>>() { }.getType();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Script> scripts = new ConcurrentHashMap<>();
    private final Map<String, Table> tables = new HashMap<>();
    /** XUID to the token handed out at that user's last login. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** "kind/<id><ext>" to the uploaded bytes. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    SchoolServer() {
        loadSeed();
        Accounts.register(this);
        Attendance.register(this);
        ClassStudents.register(this);
        Events.register(this);
        Lookups.register(this);
        Assignments.register(this);
        Notices.register(this);
        Complaints.register(this);
        Gallery.register(this);
        Notifications.register(this);
        Exams.register(this);
        Videos.register(this);
        Places.register(this);
        StudentProfile.register(this);
        TeacherProfile.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static SchoolServer start(int port) throws IOException {
        SchoolServer server = new SchoolServer();
        server.http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] a) throws IOException {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8080;
        SchoolServer server = start(port);
        System.out.println("http://" + HOST + ":" + server.port() + ROOT);
    }

    /** Registers a script under its file name, e.g. "sch_get_state.php". */
    public void add(String script, Script s) {
        if (scripts.putIfAbsent(script, s) != null) {
            throw new IllegalStateException("script registered twice: " + script);
        }
    }

    /** The table of this name; it must exist (seeded or made with table(name, idKey)). */
    public synchronized Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            throw new IllegalArgumentException("no table " + name);
        }
        return t;
    }

    /** The table of this name, made empty with this id key if it does not exist yet. */
    public synchronized Table table(String name, String idKey) {
        Table t = tables.computeIfAbsent(name, k -> new Table(idKey));
        if (!t.idKey().equals(idKey)) {
            throw new IllegalArgumentException("table " + name + " has id key " + t.idKey());
        }
        return t;
    }

    /**
     * An answer of a message and a status under these keys (XMSG and XSTS for the writing scripts,
     * X_MSG and X_STS for the reading ones), in that order; the caller may add keys after them.
     */
    static Map<String, Object> answer(String msgKey, String msg, String stsKey, String sts) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(msgKey, msg);
        out.put(stsKey, sts);
        return out;
    }

    /** A reading script's answer: X_MSG, X_STS and then the items under listKey. */
    static Map<String, Object> listAnswer(String msg, String sts, String listKey, List<?> items) {
        Map<String, Object> out = answer("X_MSG", msg, "X_STS", sts);
        out.put(listKey, items);
        return out;
    }

    /**
     * One list item per row: the row's values of these keys (missing, when the row has none),
     * then X_STS "1". A null value is left out of the JSON answer.
     */
    static List<Map<String, String>> items(List<Map<String, String>> rows, String missing, String... keys) {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> item = new LinkedHashMap<>();
            for (String key : keys) {
                item.put(key, row.getOrDefault(key, missing));
            }
            item.put("X_STS", "1");
            items.add(item);
        }
        return items;
    }

    /** Gives the user a fresh random token, replacing any earlier one, and returns it. */
    public String newSession(String uid) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        sessions.put(uid, token);
        return token;
    }

    /** The users row for a valid uid/token pair, or null. */
    private Map<String, String> sessionUser(String uid, String token) {
        String expected = uid == null ? null : sessions.get(uid);
        if (expected == null || token == null) {
            return null;
        }
        boolean same = MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                token.getBytes(StandardCharsets.UTF_8));
        return same ? table("users").get(uid) : null;
    }

    private void loadSeed() {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the classpath");
            }
            JsonObject root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                Table table = table(e.getKey(), t.get("id").getAsString());
                for (JsonElement row : t.getAsJsonArray("rows")) {
                    Map<String, String> m = gson.fromJson(row, STRING_MAP);
                    table.insert(m);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals(UPLOADS) && method.equals("POST")) {
                receiveUpload(ex);
            } else if (path.startsWith(UPLOADS) && method.equals("GET")) {
                sendUpload(ex, path.substring(UPLOADS.length()));
            } else if (path.startsWith(ROOT) && path.endsWith(".php")
                    && path.indexOf('/', ROOT.length()) < 0) {
                runScript(ex, path.substring(ROOT.length()));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", "server error");
            } catch (IOException | RuntimeException ignored) {
                // The response was already under way.
            }
        } finally {
            ex.close();
        }
    }

    private void runScript(HttpExchange ex, String name) throws Exception {
        Script script = scripts.get(name);
        if (script == null) {
            send(ex, 404, "text/plain", "no such script");
            return;
        }
        if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> fields;
        try {
            fields = decodeForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain", "bad form body");
            return;
        }
        Map<String, String> user = null;
        if (!OPEN.contains(name)) {
            user = sessionUser(fields.get("P_UID"), fields.get("P_TOKEN"));
            if (user == null) {
                send(ex, 401, "text/plain", "");
                return;
            }
        }
        Object out = script.run(new Request(fields, user, baseUrl(ex)));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out));
    }

    /** POST /school/uploads/?kind=K&id=I&ext=.E with the raw file as body; kept as K/IE. */
    private void receiveUpload(HttpExchange ex) throws IOException {
        Map<String, String> q;
        try {
            q = decodeForm(ex.getRequestURI().getRawQuery());
        } catch (IllegalArgumentException e) {
            q = Map.of();
        }
        String kind = q.getOrDefault("kind", "");
        String id = q.getOrDefault("id", "");
        String ext = q.getOrDefault("ext", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (!NAME.matcher(kind).matches() || !NAME.matcher(id).matches() || !EXT.matcher(ext).matches()
                || body.length == 0) {
            send(ex, 400, "text/plain", "bad upload: needs kind, id, ext like .jpg and a body");
            return;
        }
        String key = kind + "/" + id + ext;
        uploads.put(key, body);
        send(ex, 200, "text/plain", "uploaded " + key);
    }

    /** GET /school/uploads/<kind>/<file> */
    private void sendUpload(HttpExchange ex, String key) throws IOException {
        byte[] body = uploads.get(key);
        if (body == null) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(key);
        send(ex, 200, type == null ? "application/octet-stream" : type, body);
    }

    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = HOST + ":" + port();
        }
        return "http://" + host + ROOT;
    }

    /** Decodes a=1&b=2 (UTF-8, '+' as space); the last of repeated keys wins. */
    static Map<String, String> decodeForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
