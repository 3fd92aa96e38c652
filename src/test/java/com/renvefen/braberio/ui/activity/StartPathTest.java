/*
 * Runs the launch path against the shared test server. StartLauncher.launch opens SplashActivity,
 * nextStarted returns the intent Splash starts, and start builds the screen from that intent. With
 * no stored login, Splash goes on to StartActivity, whose buttons register a new member. With
 * stored credentials, Splash logs in and opens MainTabActivity. An offline launch is checked to
 * leave stored settings in place.
 */
package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.db.TableConst;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.entity.ConfigItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The program's start: Splash, then Start or the logged-in user's next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    @Before
    public void freshStart() {
        // A new process starts with no URL announced yet.
        UrlConfig.getInstance().ucLoadCount = 0;
    }

    /**
     * The shared first half of several tests. It checks that the launch lands on Splash and that
     * Splash starts Start, then builds Start from that same intent.
     */
    private static Activity startScreen() throws Exception {
        Activity splash = StartLauncher.launch();
        assertTrue(splash instanceof SplashActivity);
        Intent next = StartLauncher.nextStarted(10);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        return StartLauncher.start(next);
    }

    @Test
    public void withNoStoredUserSplashOpensStart() throws Exception {
        Activity start = startScreen();
        // All four texts must appear among the screen's texts; their order and any other texts are
        // not checked.
        assertTrue(StartLauncher.texts(start).containsAll(java.util.Arrays.asList(
                start.getString(R.string.start_boy), start.getString(R.string.start_girl), "[QQ]", "[WeChat]")));
    }

    @Test
    public void storedUserIsLoggedInBySplash() throws Exception {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", "7");
        user.put("userName", "lin");
        user.put("password", "secret");
        user.put("nickName", "Lin");
        user.put("sex", 2);
        user.put("photoUrl", "http://127.0.0.1/photo.png");
        user.put("photoStatus", 1);
        // The server learns this member first, so the stored name and password match on login. The
        // sessionId checked below was never put into this map, so the login must have written it
        // there.
        StartLauncher.server().putUser(user);
        LoginInfo stored = new LoginInfo();
        stored.name = "lin";
        stored.pwd = "secret";
        // The credentials saved locally are what make Splash take the login branch instead of
        // opening Start.
        LoginUserInfo.saveUser(stored);

        StartLauncher.launch();
        Intent next = StartLauncher.nextStarted(10);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(user.get("sessionId"));
        // The id 7 can only have come from the server's reply, since the stored login held just
        // the name and password.
        assertEquals("7", LoginUserInfo.getUserId());
    }

    @Test
    public void boyQuickRegistersAndOpensTheMainScreen() throws Exception {
        Activity start = startScreen();
        start.findViewById(R.id.boy).performClick();
        // The boy button opens a dialog, and clicking its textView20 carries on with registration.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView20).performClick();
        Intent next = StartLauncher.nextStarted(10);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // Idling gives the requests made after the switch to the main screen time to run before
        // the stored user is read.
        StartLauncher.idle(2);
        // The new member's details come back from the server: a man, under the stored name.
        assertEquals(Integer.valueOf(1), LoginUserInfo.getUserInfo().userinfo.sex);
        assertEquals(LoginUserInfo.getUserName(), LoginUserInfo.getUserInfo().userinfo.userName);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesStart() throws Exception {
        Activity start = startScreen();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast and keeps Start open. No idle runs between the
        // two presses, so the second falls inside the two-second window and finishes the screen.
        start.dispatchKeyEvent(back);
        StartLauncher.idle(1);
        // The exact toast text is compared, so changing that string resource breaks this check.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        start.dispatchKeyEvent(back);
        assertTrue(start.isFinishing());
    }

    @Test
    public void anOfflineStartKeepsTheStoredSettingsLists() throws Exception {
        ConfigItem sign = new ConfigItem();
        sign.parent = "star";
        sign.enumName = "Aries";
        sign.enumValue = "1";
        // One stored setting under the parent star, which the offline launch must leave in place.
        TableConst.insertOrUpdate(sign);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the launch.
        shadowOf(network).setActiveNetworkInfo(null);
        StartLauncher.launch();
        StartLauncher.idle(1);
        // The list under star must still hold its entry after a launch that could not reach the
        // network.
        assertFalse(TableConst.query("star").isEmpty());
    }
}
