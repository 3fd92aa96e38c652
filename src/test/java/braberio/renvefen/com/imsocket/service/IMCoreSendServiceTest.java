/*
 * Before each test, Ann and Bob are put on the test server, Bob is signed in on the device with an
 * ImHost running the app, and Ann logs in with her own ImClient. A send broadcast, made as the
 * chat screens make it, must reach Ann. It must also raise a MessageDeliveryAckEvent for the
 * message's id and leave a recent chat row for her.
 */
package braberio.renvefen.com.imsocket.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.im.connect.ImConnectorTest;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImClientTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.event.MessageDeliveryAckEvent;
import braberio.renvefen.com.imsocket.constant.ImActions;
import braberio.renvefen.com.zhiyue.ImHost;

/** Bob (2222) writes to Ann (2221) as the chat screens hand a message to the send service. */
@RunWith(RobolectricTestRunner.class)
public class IMCoreSendServiceTest {

    private final ImClientTest.Events annSees = new ImClientTest.Events();
    /**
     * A thread-safe list, as the subscriber may run on the thread that posts the ack while the
     * test thread reads the list in await.
     */
    private final List<String> acked = new CopyOnWriteArrayList<String>();
    private ImHost host;
    private ImClient ann;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    @Before
    public void bothAreOnline() throws Exception {
        ImHost.member("2221", "pa", "Ann");
        ImHost.member("2222", "pb", "Bob");
        ImHost.signIn("2222", "pb");
        host = new ImHost();
        host.openApp("2222");
        ann = ImConnectorTest.logsIn(StartLauncher.server(), "2221", "pa", annSees);
        // Registered last, once both members are connected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes the setup: stops receiving acks, drops Ann's connection, then stops the host.
        EventBus.getDefault().unregister(this);
        ann.disconnect();
        host.stop();
    }

    @Subscribe
    public void onAck(MessageDeliveryAckEvent event) {
        acked.add(event.msgId);
    }

    @Test
    public void aSentTextReachesTheOtherMemberAndItsAckFindsTheStoredMessage() throws Exception {
        // A random id keeps this message apart from any stored before.
        Message message = new Message(UUID.randomUUID().toString());
        message.setFromId(2222L);
        message.setToId(2221L);
        message.setType("1001");
        message.setText("Hi Ann");
        message.setIsChat(2);
        // The message travels as fastjson JSON in the extra "message" of an ACTION_SEND_MESSAGE
        // broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ImActions.ACTION_SEND_MESSAGE)
                .putExtra("message", JSON.toJSONString(message)));

        // Waits until the ack for this msgId has arrived.
        host.await(() -> acked.contains(message.getMsgId()));
        assertEquals("message:Hi Ann", annSees.next());
        assertEquals("Hi Ann", YSDaoMaster.getInstance().queryRecentChatByUserId(2221L).getText());
    }
}
