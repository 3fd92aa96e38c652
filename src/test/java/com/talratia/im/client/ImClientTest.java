/*
 * Runs the IM SDK's ImClient against a fresh AppServer that knows users "1"/"pa" and "2"/"pb".
 * Events serves as the connection, login and message listener at once and queues one string per
 * callback, so each test asserts the callbacks in order through next(). The tests cover login
 * through login() and through raw login messages, including a wrong password, a second init after
 * a failed one, and an idle connection kept open while heartbeats are answered. tearDown
 * disconnects whichever clients exist before stopping the server.
 */
package com.talratia.im.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.body.MessageLogin;
import com.talratia.im.client.listener.ImConnectionListener;
import com.talratia.im.client.listener.ImLoginListener;
import com.talratia.im.client.listener.ImMessageListener;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.AppServer;

/** The IM SDK's own connect and login against the replacement server. */
public class ImClientTest {

    /**
     * A new server per test instance, started in setUp and stopped in tearDown.
     */
    private final AppServer server = new AppServer();
    /**
     * a may be the shared getInstance() client; b is always a separate ImClient.
     */
    private ImClient a;
    private ImClient b;

    /** Records what reaches the listeners: "login:200", "login:1003", "connected", ... */
    public static class Events implements ImConnectionListener, ImLoginListener, ImMessageListener {
        /**
         * Holds at most 100 entries; add throws IllegalStateException once the queue is full.
         */
        final BlockingQueue<String> seen = new ArrayBlockingQueue<String>(100);

        public void onConnected() { seen.add("connected"); }
        public void onDisconnected() { seen.add("disconnected"); }
        public void exceptionCaught(Throwable cause) { seen.add("error"); }
        public void onSuccess() { seen.add("login:200"); }
        public void onError(int error, String errorMsg) { seen.add("login:" + error); }
        /**
         * Expects the message's object to be a JSONObject and records its "text" field.
         */
        public void onMessageReceived(Message message) { seen.add("message:" + ((JSONObject) message.getObject()).getString("text")); }
        public void onCmdMessageReceived(Message cmdMessage) { }
        public void onMessageDeliveryAckReceived(Message message) { seen.add("ack"); }
        public void onMessageChanged(Message message, Object changed) { }
        public void onMessageDelete(Message message) { }
        public void onMessageHistory(Message message) { }
        public void onMessageOffLine(Message message) { seen.add("offline"); }

        public String next() throws InterruptedException {
            // Waits up to ten seconds and returns null on timeout, so a missing callback fails the
            // following assertEquals with null.
            return seen.poll(10, TimeUnit.SECONDS);
        }
    }

    /**
     * Points the client at this server and uses the same Events for all three listener roles.
     */
    private ImOptions options(Events events) {
        ImOptions options = new ImOptions();
        options.setIm_host(server.getHost());
        options.setIm_port(server.getImPort());
        options.setImConnectionListener(events);
        options.setImLoginListener(events);
        options.setImMessageListener(events);
        return options;
    }

    /**
     * Adds a user the server accepts for login with this id and password.
     */
    private void member(String userId, String password) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("password", password);
        server.putUser(user);
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        member("1", "pa");
        member("2", "pb");
    }

    @After
    public void tearDown() {
        // Null checks are needed because some tests create only a.
        if (b != null) b.disconnect();
        if (a != null) a.disconnect();
        server.stop();
    }

    @Test
    public void twoUsersConnectAndLogIn() throws Exception {
        Events ea = new Events();
        a = ImClient.getInstance();
        assertTrue(a.init(options(ea)));
        assertEquals("connected", ea.next());
        // login takes the numeric id; 1L logs in user "1" with its own password.
        assertTrue(a.login(1L, "pa"));
        assertEquals("login:200", ea.next());

        Events eb = new Events();
        b = new ImClient();
        assertTrue(b.init(options(eb)));
        assertEquals("connected", eb.next());
        // A message of type 2001 carrying MessageLogin is a login sent by hand; user "2" with user
        // "1"'s password gets error 1003.
        Message wrong = new Message(2001);
        wrong.setObject(new MessageLogin("2", "pa"));
        b.sendMessage(wrong);
        assertEquals("login:1003", eb.next());
        Message login = new Message(2001);
        login.setObject(new MessageLogin("2", "pb"));
        b.sendMessage(login);
        assertEquals("login:200", eb.next());
        // Both users must be online on the server after their logins.
        assertTrue(server.isOnline("1") && server.isOnline("2"));
    }

    @Test
    public void aClientWhoseServerWasDownConnectsOnTheNextTry() throws Exception {
        // Port 0 takes a free port and closing it leaves nothing listening there, so init on that
        // port must return false.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ImOptions down = options(new Events());
        down.setIm_port(closed.getLocalPort());
        a = new ImClient();
        assertFalse(a.init(down));
        // The same client, initialised again with the right port, connects.
        assertTrue(a.init(options(new Events())));
        assertTrue(a.isActive());
    }

    @Test
    public void answeredHeartbeatsKeepAnIdleConnectionOpen() throws Exception {
        Events ea = new Events();
        ImOptions options = options(ea);
        // One second of writer idleness with a ping count of 1 makes the idle check fire several
        // times during the 3.5-second sleep below.
        options.setWriterIdleTimeSeconds(1);
        options.setPingTimes(1);
        a = ImClient.getInstance();
        assertTrue(a.init(options));
        assertTrue(a.login(1L, "pa"));
        assertEquals("connected", ea.next());
        assertEquals("login:200", ea.next());
        Thread.sleep(3500);
        // The connection has to stay open and user "1" online after those idle periods.
        assertTrue(a.isOpen() && server.isOnline("1"));
    }
}
