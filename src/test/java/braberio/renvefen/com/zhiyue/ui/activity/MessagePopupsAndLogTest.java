/*
 * Runs the two message pop-up screens and the log-upload screen directly with Robolectric. Each
 * pop-up gets an intent from message carrying a sender id, nick, text and an avatar URL on the
 * replacement server. A tap on its layout is then checked through chatOpened, which reads the
 * sender id from the next started ChatActivity intent or gives null. The log test writes a crash
 * log, picks it on LogUpActivity's list by simulated touch and checks the toast before and after
 * the upload.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.common.PATH;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** The message pop-ups open the sender's chat; the log screen uploads the chosen log. */
@RunWith(RobolectricTestRunner.class)
public class MessagePopupsAndLogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    /**
     * Builds the pop-up's launch intent; the avatar URL points at files/a.png under the
     * replacement server's HTTP address.
     */
    private static Intent message(Class<? extends Activity> popup, long fromId) {
        return new Intent(RuntimeEnvironment.getApplication(), popup).putExtra("msg_key_fromid", fromId)
                .putExtra("msg_key_nick", "Ann").putExtra("msg_key_message", "Hello")
                .putExtra("msg_key_avatar_url", StartLauncher.server().getHttpUrl() + "files/a.png");
    }

    private static String chatOpened() throws InterruptedException {
        // Waits at most one second of looper clock; null means nothing was started, and any
        // started activity other than ChatActivity fails the assertion.
        Intent next = StartLauncher.nextStarted(1);
        assertTrue(next == null || ChatActivity.class.getName().equals(next.getComponent().getClassName()));
        return next == null ? null : next.getStringExtra("SEND_CHAT_ACTIVITY_USERID");
    }

    @Test
    public void tappingTheBackgroundPopupOpensTheChatExceptASystemNotices() throws Exception {
        Activity popup = Robolectric.buildActivity(BackgroundMessageActivity.class, message(BackgroundMessageActivity.class, 2201L)).setup().get();
        popup.findViewById(R.id.bgm_in_ll).performClick();
        assertEquals("2201", chatOpened());
        assertTrue(popup.isFinishing());

        // With sender id -10001 the test expects no chat to start, yet the pop-up must still
        // finish.
        popup = Robolectric.buildActivity(BackgroundMessageActivity.class, message(BackgroundMessageActivity.class, -10001L)).setup().get();
        popup.findViewById(R.id.bgm_in_ll).performClick();
        assertNull(chatOpened());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theLockScreenPopupOpensTheChatOnlyWhileTheAppIsInTheBackground() throws Exception {
        Activity popup = Robolectric.buildActivity(ScreenLockMessageActivity.class, message(ScreenLockMessageActivity.class, 2201L)).setup().get();
        popup.findViewById(R.id.asl_out_ll).performClick();
        assertEquals("2201", chatOpened());

        // Per the test name, setting up LogUpActivity puts the app in the foreground; after that
        // the same tap must start nothing and only finish the pop-up.
        Robolectric.buildActivity(LogUpActivity.class).setup();
        popup = Robolectric.buildActivity(ScreenLockMessageActivity.class, message(ScreenLockMessageActivity.class, 2201L)).setup().get();
        popup.findViewById(R.id.asl_out_ll).performClick();
        assertNull(chatOpened());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theChosenLogIsUploaded() throws Exception {
        new File(PATH.getCrashLog()).mkdirs();
        // The name uses Long.MAX_VALUE; the tap in uploadTheNewest hits the first row, which the
        // test takes to be this log.
        File newest = new File(PATH.getCrashLog() + "crash-" + Long.MAX_VALUE + ".log");
        FileWriter log = new FileWriter(newest);
        log.write("java.lang.IllegalStateException");
        log.close();
        try {
            uploadTheNewest();
        } finally {
            newest.delete();
        }
    }

    private void uploadTheNewest() throws Exception {
        LogUpActivity screen = Robolectric.buildActivity(LogUpActivity.class).setup().get();
        // Pressing upload with nothing chosen must give the choose-a-log toast.
        screen.titleBar.getRightTextView().performClick();
        assertEquals(screen.getString(R.string.log_upload_choose), ShadowToast.getTextOfLatestToast());

        RecyclerView logs = (RecyclerView) screen.findViewById(R.id.recycler_logs);
        // Measuring and laying out the list by hand at 480x800 gives its rows bounds; without this
        // the touch at (10,10) would land on no row.
        logs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        logs.layout(0, 0, 480, 800);
        // The newest log is listed first: a tap on it.
        logs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logs.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        screen.titleBar.getRightTextView().performClick();
        // Two seconds of looper clock let the upload reach the server and its answer come back
        // before the done toast is checked.
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.log_upload_done), ShadowToast.getTextOfLatestToast());
    }
}
