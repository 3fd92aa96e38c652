package braberio.renvefen.com.nearby.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renvefen.braberio.StartLauncher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import braberio.renvefen.com.find.ui.activity.FindScreensTest;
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
     * Building with setup() runs the screen to resumed; the two idle seconds let the server's
     * answer fill the list before callers look at it.
     */
    private static Activity open() throws Exception {
        Activity screen = Robolectric.buildActivity(VChatFollowActivity.class).setup().get();
        StartLauncher.idle(2);
        return screen;
    }

    @Test
    public void followedHostsAreListedAndNoneShowsTheEmptyView() throws Exception {
        FindScreensTest.signIn("1000050", 1);
        // With no follows yet, the empty view shows.
        assertEquals(View.VISIBLE, open().findViewById(R.id.no_follow_tv).getVisibility());

        // Only Kim has a session, so only she shows "Online", and her greeting follows her name;
        // Lou shows neither.
        FindScreensTest.member("1000051", "Kim", 2, "describe", "Let's talk", "sessionId", "s51");
        FindScreensTest.member("1000052", "Lou", 2);
        StartLauncher.server().me.follow("1000050", "1000051");
        StartLauncher.server().me.follow("1000050", "1000052");
        Activity screen = open();
        StartLauncher.show(screen, 49);
        assertEquals(View.GONE, screen.findViewById(R.id.no_follow_tv).getVisibility());
        // The list's texts start at index 2 of the screen's texts, so indices 2 to 5 hold the two
        // hosts in follow order.
        assertEquals(Arrays.asList("Kim", "Online", "Let's talk", "Lou"),
                StartLauncher.texts(screen).subList(2, 6));
    }
}
