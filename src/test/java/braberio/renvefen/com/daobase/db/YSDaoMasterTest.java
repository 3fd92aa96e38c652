/*
 * Works the YSDaoMaster singleton through a receive helper that stores each message and then
 * rewrites the sender's recent-contact row, raising its unread count by one. The tests read back
 * the row, the per-chat counts and the queryTotalUnread totals. Totals are checked as differences
 * from a snapshot taken at the start.
 */
package braberio.renvefen.com.daobase.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvefen.braberio.app.LoadInitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import braberio.renvefen.com.daobase.db.entity.QueryTotalUnreadEntity;

/** Received messages are kept with their chat's recent row, its unread count and its list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoadInitApplication.class)
public class YSDaoMasterTest {

    private final YSDaoMaster dao = YSDaoMaster.getInstance();

    /** What the IM receiver does with a message from fromId: store it, count it on his recent row. */
    private void receive(long fromId, String msgId, String text, String time, int extraType) {
        Message msg = new Message(fromId, 1L, msgId, null, "1001", text, time, null, null, null, null,
                null, null, null, null, 7, -1, extraType);
        msg.setIsChat(2);
        dao.insertOrReplace(msg);
        RecentContact recent = new RecentContact();
        recent.setUserId(fromId);
        recent.setText(text);
        recent.setMsgTime(time);
        recent.setMsgId(msgId);
        // The new count is the stored one plus one, so a first message from a sender gives 1 and a
        // second gives 2.
        recent.setUnreadcount(dao.queryUnreadCountFromRecentCantact(fromId, false) + 1);
        // extraType picks the row's list: 1 from a sender with no chat row yet gives a TYPE_SAYHI
        // row, while 1 after a TYPE_CHAT row exists leaves the row in TYPE_CHAT.
        dao.insertRecentContactSayhiOrChat(recent, extraType, false);
    }

    /**
     * Returns the row for userId, or null when the list holds none.
     */
    private static RecentContact rowOf(long userId, List<RecentContact> list) {
        for (RecentContact row : list) {
            if (row.getUserId() == userId) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void twoMessagesOfOneChatMakeOneRecentRowWithTwoUnread() {
        // Totals are compared against this snapshot, so rows already stored don't change the
        // outcome.
        QueryTotalUnreadEntity before = dao.queryTotalUnread();
        receive(501L, "a1", "hello", "1000", 0);
        receive(501L, "a2", "are you there", "1001", 0);

        assertTrue(dao.queryMessageIdIsExist("a2", 2));
        assertFalse(dao.queryIsChat("a2"));
        RecentContact row = rowOf(501L, dao.queryRecentContacts(YSDaoMaster.TYPE_CHAT));
        assertEquals("are you there", row.getText());
        assertEquals("a2", row.getMsgId());
        // Two receives from 501 give counts 1 then 2, and the row keeps the latest text and msgId.
        assertEquals(2, row.getUnreadcount());
        QueryTotalUnreadEntity total = dao.queryTotalUnread();
        assertEquals(before.getmTotalChatUnread() + 2, total.getmTotalChatUnread());
        assertEquals(before.getmTotalRecentChat() + 1, total.getmTotalRecentChat());

        // Clearing sets this chat's count to 0 and takes its 2 back out of the chat total.
        dao.cleanRecentUnReadNumber(501L, YSDaoMaster.TYPE_CHAT);
        assertEquals(0, dao.queryUnreadCountFromRecentCantact(501L, false));
        assertEquals(before.getmTotalChatUnread(), dao.queryTotalUnread().getmTotalChatUnread());
    }

    @Test
    public void aGreetingWaitsInTheSayHiListUntilTheChatHasBegun() {
        QueryTotalUnreadEntity before = dao.queryTotalUnread();
        receive(601L, "b1", "hi", "2000", 1);
        receive(602L, "c1", "hello", "2000", 0);
        receive(602L, "c2", "hi again", "2001", 1);

        assertEquals(YSDaoMaster.TYPE_SAYHI, dao.queryRecentChatByUserId(601L).getType());
        assertEquals(YSDaoMaster.TYPE_CHAT, dao.queryRecentChatByUserId(602L).getType());
        assertEquals(2, dao.queryUnreadCountFromRecentCantact(602L, false));
        // With true the query reads 0 for 602, whose two unread sit on its TYPE_CHAT row.
        assertEquals(0, dao.queryUnreadCountFromRecentCantact(602L, true));
        QueryTotalUnreadEntity total = dao.queryTotalUnread();
        assertEquals(before.getmTotalRecentSayhi() + 1, total.getmTotalRecentSayhi());
        assertEquals(before.getmTotalSayHiUnread() + 1, total.getmTotalSayHiUnread());
    }
}
