/*
 * Signs in member 1000040 and puts Ivy and Joy on the server. The recommendation screen must list
 * both, hide its right-hand label and ignore back. Pressing hi closes it and leaves a sticky
 * RecommendEvent of type 1, and a screen built afterwards lists neither member.
 */
package braberio.renvefen.com.yue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renvefen.braberio.StartLauncher;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import braberio.renvefen.com.find.ui.activity.FindScreensTest;
import braberio.renvefen.com.framework.event.RecommendEvent;
import braberio.renvefen.com.yue.R;

/** Saying hello from the recommendation greets every member listed, whom it then no longer recommends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendActivityTest {

    /**
     * Only starts the server; the login and members come from FindScreensTest's helpers.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    @Test
    public void sayHiGreetsTheListedMembersAndCloses() throws Exception {
        FindScreensTest.signIn("1000040", 1);
        FindScreensTest.member("1000041", "Ivy", 2);
        FindScreensTest.member("1000042", "Joy", 2);
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        StartLauncher.idle(2);
        StartLauncher.show(screen, 48);
        List<String> texts = StartLauncher.texts(screen);
        assertTrue(texts.toString(), texts.contains("Ivy") && texts.contains("Joy"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_right_yunqi).getVisibility());
        // Back is ignored, so the screen stays open until hi is pressed.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.ydc_hi_tv).performClick();
        StartLauncher.idle(2);
        assertTrue(screen.isFinishing());
        // removeStickyEvent returns the event and clears it, so later subscribers in the same run
        // do not receive it.
        assertEquals(1, EventBus.getDefault().removeStickyEvent(RecommendEvent.class).type);
        // A new screen asks the server again and no longer offers the greeted members.
        RecommendActivity again = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        StartLauncher.idle(2);
        texts = StartLauncher.texts(again);
        assertFalse(texts.toString(), texts.contains("Ivy") || texts.contains("Joy"));
    }
}
