/*
 * Tests the IM module's chat, mailbox and message storage, signed in as member 2, with the app
 * started and stopped around each test through ImConnectorTest. A second client for member 1 logs
 * in only where a test needs her to send or receive, and what she receives is collected in
 * annSees. Most tests open ChatActivity through openChatWithAnn, which logs the app in and waits
 * until the server reports it online. Rows are read by calling the list adapter directly. Waits
 * use ImConnectorTest's await, and tearDown disconnects that client and destroys the chat screen
 * before stopping the app.
 */
package com.renvefen.im.chat.ui;

import static com.renvefen.im.connect.ImConnectorTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvefen.activity.BasicActivity;
import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.entity.ToolUserInfo;
import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.im.R;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.im.constants.MsgMethod;
import com.renvefen.im.chat.im.constants.MsgState;
import com.renvefen.im.chat.im.constants.MsgType;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.im.connect.ImConnector;
import com.renvefen.im.connect.ImConnectorTest;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.body.MessageBody;
import com.talratia.im.client.ImClientTest;


import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/**
 * The IM screens of the app signed in as member 2 ("Bob"), against the replacement server, with
 * member 1 ("Ann") on another phone (a bare IM client).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstanceUtilApplication.class)
public class ImScreensTest {

    /**
     * Member 1's separate client. It stays null unless a test calls annLogsIn, which is why
     * tearDown checks it.
     */
    private ImClient ann;
    /**
     * Kept so tearDown can take the chat screen through pause, stop and destroy.
     */
    private ActivityController<ChatActivity> chatScreen;
    /**
     * What member 1's client receives. It is handed to annLogsIn and read back with next() in the
     * checks.
     */
    private final ImClientTest.Events annSees = new ImClientTest.Events();

    /** The main screen's host for the Mailbox tab. */
    public static class Host extends BasicActivity {
        protected int getContentViewLayoutID() { return R.layout.fragment_mail_box_load_layout; }
        /**
         * commitNow adds the mailbox fragment at once rather than on a later pass, so its list can
         * be looked up right after setup.
         */
        protected void initView() { getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MailboxFragment()).commitNow(); }
        /**
         * No tool bar and no full-screen mode, and the two listener hooks do nothing.
         */
        protected boolean showTool() { return false; }
        protected boolean showFull() { return false; }
        public void setOnErrorListener() { }
        public void setOnEmptyListener() { }
    }

    @Before
    public void setUp() throws Exception {
        ImConnectorTest.startApp();
    }

    @After
    public void tearDown() throws Exception {
        if (ann != null) {
            ann.disconnect();
        }
        if (chatScreen != null) {
            chatScreen.pause().stop().destroy();
        }
        ImConnectorTest.stopApp();
    }

    private void signInAs(String sex) {
        // Only the sex field of the stored user changes. The tests below show that with sex 1 a
        // text is refused, and with sex 2 it is sent.
        ToolUserInfo me = UserPrefs.getUserInfo();
        me.sex = sex;
        UserPrefs.saveUserInfo(me);
    }

    private void annLogsIn() throws Exception {
        ann = ImConnectorTest.annLogsIn(annSees);
    }

    private void annSays(String text) {
        ImConnectorTest.annSays(ann, text);
    }

    private ChatActivity openChatWithAnn() throws Exception {
        // The app logs in as member 2 with the password pb. The chat screen is built only once the
        // server reports member 2 online.
        ImConnector.getInstance().login(2L, "pb");
        await(() -> ImConnectorTest.server.isOnline("2"));
        // The extras name the partner: id 1 and the title Ann, which is checked below through
        // titleView.
        Intent intent = new Intent().putExtra("SEND_CHAT_ACTIVITY_USERID", "1").putExtra("SEND_CHAT_ACTIVITY_USERNAME", "Ann");
        chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = chatScreen.get();
        assertEquals("Ann", chat.titleView.getText().toString());
        return chat;
    }

    private static MsgInfo lastWithAnn() {
        // The latest stored message between members 1 and 2, or null when none is stored yet, as
        // the send checks expect.
        return MsgInfoDB.getInstance().obtainMsgLastInfo("1", "2");
    }

    /** The chat row at position, drawn as the list draws it, into a recycled row if one is given. */
    private static View row(ListView list, int position, View recycled) {
        ListAdapter adapter = list.getAdapter();
        // A ListView asks for the view type before the view, so calling it first means any state
        // the adapter sets there is in place for getView.
        adapter.getItemViewType(position);
        return adapter.getView(position, recycled, list);
    }

    /** The text of the chat row at position, as the list shows it. */
    private static String shownText(ListView list, int position) {
        View row = row(list, position, null);
        TextView text = (TextView) row.findViewById(R.id.text_right);
        // A row holds either text_right or text_left, and whichever it holds is read.
        return (text != null ? text : (TextView) row.findViewById(R.id.text_left)).getText().toString();
    }

    /** A text from Ann kept from an earlier day. */
    private static void storedFromAnn(String text, String time) {
        MsgInfo msg = new MsgInfo();
        msg.setFromUserId("1");
        // The partner is 1 and the owner is 2, matching the conversation that openChatWithAnn
        // opens.
        msg.setFrendId("1");
        msg.setToUserId("2");
        msg.setCurrentUserId("2");
        msg.setType(MsgMethod.METHOD_RECEIVE + "");
        msg.setmType(MsgType.MEG_TXT + "");
        msg.setMsgState(MsgState.READ_MSG + "");
        msg.setMsg(text);
        msg.setCreatTime(time);
        MsgInfoDB.getInstance().insertOrReplace(msg);
    }

    /** Stands in for the main screen, which opens the page of the member a tap names. */
    public static class PageOpener {
        String userId;
        public void onEvent(MainEntity event) {
            // Only intent type 3 counts as a request to open a member's page; other MainEntity
            // events are ignored.
            if (event.intentType == 3) {
                userId = event.mUserId;
            }
        }
    }

    @Test
    public void eachRowShowsItsTimeOnlyAfterAPauseSinceTheMessageBeforeIt() throws Exception {
        storedFromAnn("Morning", "2026-01-01 10:00:00");
        storedFromAnn("Still there?", "2026-01-01 10:00:30");
        storedFromAnn("Evening", "2026-01-01 12:00:00");
        ListView list = openChatWithAnn().chatList;
        ShadowLooper.idleMainLooper();
        // Row 2 is drawn first, then row 1, then row 2 again into row 1's recycled view. "Still
        // there?" follows "Morning" by 30 seconds, so its time stays hidden. "Evening" comes two
        // hours later, so its time must show even in a view whose time was hidden.
        row(list, 2, null);
        // Scrolling back up draws the earlier row after the later one.
        View stillThere = row(list, 1, null);
        assertEquals(View.GONE, stillThere.findViewById(R.id.time).getVisibility());
        TextView time = (TextView) row(list, 2, stillThere).findViewById(R.id.time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals("2026-01-01 12:00:00", time.getText().toString());
    }

    @Test
    public void tappingAnAvatarOpensHisPageBeforeHisDetailsAreStored() throws Exception {
        storedFromAnn("Morning", "2026-01-01 10:00:00");
        ListView list = openChatWithAnn().chatList;
        ShadowLooper.idleMainLooper();
        PageOpener main = new PageOpener();
        EventBus.getDefault().register(main);
        try {
            // Unregistering in finally keeps a failing click from leaving this listener on the
            // default bus for later tests.
            row(list, 0, null).findViewById(R.id.img_left).performClick();
        } finally {
            EventBus.getDefault().unregister(main);
        }
        // Only the id carried by the event is checked; no details for member 1 were stored first.
        assertEquals("1", main.userId);
    }

    @Test
    public void mailboxListsConversationsNewestFirstWithUnreadCounts() throws Exception {
        // Carl, member 3, writes first. The sleep of just over a second puts Ann's messages at
        // least a second later, so her conversation must sort first.
        ImConnectorTest.member("3", "pc", "Carl", "0");
        MsgManage.getInstance().saveMsg("Hi, Carl here", "3", "2", "0");
        // The test waits for the conversation entry to exist before saving the next message.
        await(() -> ChatPersonInfoDB.getInstance().findChatPersonInfoById("3", "2") != null);
        Thread.sleep(1100);
        MsgManage.getInstance().saveMsg("Hello", "1", "2", "0");
        await(() -> ChatPersonInfoDB.getInstance().findChatPersonInfoById("1", "2") != null);
        // Ann has two messages and Carl one, so the unread badges must read 2 and 1, and Ann's row
        // shows her latest text.
        MsgManage.getInstance().saveMsg("Are you there?", "1", "2", "0");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) host.findViewById(R.id.mailbox_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Ann", ((TextView) first.findViewById(R.id.textView25)).getText().toString());
        assertEquals("Are you there?", ((TextView) first.findViewById(R.id.text3)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.red_circlle)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Carl", ((TextView) second.findViewById(R.id.textView25)).getText().toString());
        assertEquals("1", ((TextView) second.findViewById(R.id.red_circlle)).getText().toString());
        // MailboxFragment keeps its view in a static field. Clearing it keeps this test's view
        // from carrying over into a later test.
        MailboxFragment.contentView = null;
    }

    @Test
    public void typedTextIsSentToTheOtherUserAndListed() throws Exception {
        signInAs("2");
        annLogsIn();
        ChatActivity chat = openChatWithAnn();

        // With the field still empty, pressing send only shows the input_msg toast.
        chat.keyboard.getBtnSend().performClick();
        assertEquals(chat.getString(R.string.input_msg), ShadowToast.getTextOfLatestToast());

        chat.keyboard.getEtChat().setText("Hi Ann");
        // The click repeats inside await until a message is stored, in case the first clicks come
        // before a send can go through.
        await(() -> {
            chat.keyboard.getBtnSend().performClick();
            return lastWithAnn() != null;
        });
        // Member 1's client must see a message carrying the typed text, and the input field is
        // emptied after sending.
        assertEquals("message:Hi Ann", annSees.next());
        assertEquals("", chat.keyboard.getEtChat().getText().toString());
        // Waits for the stored message's state to read "5" before the rows are counted.
        await(() -> "5".equals(lastWithAnn().getMsgState()));
        ShadowLooper.idleMainLooper();
        assertEquals(1, chat.chatList.getAdapter().getCount());
        assertEquals("Hi Ann", shownText(chat.chatList, 0));
    }

    @Test
    public void anEarlierChatScreenStillWritesToItsOwnPartner() throws Exception {
        signInAs("2");
        annLogsIn();
        ChatActivity chat = openChatWithAnn();
        // A second chat screen, for member 3, is opened after the first. Sending from the first
        // must still reach member 1, not the newer screen's partner.
        ImConnectorTest.member("3", "pc", "Carl", "0");
        Intent carl = new Intent().putExtra("SEND_CHAT_ACTIVITY_USERID", "3").putExtra("SEND_CHAT_ACTIVITY_USERNAME", "Carl");
        ActivityController<ChatActivity> carlScreen = Robolectric.buildActivity(ChatActivity.class, carl).setup();

        chat.keyboard.getEtChat().setText("Hi Ann");
        await(() -> {
            chat.keyboard.getBtnSend().performClick();
            return lastWithAnn() != null;
        });
        assertEquals("message:Hi Ann", annSees.next());
        await(() -> "5".equals(lastWithAnn().getMsgState()));
        ShadowLooper.idleMainLooper();
        // This screen is destroyed here because tearDown only takes down chatScreen.
        carlScreen.pause().stop().destroy();
    }

    @Test
    public void withoutTheChatRightTheTextIsNotSent() throws Exception {
        // With sex 1 each send attempt shows a toast instead of sending. The loop stops once that
        // toast's text appears.
        signInAs("1");
        annLogsIn();
        ChatActivity chat = openChatWithAnn();
        chat.keyboard.getEtChat().setText("Hi Ann");
        await(() -> {
            chat.keyboard.getBtnSend().performClick();
            return "开通写信功能,无限畅通聊天".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(lastWithAnn());
        assertEquals("Hi Ann", chat.keyboard.getEtChat().getText().toString());
    }

    @Test
    public void incomingMessageAppearsInTheOpenChat() throws Exception {
        annLogsIn();
        ChatActivity chat = openChatWithAnn();
        annSays("Hello Bob");
        await(() -> chat.chatList.getAdapter().getCount() == 1);
        assertEquals("Hello Bob", shownText(chat.chatList, 0));
        // A message for the chat that is open must not also raise a notification.
        assertEquals(0, ImConnectorTest.notifications());
    }

    @Test
    public void aCardMessageIsNotStoredAsAnEmptyChatMessage() throws Exception {
        annLogsIn();
        openChatWithAnn();
        MessageBody card = new MessageBody();
        card.setToId("2");
        card.setMsgId(UUID.randomUUID().toString());
        // A body of type 6001 in a message of code 1000, the form this test calls a card, sent
        // ahead of a plain text.
        card.setType(6001);
        Message message = new Message(1000);
        message.setObject(card);
        ann.sendMessage(message);
        annSays("Hello Bob");
        // Once the plain text is stored, the count between 1 and 2 must be 1: the text alone, with
        // no empty row for the card.
        await(() -> lastWithAnn() != null && "Hello Bob".equals(lastWithAnn().getMsg()));
        assertEquals(1, MsgInfoDB.getInstance().obtionMsgNumber("1", "2"));
    }
}
