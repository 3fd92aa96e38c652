/*
 * Signs in a fixed member on the shared test server, and locally, before each test. It then checks
 * three screens. The profile editor's height picker must save to the server and the cache. The
 * person tab must show the member and open that editor. The message tab must list a chat row
 * written straight to the local table. The map handed to the server is kept in me, so assertions
 * read the server's saved values from it.
 */
package com.renvefen.braberio.ui.older;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.ui.fragment.TabFragment3;
import com.renvefen.braberio.ui.fragment.TabFragment4;
import com.renvefen.braberio.app.entity.chat.ChatPersonInfo;
import com.renvefen.braberio.db.TableChatPersonInfo;
import com.renvefen.braberio.ui.widget.PersonDatePager1;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import server.AppServer;

/** The older profile editor against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class OlderProfileEditorTest {

    /**
     * Set once per class after the server starts, and shared by every test.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    /**
     * Rebuilt in each signIn under the same user id 950001, so each test hands the server a fresh
     * map for that member.
     */
    private Map<String, Object> me;

    @Before
    public void signIn() {
        System.setProperty("braberio.server", server.getHttpUrl());
        me = new HashMap<String, Object>();
        me.put("userId", "950001");
        me.put("userName", "u950001");
        me.put("password", "pw");
        me.put("sessionId", "s950001");
        me.put("nickName", "Me");
        me.put("sex", 1);
        server.putUser(me);
        LoginInfo login = new LoginInfo();
        login.userId = "950001";
        login.sessionId = "s950001";
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.id = 950001L;
        person.userinfo.userId = "950001";
        person.userinfo.nickName = "Me";
        person.userinfo.sex = 1;
        LoginUserInfo.setUserInfo(person);
    }

    @Test
    public void theOlderProfileEditorSavesAPickedHeight() throws Exception {

        PersonDataActivity screen = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        // The first page of the editor's pager is cast to the page type that holds the nickname
        // and height views.
        PersonDatePager1 page = (PersonDatePager1) screen.pagerViews[0];
        assertEquals("Me", page.nickname.getText().toString());

        page.layoutHeight.performClick();
        // The height picker appears as a popup window, and the latest one on the application is
        // taken.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker column = (NumberPicker) popup.getContentView().findViewById(R.id.picker_options1);
        // Selects the entry labelled "172" by its position among the column's displayed values.
        column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf("172"));
        popup.getContentView().findViewById(R.id.picker_submit).performClick();
        StartLauncher.idle(2);

        assertEquals("172", me.get("height"));
        assertEquals("172", LoginUserInfo.getUserInfo().userinfo.height);
        // The page shows the height followed by the height unit string resource.
        assertEquals("172" + screen.getString(R.string.height_company), page.heightText.getText().toString());
    }

    @Test
    public void thePersonTabShowsTheMemberAndOpensTheOlderProfileEditor() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabFragment4 tab = new TabFragment4();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertEquals("Me", tab.getNameText().getText().toString());
        // The profile entry must start the older editor. The started intent is read from the
        // host's shadow rather than launched.
        tab.rootView.findViewById(R.id.person_data).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonDataActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMessageTabListsTheChatsKept() throws Exception {
        ChatPersonInfo chat = new ChatPersonInfo();
        chat.friendId = "950002";
        chat.userId = "950001";
        chat.nickName = "Ann";
        chat.hasNewMsg = 1;
        // Written directly to the local chat table for member 950001 with hasNewMsg set, so the
        // tab has one kept chat to load.
        TableChatPersonInfo.insertOrUpdate(chat, "950001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabFragment3 tab = new TabFragment3();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StartLauncher.idle(2);

        ListView list = (ListView) tab.getView().findViewById(R.id.listView1);
        // Header views take adapter positions, so the first chat row sits right after them.
        ChatPersonInfo shown = (ChatPersonInfo) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("Ann", shown.nickName);
    }
}
