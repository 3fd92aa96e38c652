/*
 * Drives the app as a brand-new member would, from the launcher through the splash and start
 * screens to the main tabs, against the server that StartLauncher starts once for the class. Each
 * test calls newMan, which stores the main screen's controller in main so that leave can tear it
 * down afterwards. woman seeds the server with members before the run, so the main screen loads
 * them when it starts. The chat test instead signs a second client in over the messaging
 * connection after the run has begun, then follows his message into the contacts and the chat.
 */
package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.fragment.RecommendFragment;
import com.renvefen.braberio.web.WebActivity;
import com.renvefen.im.ViewIds;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.chat.ui.linkman.activity.LinkmanActivity;
import com.renvefen.im.connect.ImConnectorTest;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImClientTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * A new user's run from the launcher against a server of this class's own: Splash, Start, "I'm a
 * man", the main screen and the screens reached from it.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the extra instrumented package names none of the app's), so the server
// holds only the members that these tests put there.
@Config(instrumentedPackages = "newuserrun")
public class NewUserRunTest {

    /**
     * Static so ids keep rising across the tests of the class, and no two members seeded here
     * share an id on the server.
     */
    private static int nextId = 960001;
    /**
     * Set only by newMan; it stays null when a test fails before the main screen is built, which
     * leave checks for.
     */
    private ActivityController<MainTabActivity> main;

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    @After
    public void leave() {
        if (main != null) {
            // Takes the main screen through the rest of its lifecycle so it is finished before the
            // next test launches another one.
            main.pause().stop().destroy();
        }
    }

    private static void woman(String nickName) {
        // Each seeded member gets a fresh id, the user name "u" plus that id, and sex 2; the
        // recommendation test expects her to appear on the new man's main screen.
        Map<String, Object> user = new HashMap<String, Object>();
        String userId = String.valueOf(nextId++);
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("nickName", nickName);
        user.put("sex", 2);
        StartLauncher.server().putUser(user);
    }

    /** Launcher, Splash, Start, "I'm a man": the main screen of the new member. */
    private MainTabActivity newMan() throws Exception {
        // Sets the config singleton's load counter back to zero so every launch starts from the
        // same count, whatever an earlier test left there.
        UrlConfig.getInstance().ucLoadCount = 0;
        StartLauncher.launch();
        Activity start = StartLauncher.start(StartLauncher.nextStarted(10));
        // Choosing the boy option opens a dialog, and its confirming view must be clicked before
        // the start screen moves on.
        start.findViewById(R.id.boy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView20).performClick();
        Intent next = StartLauncher.nextStarted(10);
        // Fails early if the start screen went anywhere but the main tabs.
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume; visible also attaches the window so the views are
        // laid out and have sizes.
        main = Robolectric.buildActivity(MainTabActivity.class, next).setup().visible();
        // Lets queued work and the server's replies finish before the caller inspects the screen.
        StartLauncher.idle(2);
        return main.get();
    }

    @Test
    public void withOneWomanOnTheServerTheMainScreenShowsHerInTheGallery() throws Exception {
        woman("Una");
        RecommendFragment recommend = null;
        // Keeps the last RecommendFragment among the main screen's fragments; if there is none,
        // recommend stays null and the assertion below fails with a NullPointerException.
        for (Fragment f : newMan().getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) {
                recommend = (RecommendFragment) f;
            }
        }
        // Una is the only member this test seeds, and the gallery must hold exactly her.
        assertEquals(1, recommend.recommendGallery.getCount());
        assertEquals("Una", ((SpecialRecommendation) recommend.recommendGallery.getSelectedItem()).nickName);
    }

    @Test
    public void settingsAndTheAboutPageNameTheAppsVersion() throws Exception {
        newMan();
        // Built after newMan so the signed-in member and the loaded config are already in place.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Current version 1.0", settings.updateAppText.getText().toString());
        settings.aboutMeLayout.performClick();
        // Tapping the about row must start the web screen with a URL that ends in the app's
        // version query.
        Intent about = StartLauncher.nextStarted(1);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("WEBVIEW_URL").endsWith("version=1.0"));
    }

    @Test
    public void theStarSignsThatSplashLoadsFillTheOlderPickersRing() throws Exception {
        newMan();
        DataXingzActivity screen = Robolectric.buildActivity(DataXingzActivity.class).setup().visible().get();
        View ring = screen.findViewById(R.id.gossipview);
        // Half the shorter side is the ring's radius; 0.6 of it puts the touch well inside the
        // ring rather than on its rim.
        float r = Math.min(ring.getWidth(), ring.getHeight()) / 2f;
        // The first piece spans the first twelfth of the ring, clockwise from three o'clock.
        float x = ring.getWidth() / 2f + r * 0.6f * (float) Math.cos(Math.toRadians(15));
        // Screen y grows downward, so a positive sine turns the point clockwise, and 15 degrees is
        // the middle of the first 30-degree piece. On a 400 by 400 view r is 200 and the touch
        // lands near (316, 231).
        float y = ring.getHeight() / 2f + r * 0.6f * (float) Math.sin(Math.toRadians(15));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The toast names the star sign of the first piece, taken from the data that splash
        // loaded.
        assertEquals("你选择了狮子座", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aContactWhoTextedOpensTheChatWithHimFromTheContacts() throws Exception {
        MainTabActivity screen = newMan();
        // The id of the man that newMan just signed in, so the message below is addressed to this
        // test's member.
        String me = LoginUserInfo.getUserId();
        Map<String, Object> friend = new HashMap<String, Object>();
        friend.put("userId", "969001");
        friend.put("password", "pw");
        friend.put("nickName", "Kai");
        friend.put("sex", 1);
        StartLauncher.server().putUser(friend);
        // Waits until the server sees the new member online, so that Kai's message finds him
        // connected.
        ImConnectorTest.await(() -> StartLauncher.server().isOnline(me));
        ImClient kai = ImConnectorTest.logsIn(StartLauncher.server(), "969001", "pw", new ImClientTest.Events());
        try {
            ImConnectorTest.says(kai, me, "Hi there");
            // Waits until the message is stored on the device, so the contacts list built below
            // already includes Kai.
            ImConnectorTest.await(() -> MsgInfoDB.getInstance().obtainMsgLastInfo("969001", me) != null);
            screen.findViewById(R.id.mailbox_layout).performClick();
            StartLauncher.idle(1);
            // The id comes from the chat library's ViewIds; clicking this view starts the contacts
            // screen.
            screen.findViewById(ViewIds.personal_data_layout).performClick();
            LinkmanActivity contacts = Robolectric.buildActivity(LinkmanActivity.class, StartLauncher.nextStarted(1)).setup().get();
            StartLauncher.idle(2);
            ListView list = contacts.listView;
            // Kai, the only contact who has texted, is at position 0; clicking his row must start
            // a chat carrying his id.
            list.getAdapter().getView(0, null, list).performClick();
            Intent next = StartLauncher.nextStarted(1);
            assertEquals("969001", next.getStringExtra("SEND_CHAT_ACTIVITY_USERID"));
            ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, next).setup();
            StartLauncher.idle(2);
            // The chat title shows the nickname the server holds for Kai.
            assertEquals("Kai", chat.get().titleView.getText().toString());
            chat.pause().stop().destroy();
        } finally {
            // Runs even when an assertion fails, so Kai's client does not stay connected to the
            // server into later tests.
            kai.disconnect();
        }
    }
}
