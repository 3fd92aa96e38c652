package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.AttributeKey;
import io.netty.util.CharsetUtil;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's own backend and IM server, which can't be had. It keeps its data in
 * memory and listens on 127.0.0.1 only, on free ports.
 * IM socket (Netty 5): UTF-8 JSON frames ended by "$_$", envelope {type, code, msg, object}.
 * 2001 login answers code 200 (1001 unknown user, 1003 wrong password) and then hands over the
 * messages kept while the user was offline as one 1009 frame; 3001 heartbeat is answered; 1000
 * chat is relayed to the receiver's connection or kept for him, and the sender gets the 1008
 * delivery ack with the msgId.
 * HTTP (com.sun.net.httpserver): services named by the last path segment ("f_108_14_1.service"),
 * request keys aNNN / p1 / p2 (p2 = the signed-in user), answered as Result {code, msg, body} with
 * the bNNN keys of the app's DataFieldMap and ciphered with the app's StringCipher; uploads are
 * kept and served back under /files/.
 */
public class AppServer {

    static final String TOKEN = "$_$";
    static final AttributeKey<String> USER = AttributeKey.valueOf("userId");

    /** Members by userId, each a map of the app's field names (userId, nickName, password, ...). */
    final Map<String, Map<String, Object>> users = new ConcurrentHashMap<String, Map<String, Object>>();
    final Map<String, Channel> online = new ConcurrentHashMap<String, Channel>();
    final Map<String, List<Object>> offline = new ConcurrentHashMap<String, List<Object>>();

    /** Who has chatted with whom: the contacts that friend_query lists. */
    final Map<String, Set<String>> contacts = new ConcurrentHashMap<String, Set<String>>();
    /** The robot message catalogue: rows {id, type, content}. */
    final List<Map<String, Object>> robotMsgs = new ArrayList<Map<String, Object>>();
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    /** A service answers the request's parameters with the Result's body. */
    public interface Service {
        Object answer(Map<String, String> params, Map<String, byte[]> files) throws Exception;
    }

    /** Services by name; each feature adds those its screens call. */
    final Map<String, Service> services = new HashMap<String, Service>();
    /** Services whose answer goes out as plain JSON, not ciphered. */
    final Set<String> plain = new HashSet<String>();

    private EventLoopGroup group;
    private Channel imChannel;
    private HttpServer http;

    public AppServer() {
        services.put("f_108_14_1.service", new Service() { // user_information_query: a117 = user
            public Object answer(Map<String, String> p, Map<String, byte[]> f) {
                List<Object> found = new ArrayList<Object>();
                if (users.containsKey(p.get("a117"))) {
                    found.add(profile(p.get("a117")));
                }
                return found;
            }
        });
        services.put("f_106_11_1.service", new Service() { // friend_query: the caller's contacts
            public Object answer(Map<String, String> p, Map<String, byte[]> f) {
                List<Object> found = new ArrayList<Object>();
                Set<String> ids = contacts.get(p.get("p2"));
                for (String id : ids == null ? Collections.<String>emptySet() : ids) {
                    if (users.containsKey(id)) {
                        found.add(profile(id));
                    }
                }
                return found;
            }
        });
        services.put("f_117_10_1.service", new Service() { // robot_msg_query: the catalogue
            public Object answer(Map<String, String> p, Map<String, byte[]> f) {
                synchronized (robotMsgs) {
                    return new ArrayList<Object>(robotMsgs);
                }
            }
        });
        services.put("f_108_15_1.service", new Service() { // robot_query: robot members (userType 2)
            public Object answer(Map<String, String> p, Map<String, byte[]> f) {
                List<Object> found = new ArrayList<Object>();
                for (String id : users.keySet()) {
                    if ("2".equals(String.valueOf(users.get(id).get("userType")))) {
                        found.add(profile(id));
                    }
                }
                Collections.shuffle(found);
                return found;
            }
        });
        services.put("upload.service", new Service() { // IM image / voice / video file
            public Object answer(Map<String, String> p, Map<String, byte[]> f) {
                String name = UUID.randomUUID() + "-" + p.get("fileName");
                AppServer.this.files.put(name, f.get("userFile"));
                return getHttpUrl() + "files/" + name;
            }
        });
        plain.add("upload.service");
    }

