/*
 * Starts ImMsgHandleService under Robolectric with a callback intent carrying two int extras. It
 * then checks through the application's shadow that the service broadcast an intent with the IM
 * action and the same connection extra, and that the service stopped itself after handling the
 * command.
 */
package braberio.renvefen.com.imsocket.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braberio.renvefen.com.imsocket.constant.ImActions;

/** The IM client's callback (here "connected") passes through the service to the receiver. */
@RunWith(RobolectricTestRunner.class)
public class ImMsgHandleServiceTest {

    @Test
    public void aCallbackIsForwardedAndTheServiceEnds() {
        Application app = RuntimeEnvironment.getApplication();
        // Both extras are 1. The forwarded intent is read with a default of 0, so a dropped extra
        // would fail the check rather than pass by chance.
        Intent callback = new Intent(app, ImMsgHandleService.class).putExtra("cbtkey", 1).putExtra("conncbkey", 1);
        ImMsgHandleService service = Robolectric.buildService(ImMsgHandleService.class, callback)
                .create().startCommand(0, 1).get();
        Intent forwarded = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(ImActions.ACTION, forwarded.getAction());
        assertEquals(1, forwarded.getIntExtra("conncbkey", 0));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
