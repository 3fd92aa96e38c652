/*
 * Checks where the welcome screen leads. With a member created and signed in, opening the app
 * through ImHost must succeed. With nobody signed in, WelcomeActivity is started directly, and the
 * activity it starts within five seconds of looper clock must be LoginActivity. The server starts
 * once for the run, and each test's host is stopped after it.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renvefen.braberio.StartLauncher;
import braberio.renvefen.com.login.ui.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braberio.renvefen.com.zhiyue.ImHost;

/** The welcome screen leads a signed-in member to the main screen, anyone else to the log-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private ImHost host;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aSignedInMemberGoesToTheMainScreenAndOnline() throws Exception {
        ImHost.member("2211", "pw", "Cai");
        ImHost.signIn("2211", "pw");
        host = new ImHost();
        host.openApp("2211");
    }

    @Test
    public void withNoMemberTheLogInScreenOpens() throws Exception {
        // Created even though this test does not use it, so that tearDown has a host to stop.
        host = new ImHost();
        StartLauncher.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        assertEquals(LoginActivity.class.getName(), StartLauncher.nextStarted(5).getComponent().getClassName());
    }
}
