/*
 * Drives Bob's (2202) main screen against the replacement server while Ann (2201) logs in through
 * ImConnectorTest as a second IM client. Before each test both members are created, Bob is signed
 * in, his app is opened through an ImHost and Ann's client connects. After each test Ann
 * disconnects and the host stops. One test checks that Ann's message is stored as a recent contact
 * and raises the Mailbox tab count. The other checks that a message becomes a notification whose
 * tap intent starts ChatActivity for Ann.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.List;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.connect.ImConnectorTest;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImClientTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braberio.renvefen.com.daobase.db.RecentContact;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.daobase.db.entity.QueryTotalUnreadEntity;
import braberio.renvefen.com.zhiyue.ImHost;

/**
 * Bob (2202) has the app open at its main screen, signed in over the tree's IM path; Ann (2201),
 * on another phone, writes to him through the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ImHost host;
    private MainActivity main;
    private ImClient ann;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    @Before
    public void bobOpensTheApp() throws Exception {
        ImHost.member("2201", "pa", "Ann");
        ImHost.member("2202", "pb", "Bob");
        ImHost.signIn("2202", "pb");
        host = new ImHost();
        main = host.openApp("2202");
        ann = ImConnectorTest.logsIn(StartLauncher.server(), "2201", "pa", new ImClientTest.Events());
    }

    @After
    public void tearDown() throws Exception {
        ann.disconnect();
        host.stop();
    }

    /**
     * Adds the chat, say-hi and recent video-chat unread counts from the local database into the
     * number the test expects on the Mailbox tab.
     */
    private static int unread() {
        QueryTotalUnreadEntity unread = YSDaoMaster.getInstance().queryTotalUnread();
        return unread.getmTotalChatUnread() + unread.getmTotalSayHiUnread() + unread.getTotalRecentVChatUnread();
    }

    @Test
    public void annsMessageIsStoredAndCountedOnTheMailboxTab() throws Exception {
        // The label is computed before Ann writes, so it allows for anything already unread: with
        // 3 unread it becomes "Mailbox (4)".
        final String counted = "Mailbox (" + (unread() + 1) + ")";
        ImConnectorTest.says(ann, "2202", "Hello Bob");
        // StartLauncher.texts skips views that are not shown, so the label has to be visible on
        // screen, not just set.
        host.await(() -> StartLauncher.texts(main).contains(counted));
        RecentContact recent = YSDaoMaster.getInstance().queryRecentChatByUserId(2201L);
        assertEquals("Hello Bob", recent.getText());
        assertNotNull(recent.getMsgTime());
        // The mailbox tab lists the chat.
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        host.await(() -> StartLauncher.texts(main).contains("Hello Bob"));
        assertEquals("Ann", YSDaoMaster.getInstance().queryUserNickNameAndAvatarUrl(2201L)[0]);
    }

    /** The text of the app's one notification, or null. */
    private static String notified() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Gives null both when nothing is notified and when more than one notification is posted,
        // so an await on it keeps waiting in either case.
        return all.size() == 1 ? shadowOf(all.get(0)).getContentText().toString() : null;
    }

    @Test
    public void tappingTheNotificationOfAMessageOpensTheChat() throws Exception {
        // Once Ann's profile is known, a message from her is notified with her name.
        ImConnectorTest.says(ann, "2202", "Hello Bob");
        // The first message only gets Ann's user info stored; the test waits for it so that the
        // second message's notification carries her name.
        host.await(() -> YSDaoMaster.getInstance().queryHasUserinfo(2201L));
        ImConnectorTest.says(ann, "2202", "Are you there?");
        host.await(() -> "Are you there?".equals(notified()));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ann", shadowOf(notification).getContentTitle().toString());
        // The PendingIntent's saved intent is started as an activity, and nextStarted then gives
        // it up to two seconds of looper clock to start the chat.
        StartLauncher.start(shadowOf(notification.contentIntent).getSavedIntent());
        Intent chat = StartLauncher.nextStarted(2);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2201", chat.getStringExtra("SEND_CHAT_ACTIVITY_USERID"));
    }
}
