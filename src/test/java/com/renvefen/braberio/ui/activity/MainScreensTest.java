package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.fragment.PersonalCenterFragment;
import com.renvefen.braberio.service.InitDateService;
import com.renvefen.braberio.ui.fragment.RecommendFragment;
import com.renvefen.braberio.update.UpdatePromptDialog;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.im.connect.ImConnectorTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The main screen of a signed-in member: its four tabs, the unread badge, leaving, settings. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private static int nextId = 930001;
    private String me;

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    private static String member(String nickName) {
        Map<String, Object> user = new HashMap<String, Object>();
        String userId = String.valueOf(nextId++);
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("nickName", nickName);
        user.put("sex", 1);
        StartLauncher.server().putUser(user);
        return userId;
    }

    /** Logs a new member in on the login screen, as the user does; returns the main screen. */
    private ActivityController<MainTabActivity> signIn() throws Exception {
        me = member("Mia");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartLauncher.idle(1);
        login.userNameEdit.setText("u" + me);
        login.passwordEdit.setText("pw");
        login.loginButton.performClick();
        Intent next = StartLauncher.nextStarted(3);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        StartLauncher.idle(2);
        return main;
    }

    private static Fragment shown(MainTabActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsShowOneScreenEachAndTheUnreadBadge() throws Exception {
        String ann = member("Ann");
        ActivityController<MainTabActivity> controller = signIn();
        MainTabActivity main = controller.get();
        assertTrue(shown(main) instanceof RecommendFragment);

        ImConnectorTest.await(() -> StartLauncher.server().isOnline(me));
        MsgManage.getInstance().saveMsg("Hello", ann, "2", "0");
        StartLauncher.idle(2);
        main.findViewById(R.id.mailbox_layout).performClick();
        StartLauncher.idle(2);
        assertTrue(shown(main) instanceof MailboxFragment);
        assertEquals(View.VISIBLE, main.msgNumView.getVisibility());
        assertEquals("1", main.msgNumView.getText().toString());
        ListView mailbox = (ListView) main.findViewById(R.id.mailbox_list);
        assertEquals(1, mailbox.getAdapter().getCount());

        main.findViewById(R.id.me_layout).performClick();
        StartLauncher.idle(2);
        assertTrue(shown(main) instanceof PersonalCenterFragment);
        main.findViewById(R.id.recommend_fragment).performClick();
        StartLauncher.idle(1);
        assertTrue(shown(main) instanceof RecommendFragment);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void settingsLogOutToTheLoginScreen() throws Exception {
        MainTabActivity main = signIn().get();
        main.findViewById(R.id.me_layout).performClick();
        StartLauncher.idle(2);
        main.findViewById(R.id.person_setting).performClick();
        Intent next = StartLauncher.nextStarted(2);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        settings.exitLayout.performClick();
        StartLauncher.idle(1);
        assertEquals(settings.getString(R.string.login_lose), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), StartLauncher.nextStarted(2).getComponent().getClassName());
        assertEquals("", LoginUserInfo.getUserName());
    }

    @Test
    public void aNewerReleaseIsOfferedAtStartAndInSettings() throws Exception {
        Map<String, Object> release = new HashMap<String, Object>();
        release.put("versionCode", 999);
        release.put("versionName", "9.9");
        release.put("forceUpdate", 0);
        StartLauncher.server().release = release;
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            Intent init = shadowOf(start).getNextStartedService();
            assertEquals(InitDateService.class.getName(), init.getComponent().getClassName());
            Robolectric.buildIntentService(InitDateService.class, init).create().handleIntent();
            StartLauncher.idle(2);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer instanceof UpdatePromptDialog && offer.isShowing());
            assertEquals("V9.9", ((TextView) offer.findViewById(R.id.version_number_tv)).getText().toString());
            offer.dismiss();

            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(settings.getString(R.string.find_new_version) + "9.9", settings.updateAppText.getText().toString());
            settings.updateAppLayout.performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof UpdatePromptDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StartLauncher.server().release = null;
        }
    }
}
