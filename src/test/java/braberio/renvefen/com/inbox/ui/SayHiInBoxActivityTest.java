/*
 * Seeds the IM store with two say-hi greetings, opens the inbox screen and checks the list order,
 * the unread badges and the read-all action in the title bar menu. The helper writes each greeting
 * as a user, a message and a say-hi recent contact with one unread. The screen and the unread
 * totals therefore read the same rows. The test server must be running first, and the class-level
 * setup starts it once.
 */
package braberio.renvefen.com.inbox.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvefen.braberio.StartLauncher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.RecentContact;
import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.inbox.R;

/** The say-hi inbox lists the greetings the IM store keeps and marks them all read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SayHiInBoxActivityTest {

    private final YSDaoMaster dao = YSDaoMaster.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    /** What the IM receiver keeps of a greeting (extraType 1) from a member it knows. */
    private void greetingFrom(long fromId, String nickName, String text, String time) {
        UserInfo user = new UserInfo();
        user.setUserId(fromId);
        user.setNickName(nickName);
        dao.insertOrReplace(user);
        dao.insertOrReplace(new Message(fromId, 1L, "g" + fromId, null, "1001", text, time, null, null, null,
                null, null, null, null, null, 7, -1, 1));
        RecentContact recent = new RecentContact();
        recent.setUserId(fromId);
        recent.setText(text);
        recent.setMsgTime(time);
        recent.setMsgId("g" + fromId);
        recent.setUnreadcount(1);
        // An unread count of 1 per contact gives each row a visible badge and gives read-all
        // something to clear.
        dao.insertRecentContactSayhiOrChat(recent, 1, false);
    }

    @Test
    public void inboxListsTwoGreetingsAndMarksThemAllRead() throws Exception {
        // Clears say-hi contacts left by earlier runs, so the adapter count is exactly the two
        // greetings added here.
        dao.deleteRecentContacts(YSDaoMaster.TYPE_SAYHI);
        greetingFrom(950001L, "Ann", "hello there", "1500000000000");
        // Bea's time is 1000 ms later than Ann's, so a list ordered newest first puts Bea at
        // position 0.
        greetingFrom(950002L, "Bea", "hi", "1500000001000");

        ActivityController<SayHiInBoxActivity> controller = Robolectric.buildActivity(SayHiInBoxActivity.class).setup();
        SayHiInBoxActivity screen = controller.get();
        // Idles once so the screen's rows are bound before the adapter is checked.
        StartLauncher.idle(1);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recent_chat_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bea", ((TextView) first.findViewById(R.id.recent_chat_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.recent_chat_unread_tv).getVisibility());
        StartLauncher.show(screen, 52);

        screen.titleBar.getIvRight().performClick();
        // The menu is a popup window, so the test finds it as the latest popup through the
        // application shadow, not among the activity's views.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.inbox_read_all_tv).performClick();
        // Runs the main looper so the read-all work and the list refresh finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, dao.queryTotalUnread().getmTotalSayHiUnread());
        // Looks up the view holder again, because the refresh may bind position 0 to a different
        // view.
        first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.recent_chat_unread_tv).getVisibility());
        controller.pause().stop().destroy();
    }
}