    public void start() throws InterruptedException {
        group = new NioEventLoopGroup(2);
        imChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new DelimiterBasedFrameDecoder(1024 * 1024,
                                Unpooled.copiedBuffer(TOKEN, CharsetUtil.UTF_8)));
                        ch.pipeline().addLast(new StringDecoder(CharsetUtil.UTF_8));
                        ch.pipeline().addLast(new StringEncoder(CharsetUtil.UTF_8));
                        ch.pipeline().addLast(new ImHandler());
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", new HttpHandler() {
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
        if (imChannel != null) {
            imChannel.close().syncUninterruptibly();
            group.shutdownGracefully().syncUninterruptibly();
        }
    }

    /** Base address of the HTTP services, ending in "/". */
    public String getHttpUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds a line to the robot message catalogue. */
    public void putRobotMsg(String type, String content) {
        synchronized (robotMsgs) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", robotMsgs.size() + 1);
            row.put("type", type);
            row.put("content", content);
            robotMsgs.add(row);
        }
    }

    /** A member as others see him: his record without the password. */
    Map<String, Object> profile(String userId) {
        Map<String, Object> user = new HashMap<String, Object>(users.get(userId));
        user.remove("password");
        return user;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] request = read(exchange.getRequestBody());
        byte[] answer;
        int status = 200;
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            answer = files.get(path.substring(7));
        } else {
            String name = path.substring(path.lastIndexOf('/') + 1);
            Service service = services.get(name);
            Map<String, String> params = new HashMap<String, String>();
            Map<String, byte[]> parts = new HashMap<String, byte[]>();
            form(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(request, type.substring(type.indexOf("boundary=") + 9), params, parts);
            } else {
                form(new String(request, "UTF-8"), params);
            }
            JSONObject result = new JSONObject();
            if (service == null) {
                status = 404;
                result.put("code", 404);
            } else {
                try {
                    result.put("code", 200);
                    result.put("msg", "");
                    result.put("body", service.answer(params, parts));
                } catch (Exception e) {
                    result.put("code", 500);
                    result.put("msg", String.valueOf(e.getMessage()));
                }
            }
            String json = plain.contains(name) ? JSON.toJSONString(result.get("body"))
                    : StringCipher.getInstance().encrypt(JSON.toJSONString(shortKeys(JSON.toJSON(result))));
            answer = json.getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /** The app's field names turned into the response keys that DataFieldMap maps back. */
    static final Map<String, String> KEYS = new HashMap<String, String>();

    static {
        for (Map.Entry<String, String> e : DataFieldMap.FIELDS.entrySet()) {
            String had = KEYS.get(e.getValue());
            if (had == null || Integer.parseInt(had.substring(1)) > Integer.parseInt(e.getKey().substring(1))) {
                KEYS.put(e.getValue(), e.getKey());
            }
        }
    }

    static Object shortKeys(Object json) {
        if (json instanceof JSONObject) {
            JSONObject out = new JSONObject();
            for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
                String key = KEYS.containsKey(e.getKey()) ? KEYS.get(e.getKey()) : e.getKey();
                out.put(key, shortKeys(e.getValue()));
            }
            return out;
        }
        if (json instanceof JSONArray) {
            JSONArray out = new JSONArray();
            for (Object o : (JSONArray) json) {
                out.add(shortKeys(o));
            }
            return out;
        }
        return json;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Splits a multipart/form-data body: text fields into params, file fields into files. */
    static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        String text = new String(body, "ISO-8859-1");
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes("ISO-8859-1");
            if (part.substring(0, head).contains("filename=")) {
                files.put(key, value);
            } else {
                params.put(key, new String(value, "UTF-8"));
            }
        }
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public int getImPort() {
        return ((InetSocketAddress) imChannel.localAddress()).getPort();
    }

    /** Adds or replaces a member; fields use the app's names (userId, password, nickName, ...). */
    public void putUser(Map<String, Object> user) {
        users.put(String.valueOf(user.get("userId")), user);
    }

    public boolean isOnline(String userId) {
        Channel c = online.get(userId);
        return c != null && c.isActive();
    }

    /** Closes the member's IM connection, as a network loss would. */
    public void dropConnection(String userId) {
        Channel c = online.remove(userId);
        if (c != null) {
            c.close().syncUninterruptibly();
        }
    }

    void contact(String userId, String other) {
        Set<String> set = contacts.get(userId);
        if (set == null) {
            contacts.put(userId, set = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>()));
        }
        set.add(other);
    }

    static void send(Channel channel, int type, Integer code, Object object) {
        JSONObject m = new JSONObject();
        m.put("type", type);
        m.put("code", code);
        m.put("object", object);
        channel.writeAndFlush(m.toJSONString() + TOKEN);
    }

    class ImHandler extends ChannelHandlerAdapter {

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object frame) {
            JSONObject m = JSON.parseObject((String) frame);
            Channel channel = ctx.channel();
            switch (m.getIntValue("type")) {
                case 2001:
                    login(channel, m.getJSONObject("object"));
                    break;
                case 3001:
                    send(channel, 3001, 200, "pong");
                    break;
                case 1000:
                    chat(channel, m.getJSONObject("object"));
                    break;
                default:
                    break;
            }
        }

        private void login(Channel channel, JSONObject body) {
            String userId = body.getString("userId");
            Map<String, Object> user = users.get(userId);
            int code = user == null ? 1001
                    : String.valueOf(user.get("password")).equals(body.getString("token")) ? 200 : 1003;
            if (code == 200) {
                channel.attr(USER).set(userId);
                online.put(userId, channel);
            }
            send(channel, 2001, code, null);
            if (code != 200) {
                return;
            }
            List<Object> kept;
            synchronized (offline) {
                kept = offline.remove(userId);
            }
            if (kept != null) {
                send(channel, 1009, 200, new JSONArray(kept));
            }
        }

        private void chat(Channel channel, JSONObject body) {
            String from = channel.attr(USER).get();
            if (from == null) {
                send(channel, 1008, 1001, null);
                return;
            }
            body.put("fromId", from);
            String to = body.getString("toId");
            contact(from, to);
            contact(to, from);
            Channel receiver = online.get(to);
            if (receiver != null && receiver.isActive()) {
                send(receiver, 1000, 200, body);
            } else {
                synchronized (offline) {
                    List<Object> kept = offline.get(to);
                    if (kept == null) {
                        offline.put(to, kept = new ArrayList<Object>());
                    }
                    kept.add(body);
                }
            }
            JSONObject ack = new JSONObject();
            ack.put("msgId", body.getString("msgId"));
            ack.put("msgTime", System.currentTimeMillis());
            send(channel, 1008, 200, ack);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            String userId = ctx.channel().attr(USER).get();
            if (userId != null) {
                online.remove(userId, ctx.channel());
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}
