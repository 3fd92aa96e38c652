/*
 * Checks that a connectivity-change broadcast makes the app open its IM connection again.
 * ImConnectorTest's helpers start and stop the app and its IM server around each test, under
 * InstanceUtilApplication.
 */
package com.renvefen.braberio.receiver;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.im.connect.ImConnectorTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's user (member 2) has no IM connection; the network comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstanceUtilApplication.class)
public class NetworkReturnTest {

    @Before
    public void setUp() throws Exception {
        ImConnectorTest.startApp();
    }

    @After
    public void tearDown() throws Exception {
        ImConnectorTest.stopApp();
    }

    @Test
    public void imReconnectsWhenTheNetworkComesBack() throws Exception {
        // The precondition is that member 2 is offline before the broadcast, so coming online
        // afterwards can only come from the broadcast.
        assertFalse(ImConnectorTest.server.isOnline("2"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reconnecting happens off the test thread, so await waits for the server to report member
        // 2 as online.
        ImConnectorTest.await(() -> ImConnectorTest.server.isOnline("2"));
    }
}
