/*
 * Signs a member in through the login screen and then drives the main tab screen, its fragments
 * and the screens they start, under Robolectric against the StartLauncher server. signIn records
 * the new member's id in me, which the messaging and greeting tests use to address messages and to
 * read the message store. shown walks the support fragment manager and returns the one added,
 * visible fragment, failing if two are visible. Every test that signs in tears its main screen
 * down through pause, stop and destroy, inside finally where it also holds a chat connection or
 * config items that must not outlive it.
 */
package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LocEntity;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.ConfigItenDB;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.tips.TipsManager;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.fragment.PersonalCenterFragment;
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.service.InitDateService;
import com.renvefen.braberio.ui.fragment.RecommendFragment;
import com.renvefen.braberio.ui.fragment.SearchFragment;
import com.renvefen.braberio.update.UpdatePromptDialog;
import com.renvefen.braberio.web.WebActivity;
import com.renvefen.entity.City;
import com.renvefen.im.ViewIds;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.ui.linkman.activity.LinkmanActivity;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.im.connect.ImConnectorTest;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImClientTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The main screen of a signed-in member: its four tabs, the unread badge, leaving, settings. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * Static counter with a start distinct from the other test classes, so member and woman never
     * reuse an id within this run.
     */
    private static int nextId = 930001;
    /**
     * Set by signIn to the userId of the member now logged in; an instance field, filled by each
     * test's own sign-in.
     */
    private String me;

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    /**
     * Registers a man (sex 1) whose userName is u plus his id and whose password is pw, returning
     * only the id; with nextId at 930001 it makes u930001.
     */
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
        // The intent the login screen started is reused to build the main screen, so
        // MainTabActivity receives whatever the login put in it.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        StartLauncher.idle(2);
        return main;
    }

    /**
     * Returns null when no fragment is visible; the assertNull inside fails as soon as a second
     * visible fragment turns up, which is how the tabs test proves one screen at a time.
     */
    private static Fragment shown(MainTabActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The support fragment list can hold null entries, hence the null check.
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsShowOneScreenAtATimeAndBackTwiceLeaves() throws Exception {
        ActivityController<MainTabActivity> controller = signIn();
        MainTabActivity main = controller.get();
        // Recommend is the tab shown right after sign-in, and clicking recommend_fragment brings
        // it back after the other two.
        assertTrue(shown(main) instanceof RecommendFragment);
        main.findViewById(R.id.mailbox_layout).performClick();
        StartLauncher.idle(1);
        assertTrue(shown(main) instanceof MailboxFragment);
        main.findViewById(R.id.me_layout).performClick();
        StartLauncher.idle(2);
        assertTrue(shown(main) instanceof PersonalCenterFragment);
        main.findViewById(R.id.recommend_fragment).performClick();
        StartLauncher.idle(1);
        assertTrue(shown(main) instanceof RecommendFragment);

        // The same ACTION_DOWN event is sent twice: the first shows the toast and leaves the
        // screen open, the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTextFromAnnShowsInTheBadgeTheMailboxAndTheContacts() throws Exception {
        String ann = member("Ann");
        ActivityController<MainTabActivity> controller = signIn();
        MainTabActivity main = controller.get();
        // The server must see me online before Ann's client sends, and the message store must hold
        // her last message to me before the badge and lists are read.
        ImConnectorTest.await(() -> StartLauncher.server().isOnline(me));
        ImClient annPhone = ImConnectorTest.logsIn(StartLauncher.server(), ann, "pw", new ImClientTest.Events());
        try {
            ImConnectorTest.says(annPhone, me, "Hello");
            ImConnectorTest.await(() -> MsgInfoDB.getInstance().obtainMsgLastInfo(ann, me) != null);
            StartLauncher.idle(2);
            main.findViewById(R.id.mailbox_layout).performClick();
            StartLauncher.idle(1);
            // One text from one sender gives a badge of 1 and a single mailbox row.
            assertEquals("1", main.msgNumView.getText().toString());
            ListView mailbox = (ListView) main.findViewById(R.id.mailbox_list);
            assertEquals(1, mailbox.getAdapter().getCount());

            main.findViewById(ViewIds.personal_data_layout).performClick();
            Intent next = StartLauncher.nextStarted(1);
            assertEquals(LinkmanActivity.class.getName(), next.getComponent().getClassName());
            LinkmanActivity contacts = Robolectric.buildActivity(LinkmanActivity.class, next).setup().get();
            StartLauncher.idle(2);
            ListView list = contacts.listView;
            assertEquals(1, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            // textView25 in the contacts row holds the sender's nickname.
            assertEquals("Ann", ((TextView) row.findViewById(R.id.textView25)).getText().toString());
        } finally {
            // Ann's client disconnects in finally so its connection does not outlast the test,
            // even when an assertion fails.
            annPhone.disconnect();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void settingsClearTheCacheShowAboutAndLogOutToTheLoginScreen() throws Exception {
        ActivityController<MainTabActivity> controller = signIn();
        MainTabActivity main = controller.get();
        main.findViewById(R.id.me_layout).performClick();
        StartLauncher.idle(2);
        main.findViewById(R.id.person_setting).performClick();
        Intent next = StartLauncher.nextStarted(2);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        settings.clearCacheLayout.performClick();
        // The cache is cleared only after the confirm button of the dialog it opens is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        assertEquals(settings.getString(R.string.clearCache_succ), ShadowToast.getTextOfLatestToast());
        settings.aboutMeLayout.performClick();
        Intent about = StartLauncher.nextStarted(1);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        // The about page is served by the test server, as the URL prefix shows.
        assertTrue(about.getStringExtra("WEBVIEW_URL").startsWith(StartLauncher.server().getHttpUrl()));

        settings.exitLayout.performClick();
        StartLauncher.idle(1);
        // Logging out shows login_lose, starts the login screen and leaves the stored user name
        // empty.
        assertEquals(settings.getString(R.string.login_lose), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), StartLauncher.nextStarted(2).getComponent().getClassName());
        assertEquals("", LoginUserInfo.getUserName());
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewerReleaseIsOfferedAtStartAndInSettings() throws Exception {
        // versionCode 999 with forceUpdate 0 is the release to offer; the dialog shows versionName
        // after a V, so V9.9, and settings append 9.9 to find_new_version.
        Map<String, Object> release = new HashMap<String, Object>();
        release.put("versionCode", 999);
        release.put("versionName", "9.9");
        release.put("forceUpdate", 0);
        StartLauncher.server().release = release;
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // StartActivity only starts InitDateService, so the test builds the service from that
            // intent and runs handleIntent itself.
            Intent init = shadowOf(start).getNextStartedService();
            assertEquals(InitDateService.class.getName(), init.getComponent().getClassName());
            Robolectric.buildIntentService(InitDateService.class, init).create().handleIntent();
            StartLauncher.idle(2);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer instanceof UpdatePromptDialog && offer.isShowing());
            assertEquals("V9.9", ((TextView) offer.findViewById(R.id.version_number_tv)).getText().toString());
            offer.dismiss();

            // A new SettingActivity, built after the service ran, already shows the release found
            // at start.
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(settings.getString(R.string.find_new_version) + "9.9", settings.updateAppText.getText().toString());
            settings.updateAppLayout.performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof UpdatePromptDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Both the server's release and the config item table are reset in finally, so later
            // tests start with neither.
            StartLauncher.server().release = null;
            DBManage.getInstance(RuntimeEnvironment.getApplication()).getmConfigItenDB().delAll();
        }
    }

    @Test
    public void sayingHelloInTheSameCityPopUpSendsTheRobotsGreeting() throws Exception {
        // The robot greeting stored under "1" is the text the greeted member must later hold as
        // the last message between them and me.
        StartLauncher.server().putRobotMsg("1", "Hi, nice to meet you");
        // Mei is the one other member this test adds; the contact checked later is whoever the
        // pop-up named.
        member("Mei");
        ActivityController<MainTabActivity> controller = signIn();
        MainTabActivity main = controller.get();
        ImConnectorTest.await(() -> StartLauncher.server().isOnline(me));
        // A position with a Location and the three city_tips_set items are in place before
        // checkCityTips, which the test calls itself on the main screen.
        LocEntity position = new LocEntity();
        position.location = new Location("test");
        LoginUserInfo.setPosition(position);
        ConfigItenDB config = DBManage.getInstance(main).getmConfigItenDB();
        config.saveConfigItem(new ConfigItem(null, "", "button_two_times", "1", 1, "city_tips_set"));
        config.saveConfigItem(new ConfigItem(null, "", "button_one_times", "3", 2, "city_tips_set"));
        config.saveConfigItem(new ConfigItem(null, "", "button_tips_time", "0", 3, "city_tips_set"));
        try {
            TipsManager.getInstance().checkCityTips(main);
            StartLauncher.idle(3);
            Dialog popUp = ShadowDialog.getLatestDialog();
            String nickName = ((TextView) popUp.findViewById(R.id.same_city_man_nickname)).getText().toString();
            // Pressing same_city_man_must_be is what sends the greeting; the contacts list then
            // holds exactly that member.
            popUp.findViewById(R.id.same_city_man_must_be).performClick();
            StartLauncher.idle(2);

            main.findViewById(R.id.mailbox_layout).performClick();
            StartLauncher.idle(1);
            main.findViewById(ViewIds.personal_data_layout).performClick();
            LinkmanActivity contacts = Robolectric.buildActivity(LinkmanActivity.class, StartLauncher.nextStarted(1)).setup().get();
            StartLauncher.idle(2);
            ListView list = contacts.listView;
            assertEquals(1, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(nickName, ((TextView) row.findViewById(R.id.textView25)).getText().toString());
            // The row's item is the ChatPersonInfo whose id keys the message store lookup.
            ChatPersonInfo greeted = (ChatPersonInfo) list.getAdapter().getItem(0);
            assertEquals("Hi, nice to meet you", MsgInfoDB.getInstance().obtainMsgLastInfo(greeted.getUserId(), me).getMsg());
        } finally {
            // The config items written above are removed in finally so later tests see none of
            // them.
            config.delAll();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theRecommendTabListsWomenAndFollowingOneAddsHerToMyList() throws Exception {
        // Five women are put on the server before sign-in, so the recommend grid has rows to show.
        for (String name : new String[]{"Wen", "Xia", "Yan", "Zoe", "Lan"}) {
            StartLauncher.server().putUser(woman(name));
        }
        ActivityController<MainTabActivity> controller = signIn();
        MainTabActivity main = controller.get();
        RecommendFragment recommend = (RecommendFragment) shown(main);
        StartLauncher.idle(2);
        // The grid's rows, under its header (the gallery of the first ones).
        ListAdapter grid = ((WrapperListAdapter) recommend.gridView.getAdapter()).getWrappedAdapter();
        assertTrue(grid.getCount() > 0);
        SpecialRecommendation her = (SpecialRecommendation) grid.getItem(0);
        // The first woman's attenFlag starts true and the click on her touch image turns it false;
        // the following list then holds one row with her nickname.
        assertTrue(her.attenFlag);
        grid.getView(0, null, recommend.gridView).findViewById(R.id.gridview_touch_iv).performClick();
        StartLauncher.idle(2);
        assertFalse(her.attenFlag);

        // The following list is opened with FOCUS_PAGER_DATA 1, the same extra the Me tests use
        // for it.
        Intent following = new Intent(main, PersonFocusActivity.class).putExtra("FOCUS_PAGER_DATA", 1);
        PersonFocusActivity list = Robolectric.buildActivity(PersonFocusActivity.class, following).setup().get();
        StartLauncher.idle(2);
        ListView rows = (ListView) list.findViewById(R.id.perdon_focus_listView);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(her.nickName, ((TextView) row.findViewById(R.id.textView25)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theSearchTabListsMembersAndOpensTheirPage() throws Exception {
        StartLauncher.server().putUser(woman("Qin"));
        ActivityController<MainTabActivity> controller = signIn();
        MainTabActivity main = controller.get();
        main.findViewById(R.id.search_user_fragment).performClick();
        StartLauncher.idle(2);
        SearchFragment search = (SearchFragment) shown(main);
        // The adapter is unwrapped only when it is a wrapper, since this test does not assume a
        // header.
        ListAdapter rows = search.listView.getAdapter();
        if (rows instanceof WrapperListAdapter) {
            rows = ((WrapperListAdapter) rows).getWrappedAdapter();
        }
        assertTrue(rows.getCount() > 0);
        View row = rows.getView(0, null, search.listView);
        String name = ((TextView) row.findViewById(R.id.search_listview_user_name)).getText().toString();
        assertEquals(((SpecialRecommendation) rows.getItem(0)).nickName, name);
        // Tapping a row's image opens UserPageActivity with that row's userId as its extra.
        row.findViewById(R.id.search_listview_user_img).performClick();
        Intent page = StartLauncher.nextStarted(1);
        assertEquals(UserPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(((SpecialRecommendation) rows.getItem(0)).userId, page.getStringExtra("userId"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSearchedMemberOfMyCityShowsHerDistanceInKilometres() throws Exception {
        // woman returns the map without storing it, so the id, place and distance can be set
        // before putUser; the fixed id 100001 lies below all three classes' counters.
        Map<String, Object> her = woman("Rui");
        her.put("userId", "100001");
        her.put("userName", "u100001");
        her.put("province", 1);
        her.put("city", 101);
        // The row shows 2500 as 2.5km, the value over 1000 followed by km.
        her.put("distance", 2500);
        StartLauncher.server().putUser(her);
        // My own stored position names a city before sign-in, matching this test's case of a
        // searched woman in my city.
        LocEntity position = new LocEntity();
        position.mCity = new City();
        position.mCity.cityName = "Beijing";
        LoginUserInfo.setPosition(position);
        ActivityController<MainTabActivity> controller = signIn();
        MainTabActivity main = controller.get();
        main.findViewById(R.id.search_user_fragment).performClick();
        StartLauncher.idle(2);
        SearchFragment search = (SearchFragment) shown(main);
        ListAdapter rows = ((WrapperListAdapter) search.listView.getAdapter()).getWrappedAdapter();
        int at = 0;
        // Scans for Rui, since other members put by earlier tests may come first in the rows.
        while (!"Rui".equals(((SpecialRecommendation) rows.getItem(at)).nickName)) {
            at++;
        }
        View row = rows.getView(at, null, search.listView);
        assertEquals("2.5km", ((TextView) row.findViewById(R.id.search_listview_user_distance)).getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Builds, without storing, a woman (sex 2) with the same userName and password pattern as
     * member.
     */
    private static Map<String, Object> woman(String nickName) {
        Map<String, Object> user = new HashMap<String, Object>();
        String userId = String.valueOf(nextId++);
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("nickName", nickName);
        user.put("sex", 2);
        return user;
    }
}
