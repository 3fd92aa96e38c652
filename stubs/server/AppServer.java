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

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's own backend and IM server, which can't be had. It keeps its data in
 * memory and listens on 127.0.0.1 only, on free ports.
 * IM socket (Netty 5): UTF-8 JSON frames ended by "$_$", envelope {type, code, msg, object}.
 * 2001 login answers code 200 (1001 unknown user, 1003 wrong password) and then hands over the
 * messages kept while the user was offline as one 1009 frame; 3001 heartbeat is answered; 1000
 * chat is relayed, with the server's msgTime, to the receiver's connection or kept for him, and
 * the sender gets the 1008 delivery ack with the msgId and that msgTime. The HTTP services are AppHttp's (AccountService, ImService, MeService).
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

    private EventLoopGroup group;
    private Channel imChannel;
    /** The HTTP services (AppHttp); each area adds its own. */
    final AppHttp http = new AppHttp();
    /** The account services beside log-in (SMS codes, passwords, phone, avatar, QQ/WeChat). */
    public MemberService members;
    /** The services of the Me tab: following, visitors, VIP, orders, feedback. */
    public final MeService me = new MeService(this);
    public final PhotoService photos = new PhotoService();
    /** The tree's Me services: login record, voice and video introductions, account and WeChat. */
    public final MineService mine = new MineService(this);
    /** The tree's login, find, yue and nearby services (W2-04). */
    public LoginFindService loginFind;
    /** The tree's inbox services: diamonds, gifts, reports and VChat sessions. */
    public final InboxService inbox = new InboxService(this, http);
    public final WalletService wallet = new WalletService(this);
    /** The newest app version the server offers ({versionCode, versionName, ...}); null: the one the client runs. */
    public volatile Map<String, Object> release;

    public void start() throws InterruptedException, java.io.IOException {
        AccountService accounts = new AccountService(this);
        accounts.addTo(http);
        (loginFind = new LoginFindService(this, accounts)).addTo(http);
        members = new MemberService(this, accounts);
        members.addTo(http);
        new ImService(this).addTo(http);
        me.addTo(http);
        photos.addTo(http);
        new WebPages().addTo(http.pages);
        new RecommendService(this).addTo(http);
        new CityCountryService(this).addTo(http);
        new WeChatApi().addTo(http);
        new TreeApi(this).addTo(http);
        mine.addTo(http);
        new PayService(this).addTo(http);
        http.start();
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
    }

    public void stop() {
        http.stop();
        if (imChannel != null) {
            imChannel.close().syncUninterruptibly();
            group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly(5000);
        }
    }

    public String getHost() {
        return "127.0.0.1";
    }

    /** The base address of the HTTP services, ending in "/". */
    public String getHttpUrl() {
        return http.getUrl();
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

    /** A member as others see him: his record without password and session, with his VIP flag (1 VIP, 2 not). */
    Map<String, Object> profile(String userId) {
        Map<String, Object> user = new HashMap<String, Object>(users.get(userId));
        user.remove("password");
        user.remove("sessionId");
        Map<Integer, String> held = me.vips.get(userId);
        user.put("vip", held != null && held.containsKey(MeService.VIP_PACKAGE) ? 1 : 2);
        return user;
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
            body.put("msgTime", System.currentTimeMillis());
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
            ack.put("msgTime", body.get("msgTime"));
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
