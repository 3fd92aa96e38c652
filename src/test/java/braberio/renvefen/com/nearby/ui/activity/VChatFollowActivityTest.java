/*
 * Drives VChatFollowActivity against the server that StartLauncher starts once per class. Each
 * test signs a member in through FindScreensTest, seeds hosts and follow links on the server,
 * opens the screen and reads either the list or the empty-view text. Paging is tested by scrolling
 * the RecyclerView to its end. A sticky VChatEvent on EventBus makes the screen reload from its
 * first page. The counts asserted here, 10 and 20, show a page size of 10.
 */
package braberio.renvefen.com.nearby.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvefen.braberio.StartLauncher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.find.ui.activity.FindScreensTest;
import braberio.renvefen.com.framework.event.VChatEvent;
import braberio.renvefen.com.nearby.R;

/** The followed VChat hosts list shows whom the member follows, or its empty view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VChatFollowActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    /**
     * Runs the screen through its full setup, then idles, so the checks read the views after the
     * first page request has been made.
     */
    private static Activity open() throws Exception {
        Activity screen = Robolectric.buildActivity(VChatFollowActivity.class).setup().get();
        StartLauncher.idle(2);
        return screen;
    }

    @Test
    public void followedHostsAreListedAndNoneShowsTheEmptyView() throws Exception {
        // A fresh member with no follows, so the first load is empty and the empty-view text must
        // be visible.
        FindScreensTest.signIn("1000050", 1);
        assertEquals(View.VISIBLE, open().findViewById(R.id.no_follow_tv).getVisibility());

        FindScreensTest.member("1000051", "Kim", 2, "describe", "Let's talk", "sessionId", "s51");
        FindScreensTest.member("1000052", "Lou", 2);
        StartLauncher.server().me.follow("1000050", "1000051");
        StartLauncher.server().me.follow("1000050", "1000052");
        Activity screen = open();
        StartLauncher.show(screen, 49);
        assertEquals(View.GONE, screen.findViewById(R.id.no_follow_tv).getVisibility());
        // The check takes four texts after the first two. Kim was seeded with a greeting and a
        // session, and shows her name, Online and that greeting before Lou's name.
        assertEquals(Arrays.asList("Kim", "Online", "Let's talk", "Lou"),
                StartLauncher.texts(screen).subList(2, 6));
    }

    /** The member scrolls to the end of the list, which asks for the next page. */
    private static void scrollToTheEnd(RecyclerView list) throws Exception {
        // Scrolling up first means the downward scroll always starts from the top. A later call,
        // made after more rows have arrived, still reaches the new last row.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        StartLauncher.idle(2);
    }

    @Test
    public void aFollowChangeReloadsTheFirstPageAndTheNextScrollBringsTheSecond() throws Exception {
        FindScreensTest.signIn("1000060", 1);
        // 25 follows give pages of 10, 10 and 5. One scroll after opening brings in the second
        // page, so 20 rows are listed.
        for (int i = 1; i <= 25; i++) {
            FindScreensTest.member(String.valueOf(1000060 + i), "Host" + i, 2);
            StartLauncher.server().me.follow("1000060", String.valueOf(1000060 + i));
        }
        RecyclerView list = (RecyclerView) open().findViewById(R.id.vChat_follow_recycler);
        scrollToTheEnd(list);
        assertEquals(20, list.getAdapter().getItemCount());

        // The reload drops the list back to the first 10. The next scroll then asks for page two
        // again, not page three, so the count returns to 20 rather than 25.
        EventBus.getDefault().postSticky(new VChatEvent());
        StartLauncher.idle(2);
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToTheEnd(list);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPageEndsTheListAndAnEmptyReloadClearsIt() throws Exception {
        FindScreensTest.signIn("1000090", 1);
        for (int i = 1; i <= 23; i++) {
            FindScreensTest.member(String.valueOf(1000090 + i), "Host" + i, 2);
        }
        for (int i = 1; i <= 11; i++) {
            StartLauncher.server().me.follow("1000090", String.valueOf(1000090 + i));
        }
        Activity screen = open();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.vChat_follow_recycler);
        // The server's live follow list for this member. Changing it changes what the screen's
        // next page request returns.
        List<String> followed = StartLauncher.server().me.follows.get("1000090");
        // He stops following one elsewhere, so the second page comes back empty and ends the list.
        followed.remove(10);
        scrollToTheEnd(list);
        assertEquals(View.GONE, screen.findViewById(R.id.no_follow_tv).getVisibility());
        // Thirteen more follows now exist. The scroll still leaves the count at 10, which shows
        // the list asks for no more pages once a page has come back empty.
        for (int i = 11; i <= 23; i++) {
            StartLauncher.server().me.follow("1000090", String.valueOf(1000090 + i));
        }
        scrollToTheEnd(list);
        assertEquals(10, list.getAdapter().getItemCount());

        // Clearing every follow makes the reload's first page empty. That must both empty the
        // adapter and show the empty view again.
        followed.clear();
        EventBus.getDefault().postSticky(new VChatEvent());
        StartLauncher.idle(2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_follow_tv).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
