/*
 * Checks that member 2231 comes back online after the server drops his IM connection and a
 * connectivity broadcast is sent. The server is started once for the run before the test. The test
 * creates and signs in the member, opens the app through an ImHost and lets the main looper run.
 * It has the server drop the connection and confirms he is offline, then broadcasts
 * CONNECTIVITY_ACTION and hands await a check of the server's online state.
 */
package braberio.renvefen.com.zhiyue.receiver;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.renvefen.braberio.StartLauncher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braberio.renvefen.com.zhiyue.ImHost;

/** The signed-in member's lost IM connection is made again when the network changes. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeReceiverTest {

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
    public void theMemberIsOnlineAgainAfterTheNetworkComesBack() throws Exception {
        ImHost.member("2231", "pw", "Dan");
        ImHost.signIn("2231", "pw");
        host = new ImHost();
        host.openApp("2231");
        // Two seconds of looper clock (twenty 100 ms steps, each after a 30 ms real sleep) let the
        // app connect before the drop.
        StartLauncher.idle(2);
        StartLauncher.server().dropConnection("2231");
        StartLauncher.idle(1);
        // Confirming the drop first means the later online check can only pass through a new
        // connection.
        assertFalse(StartLauncher.server().isOnline("2231"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.await(() -> StartLauncher.server().isOnline("2231"));
    }
}
