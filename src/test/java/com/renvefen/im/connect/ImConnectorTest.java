package com.renvefen.im.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.entity.ToolUserInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.db.DBManage;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.common.httpurl.RealmName;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImClientTest;
import com.talratia.im.client.ImOptions;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.body.MessageBody;
import com.talratia.im.client.domain.body.MessageLogin;
import com.tool.ui.AppManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.AppServer;

/**
 * The app signed in as member 2 ("Bob") chats over its IM connection with member 1 ("Ann"), who
 * is on another phone (a bare IM client), through the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstanceUtilApplication.class)
public class ImConnectorTest {

    public static final AppServer server = new AppServer();
    private ImClient ann;
    private final ImClientTest.Events annSees = new ImClientTest.Events();

    public static void member(String userId, String password, String nickName, String userType) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("password", password);
        user.put("nickName", nickName);
        user.put("userType", userType);
        server.putUser(user);
    }

    /** Each test starts as a fresh process would: no open chat database, no IM client. */
    public static void startApp() throws Exception {
        for (String name : new String[] {"daoMaster", "daoSession", "appContext", "instance"}) {
            clear(DBManage.class, name);
        }
        clear(ImClient.class, "instance");
        server.start();
        member("1", "pa", "Ann", "0");
        member("2", "pb", "Bob", "0");
        RealmName.REALM_IM_SERVICE = server.getHost();
        RealmName.REALM_IM_PORT = server.getImPort();
        UserPrefs.saveImUrl(server.getHttpUrl());
        ToolUserInfo me = new ToolUserInfo();
        me.userId = "2";
        me.pwd = "pb";
        UserPrefs.saveUserInfo(me);
        AppManager.getAppManager().addActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Stops the server and waits for the app's reconnect attempts to give up, then closes it. */
    public static void stopApp() throws Exception {
        server.stop();
        Thread.sleep(500);
        ImClient client = ImClient.getInstance();
        if (client.getOptions() != null) {
            client.disconnect();
        }
        clear(ImClient.class, "instance");
    }

    static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper, as the phone would, until done holds (10 s at most). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(done.call());
    }

    public static int notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).size();
    }

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    @After
    public void tearDown() throws Exception {
        if (ann != null) {
            ann.disconnect();
        }
        stopApp();
    }

    private void annLogsIn() throws Exception {
        ann = annLogsIn(annSees);
    }

    /** The other user, "Ann" (user 1), logs in with a bare IM client whose events she sees. */
    public static ImClient annLogsIn(ImClientTest.Events annSees) throws Exception {
        return logsIn(server, "1", "pa", annSees);
    }

    /** A member on another phone: a bare IM client logged in at the given server. */
    public static ImClient logsIn(AppServer at, String userId, String password, ImClientTest.Events sees) throws Exception {
        ImOptions options = new ImOptions();
        options.setIm_host(at.getHost());
        options.setIm_port(at.getImPort());
        options.setImConnectionListener(sees);
        options.setImLoginListener(sees);
        options.setImMessageListener(sees);
        ImClient client = new ImClient();
        assertTrue(client.init(options));
        Message login = new Message(2001);
        login.setObject(new MessageLogin(userId, password));
        client.sendMessage(login);
        assertEquals("connected", sees.next());
        assertEquals("login:200", sees.next());
        return client;
    }

    private void annSays(String text) {
        annSays(ann, text);
    }

    /** Ann sends a text to the app's user (user 2). */
    public static void annSays(ImClient ann, String text) {
        says(ann, "2", text);
    }

    /** A bare client sends a text to a member. */
    public static void says(ImClient from, String toId, String text) {
        MessageBody body = new MessageBody();
        body.setToId(toId);
        body.setMsgId(UUID.randomUUID().toString());
        body.setType(1001);
        body.setText(text);
        Message message = new Message(1000);
        message.setObject(body);
        from.sendMessage(message);
    }

    private void appLogsIn() throws Exception {
        ImConnector.getInstance().login(2L, "pb");
        await(() -> server.isOnline("2"));
    }

    private static MsgInfo last() {
        return MsgInfoDB.getInstance().obtainMsgLastInfo("1", "2");
    }

    @Test
    public void textIsDeliveredAndStoredOnBothSides() throws Exception {
        annLogsIn();
        appLogsIn();

        // Bob writes, as the chat screen does: stored as sending, then sent on the server's ack.
        Message message = ImConnector.getInstance().buildTextMessage("Hi Ann", "1");
        MsgInfo mine = new MsgInfo();
        mine.setFromUserId("2");
        mine.setToUserId("1");
        mine.setFrendId("1");
        mine.setCurrentUserId("2");
        mine.setType("1");
        mine.setmType("2");
        mine.setMsgState("4");
        mine.setMsg("Hi Ann");
        mine.setExtr2(((MessageBody) message.getObject()).getMsgId());
        MsgManage.getInstance().saveMsg(mine);
        ImConnector.getInstance().sendMessage2(message);
        assertEquals("message:Hi Ann", annSees.next());
        await(() -> "5".equals(last().getMsgState()));

        // Ann answers: Bob's app stores it unread, learns who she is from the server, notifies.
        annSays("Hello Bob");
        await(() -> "Hello Bob".equals(last().getMsg()) && notifications() == 1);
        assertEquals("2", last().getType());
        assertEquals("0", last().getMsgState());
        assertEquals(1, MsgInfoDB.getInstance().obtionNewMsgInfoNumber("1", "2"));
        assertEquals("Ann", ChatPersonInfoDB.getInstance().findChatPersonInfoById("1", "2").getNickName());
    }

    @Test
    public void messageToAnOfflineUserArrivesWhenHeLogsIn() throws Exception {
        annLogsIn();
        annSays("Are you there?");
        assertEquals("ack", annSees.next());

        appLogsIn();
        await(() -> last() != null);
        assertEquals("Are you there?", last().getMsg());
        assertEquals("0", last().getMsgState());
    }

    @Test
    public void lostConnectionIsReestablished() throws Exception {
        appLogsIn();
        server.dropConnection("2");
        assertTrue(!server.isOnline("2"));

        await(() -> server.isOnline("2") && ImClient.getInstance().isOpen());
        annLogsIn();
        annSays("Back again?");
        await(() -> last() != null && "Back again?".equals(last().getMsg()));
    }

    @Test
    public void aSendWhileTheConnectionStartsKeepsTheServersAddress() {
        // InitTask fills the options on its thread; a send on the main thread asks for the
        // connector before ImClient.init reads them.
        ImConnector.getInstance().initOptions();
        ImConnector.getInstance();
        assertEquals(server.getImPort(), ImConnector.options.getIm_port());
    }
}
