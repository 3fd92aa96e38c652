/*
 * Drives a paid video chat from Bob's side, with Ann as a second IM client connected to the test
 * server. It checks the messages, the charge at hang-up and Ann's income summary. Setup registers
 * both members, signs Bob in and gives Ann a paid-chat entry with status 1 and price 10. Each test
 * then sets Bob's diamonds and opens the chat through openChat and the intent it starts. Teardown
 * disconnects Ann, destroys the screen and stops the host, in that order.
 */
package braberio.renvefen.com.inbox.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.im.connect.ImConnectorTest;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImClientTest;
import com.talratia.im.client.domain.body.MessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.inbox.R;
import braberio.renvefen.com.mine.ui.activity.MineChattingActivity;
import braberio.renvefen.com.zhiyue.ImHost;

/**
 * Bob (2232) has the app open; Ann (2231), on another phone, takes paid chats at 10 diamonds a
 * minute. Bob opens the VChat with her as the program does (VChatActivity.openChat and its route).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VChatActivityTest {

    /**
     * Collects what Ann's client receives; the test reads the items in arrival order with next().
     */
    private final ImClientTest.Events annSees = new ImClientTest.Events();
    private ImHost host;
    /**
     * Stays null until a test logs Ann in, so teardown disconnects her only when she was
     * connected.
     */
    private ImClient ann;
    private ActivityController<VChatActivity> vchat;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    @Before
    public void annTakesPaidChats() throws Exception {
        ImHost.member("2231", "pa", "Ann");
        ImHost.member("2232", "pb", "Bob");
        ImHost.signIn("2232", "pb");
        JSONObject chatting = new JSONObject();
        chatting.put("status", 1);
        chatting.put("price", 10);
        // The charge and Ann's summary are both counted from this price of 10 per minute.
        StartLauncher.server().wallet.chattings.put("2231", chatting);
        host = new ImHost();
    }

    @After
    public void tearDown() throws Exception {
        if (ann != null) {
            ann.disconnect();
        }
        if (vchat != null) {
            vchat.pause().stop().destroy();
        }
        host.stop();
    }

    private VChatActivity openVChat() throws Exception {
        VChatActivity.openChat(host.openApp("2232"), "Ann", null, 2231L, 2);
        // openChat goes through a route, so the activity intent is taken from the next started one
        // rather than built here.
        Intent opened = StartLauncher.nextStarted(2);
        vchat = Robolectric.buildActivity(VChatActivity.class, opened).setup();
        return vchat.get();
    }

    private void say(VChatActivity screen, String text) {
        screen.chatInputView.inputEt.setText(text);
        screen.chatInputView.sendTv.performClick();
    }

    @Test
    public void aCallOfTwoMessagesSentAndOneReceivedIsChargedAtTheHangUp() throws Exception {
        StartLauncher.server().wallet.diamonds.put("2232", 100L);
        ann = ImConnectorTest.logsIn(StartLauncher.server(), "2231", "pa", annSees);
        final VChatActivity screen = openVChat();
        // The input row only shows once the call has started, so the test waits for it before
        // typing.
        host.await(() -> screen.chatInputView.getVisibility() == View.VISIBLE);
        assertEquals("Diamonds: 100钻", screen.diamondNumView.getText().toString());

        say(screen, "Hi Ann");
        say(screen, "How are you?");
        // Both are stored as video chat messages, and the server's acks reach the store.
        host.await(() -> {
            List<Message> sent = YSDaoMaster.getInstance().queryMessages(2231L, true);
            return sent.size() == 2 && sent.get(0).getMsgType() == 2 && sent.get(1).getMsgType() == 2;
        });
        assertEquals("message:Hi Ann", annSees.next());
        assertEquals("message:How are you?", annSees.next());

        MessageBody body = new MessageBody();
        body.setToId("2232");
        body.setMsgId(UUID.randomUUID().toString());
        body.setType(1001);
        body.setText("Fine, Bob");
        body.setIsChat(1);
        // Ann's reply is sent straight from her client to Bob's id, so it reaches the screen as an
        // incoming chat message.
        com.talratia.im.client.domain.Message reply = new com.talratia.im.client.domain.Message(1000);
        reply.setObject(body);
        ann.sendMessage(reply);
        host.await(() -> StartLauncher.texts(screen).contains("Fine, Bob"));
        // Three messages are stored under Ann's id: the two Bob sent and her reply.
        assertEquals(3, YSDaoMaster.getInstance().queryMessages(2231L, true).size());
        StartLauncher.show(screen, 54);

        screen.endCallButton.performClick();
        host.await(() -> screen.timeOutLayout.getVisibility() == View.VISIBLE);
        // A call inside one minute at price 10 takes Bob from 100 to 90 diamonds.
        assertEquals(90L, (long) StartLauncher.server().wallet.diamonds.get("2232"));
        assertEquals("Diamonds: 90钻", screen.diamondNumView.getText().toString());
        assertEquals(View.GONE, screen.chatInputView.getVisibility());

        // Ann's paid chat summary counts the call: one person, one minute, 10 points to exchange.
        ImHost.signIn("2231", "pa");
        MineChattingActivity summary = Robolectric.buildActivity(MineChattingActivity.class).setup().get();
        host.await(() -> "1".equals(summary.peopleNumTv.getText().toString()));
        assertEquals("1 minutes", summary.timeTv.getText().toString());
        assertEquals("10", summary.incomeTv.getText().toString());
        assertEquals("To exchange: 10 points", summary.canExchangeTv.getText().toString());
    }

    @Test
    public void diamondsShortOfAMinuteStartNoCallAndContactsStayHiddenFromNonVip() throws Exception {
        // 5 diamonds is less than Ann's price of 10 for one minute, so the screen goes straight to
        // its time-out layout and no call starts.
        StartLauncher.server().wallet.diamonds.put("2232", 5L);
        final VChatActivity screen = openVChat();
        host.await(() -> screen.timeOutLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.chatInputView.getVisibility());
        assertEquals("Diamonds: 5钻", screen.diamondNumView.getText().toString());

        // Bob is not a VIP, so asking for Ann's contact shows the upgrade toast instead.
        screen.findViewById(R.id.dialog_lookQQ_tv).performClick();
        assertEquals(screen.getString(R.string.vchat_upgrade_tip), ShadowToast.getTextOfLatestToast());
    }
}
