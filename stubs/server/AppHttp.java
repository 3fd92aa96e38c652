package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvefen.braberio.common.json.DataFieldMap;
import com.renvefen.common.crypto.StringCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP front of the replacement backend (part of the stand-in for the app's own server, see
 * AppServer). Every call is a POST (or GET) to a path ending in f_a_b_c.service; its form fields
 * use the short request keys aNNN (the field of bNNN in DataFieldMap) beside p1 (session) and
 * p2 (user id). The answer is the envelope {code, msg, body} with the field names written as the
 * short response keys bNNN, encrypted with the client's StringCipher unless the service answers
 * in plain text. A multipart POST to upload.service (the IM file host) keeps its file and answers
 * the JSON string of the address that serves it back under files/. Any other path answers 200,
 * which is what the client's URL ping looks for.
 */
public class AppHttp {

    /** Answers one service: the request's fields under the app's names, the reply envelope. */
    public interface Service {
        JSONObject answer(Map<String, String> request);
    }

    private static final Pattern SERVICE = Pattern.compile("(f_\\d+_\\d+_\\d+)\\.service");
    /** Field name to response key, the first key in DataFieldMap that maps to the name. */
    private static final Map<String, String> KEYS = new HashMap<String, String>();

    static {
        Map<Integer, String> byNumber = new TreeMap<Integer, String>();
        for (String key : DataFieldMap.FIELDS.keySet()) {
            if (key.startsWith("b")) {
                byNumber.put(Integer.parseInt(key.substring(1)), key);
            }
        }
        for (String key : byNumber.values()) {
            String name = DataFieldMap.FIELDS.get(key);
            if (!KEYS.containsKey(name)) {
                KEYS.put(name, key);
            }
        }
    }

    private final Map<String, Service> services = new ConcurrentHashMap<String, Service>();
    /** Services whose answer goes out unencrypted (the client turns decryption off for them). */
    private final Map<String, Boolean> plain = new ConcurrentHashMap<String, Boolean>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, Boolean> raw = new ConcurrentHashMap<String, Boolean>();
    /** Plain pages (WebPages) by file name, served on any path that ends in the name. */
    final Map<String, String> pages = new ConcurrentHashMap<String, String>();
    private HttpServer http;

    public void add(String name, Service service) {
        services.put(name, service);
    }

    public void addPlain(String name, Service service) {
        add(name, service);
        plain.put(name, true);
    }

    /**
     * A service whose answer goes out as it is: plain, with the field names unchanged. Its name is
     * a service's f_a_b_c or a whole path.
     */
    public void addRaw(String name, Service service) {
        addPlain(name, service);
        raw.put(name, true);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The base address the client's URL settings take, ending in "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static JSONObject ok(Object body) {
        return reply(200, "ok", body);
    }

    public static JSONObject reply(int code, String msg, Object body) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("msg", msg);
        result.put("body", body);
        return result;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m = SERVICE.matcher(path);
        String key = m.find() ? m.group(1) : path;
        boolean isService = key.startsWith("f_") || services.containsKey(path);
        Service service = services.get(key);
        String text = "ok";
        int status = 200;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            byte[] file = files.get(path.substring(7));
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
            return;
        } else if (path.endsWith("/upload.service") && type != null && type.startsWith("multipart/form-data")) {
            String name = upload(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
            text = name == null ? "\"\"" : JSON.toJSONString(getUrl() + "files/" + name);
        } else if (pages.containsKey(path.substring(path.lastIndexOf('/') + 1))) {
            text = pages.get(path.substring(path.lastIndexOf('/') + 1));
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (isService && service == null) {
            text = "no such service";
            status = 404;
        } else if (isService) {
            Map<String, String> request = new HashMap<String, String>();
            readForm(exchange.getRequestURI().getRawQuery(), request);
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                readParts(new String(body, "ISO-8859-1"), type.substring(type.indexOf("boundary=") + 9), request);
            } else {
                readForm(new String(body, "UTF-8"), request);
            }
            JSONObject answer = service.answer(request);
            text = JSON.toJSONString(raw.containsKey(key) ? answer : toKeys(answer));
            if (!plain.containsKey(key)) {
                text = StringCipher.getInstance().encrypt(text);
            }
        }
        byte[] bytes = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Keeps the file part of a multipart body; returns the name it is served under, or null. */
    private String upload(byte[] body, String boundary) throws IOException {
        String text = new String(body, "ISO-8859-1");
        for (String part : text.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (file.find()) {
                String name = UUID.randomUUID() + "-" + URLEncoder.encode(file.group(1), "UTF-8");
                files.put(name, part.substring(head + 4, part.length() - 2).getBytes("ISO-8859-1"));
                return name;
            }
        }
        return null;
    }

    /** Reads url-encoded fields, naming each aNNN key after the field of bNNN. */
    private static void readForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            put(key, value, into);
        }
    }

    /** Reads multipart fields; a file part is kept like an upload and its value is its address. */
    private void readParts(String body, String boundary, Map<String, String> into) throws IOException {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            String value = new String(part.substring(end + 4).replaceAll("\r\n$", "").getBytes("ISO-8859-1"), "UTF-8");
            if (part.substring(0, end).contains("filename=")) {
                value = getUrl() + "files/" + upload(("--" + boundary + part).getBytes("ISO-8859-1"), boundary);
            }
            put(name.group(1), value, into);
        }
    }

    /** Puts a field under the app's name: an aNNN key is named after the field of bNNN. */
    private static void put(String key, String value, Map<String, String> into) {
        String name = key.matches("a\\d+") ? DataFieldMap.FIELDS.get("b" + key.substring(1)) : null;
        if (name == null) {
            name = DataFieldMap.FIELDS.containsKey(key) ? DataFieldMap.FIELDS.get(key) : key;
        }
        into.put(name, value);
    }

    /** A copy of the tree with each field name written as its response key. */
    private static Object toKeys(Object value) {
        if (value instanceof Map) {
            JSONObject out = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                String name = String.valueOf(e.getKey());
                out.put(KEYS.containsKey(name) ? KEYS.get(name) : name, toKeys(e.getValue()));
            }
            return out;
        }
        if (value instanceof Iterable) {
            JSONArray out = new JSONArray();
            for (Object o : (Iterable<?>) value) {
                out.add(toKeys(o));
            }
            return out;
        }
        return value;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
