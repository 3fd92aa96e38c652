/*
 * Exercises the older screens and models against the shared test server. Before each test the
 * server URL property is set again, and a new member is created on the server and saved as the
 * signed-in login. member adds further members with ids drawn from a counter that only grows, so
 * ids and phone numbers never repeat within a run. Follow and visit links are seeded through
 * server.me, and tabs are shown in a bare FragmentActivity. List contents are read as the string
 * form of each adapter item. The registration test walks RegisterActivity's three pages and takes
 * the SMS code from the server's member store.
 */
package com.renvefen.braberio.ui.older;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.RegisterActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.renvefen.braberio.app.entity.LocEntity;
import com.renvefen.braberio.ui.fragment.TabFragment1;
import com.renvefen.braberio.ui.fragment.TabFragment5;
import com.renvefen.braberio.ui.fragment.TabFragment6;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.braberio.chat.event.SearchEvent;
import de.greenrobot.event.EventBus;
import com.renvefen.entity.City;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.model.LoginModelImpl;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.ui.activity.PersonFocusIActivity;
import com.renvefen.braberio.ui.activity.PersonIFocusActivity;
import com.renvefen.braberio.ui.activity.PersonVisitorsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.AppServer;

/** The older generation of screens against the replacement server, signed in as a member. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class OlderScreensTest {

    /**
     * Shared by every test and never reset. Each member and each phone number takes the next
     * value, starting at 930001.
     */
    private static int nextId = 930001;
    /**
     * Set once per class from StartLauncher and used by every test.
     */
    private static AppServer server;
    /**
     * The id of the member signed in for the current test; signIn replaces it before each test.
     */
    private String me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    @Before
    public void signIn() {
        // Another sandbox's launcher may have pointed the setting at its own server.
        System.setProperty("braberio.server", server.getHttpUrl());
        // Me is created on the server like any other member. It is then saved locally with the
        // matching session id, user name and password, so the screens call the server as this
        // member.
        me = member("Me");
        LoginInfo login = new LoginInfo();
        login.userId = me;
        login.sessionId = "s" + me;
        login.userName = "u" + me;
        login.password = "pw";
        login.sex = "1";
        LoginUserInfo.saveUser(login);
    }

    private String member(String nickName) {
        return member(nickName, 0);
    }

    /** A member of the other sex than "Me" in the given city. */
    private String member(String nickName, int city) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("sex", "2");
        user.put("city", city);
        // Each call takes the next counter value, so two members with the same nickname still get
        // different ids.
        String userId = String.valueOf(nextId++);
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("nickName", nickName);
        // The session id is "s" followed by the user id, the same rule signIn uses for its saved
        // login.
        user.put("sessionId", "s" + userId);
        server.putUser(user);
        return userId;
    }

    /** Shows the tab in a screen of its own, as the older tab host did. */
    private static <F extends Fragment> F show(F tab) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the tab at once, so its views exist before the idle lets its first load
        // run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StartLauncher.idle(2);
        return tab;
    }

    private static List<String> shown(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is compared through String.valueOf of its adapter item, so the checks
            // depend on how the item type prints.
            names.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return names;
    }

    @Test
    public void focusListsListTheirMembers() throws Exception {
        server.me.follow(member("Ann"), me);
        server.me.follow(me, member("Bea"));
        server.me.visit(member("Cid"), me);

        PersonFocusIActivity followers = Robolectric.buildActivity(PersonFocusIActivity.class).setup().get();
        StartLauncher.idle(2);
        assertEquals("[Ann]", shown(followers.getListView()).toString());

        PersonIFocusActivity following = Robolectric.buildActivity(PersonIFocusActivity.class).setup().get();
        StartLauncher.idle(2);
        assertEquals("[Bea]", shown(following.getListView()).toString());

        PersonVisitorsActivity visitors = Robolectric.buildActivity(PersonVisitorsActivity.class).setup().get();
        StartLauncher.idle(2);
        assertEquals("[Cid]", shown(visitors.getListView()).toString());
    }

    @Test
    public void tabsShowWhatTheyHold() throws Exception {
        LocEntity position = new LocEntity();
        position.mCity = new City();
        // The signed-in position is city 9301. Dee and Eve live there and Far lives in 9302, so
        // every list below must hold only Dee and Eve.
        position.mCity.provenceId = 93;
        position.mCity.cityCode = 9301;
        LoginUserInfo.setPosition(position);
        member("Dee", 9301);
        member("Eve", 9301);
        member("Far", 9302);

        assertEquals("[Dee, Eve]", shown(show(new TabFragment1()).getListView()).toString());
        assertEquals("[Dee, Eve]", shown(show(new TabFragment5()).getListView()).toString());

        // TabFragment6 fills its results only after a SearchEvent. The search for city 9301 is
        // posted on the de.greenrobot EventBus imported here, not on org.greenrobot.
        TabFragment6 results = show(new TabFragment6());
        SearchCondition inTheCity = new SearchCondition();
        inTheCity.city = "9301";
        EventBus.getDefault().post(new SearchEvent(inTheCity));
        StartLauncher.idle(2);
        assertEquals("[Dee, Eve]", shown(results.getResultListView()).toString());
    }

    @Test
    public void anAutoLoginThatTheServerRefusesFails() throws Exception {
        LoginInfo stored = new LoginInfo();
        // An unknown id and a wrong password, so the server refuses the auto login.
        stored.userId = "no-such-member";
        stored.name = "u" + me;
        stored.pwd = "wrong";
        LoginUserInfo.saveUser(stored);
        final List<String> heard = new ArrayList<String>();
        new LoginModelImpl().autoLogin(new Model.Callback<Object>() {
            public void onLoading() { }
            public void onLoadSuccess(Object data) { heard.add("success"); }
            public void onLoadFailure(Exception e) { heard.add("failure"); }
            public void onLoadAbnormal() { heard.add("abnormal"); }
        });
        StartLauncher.idle(2);
        // Exactly one callback may fire, and it must be onLoadFailure, not onLoadAbnormal or
        // onLoadSuccess.
        assertEquals("[failure]", heard.toString());
    }

    @Test
    public void olderRegistrationRegistersAMember() throws Exception {
        // An empty saved login, so registration starts with no member signed in.
        LoginUserInfo.saveUser(new LoginInfo());
        // "137" plus the counter padded to eight digits gives eleven digits. For example, the
        // counter value 930005 gives 13700930005.
        String phone = "137" + String.format("%08d", nextId++);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        screen.page0.mNickName.setText("Rita");
        screen.page0.mBirth.setText("1995-06-06");
        // Tapping the head image starts a picker activity. Its result is delivered below with a
        // PNG written to the cache directory.
        screen.page0.getHeadImage().performClick();
        File picture = new File(screen.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A real 40 by 30 PNG file, so anything that decodes the picked image finds valid data.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ShadowActivity shadow = shadowOf(screen);
        // Answers the intent the head-image tap started, returning RESULT_OK and the file's Uri.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        screen.page0.findViewById(R.id.next).performClick();
        // Page 0 has its nickname, birth date and picture filled in before next is pressed, and
        // the pager must then be on page 1.
        assertEquals(1, screen.viewPager.getCurrentItem());

        screen.page1.mPhone.setText(phone);
        screen.page1.mPass.setText("abc123");
        screen.page1.findViewById(R.id.next).performClick();
        // The phone page opens a dialog, and clicking its textView2 goes on. After idling, the
        // pager must be on page 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView2).performClick();
        StartLauncher.idle(2);
        assertEquals(2, screen.viewPager.getCurrentItem());

        ((EditText) screen.page2.findViewById(R.id.editText2)).setText(server.members.smsCode(phone));
        ((CheckBox) screen.page2.findViewById(R.id.p_cbox)).setChecked(true);
        // The code typed into page 2 is the one the server holds for this phone, and the terms
        // checkbox is ticked before finish is pressed.
        screen.page2.findViewById(R.id.finish).performClick();
        Intent next = StartLauncher.nextStarted(10);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The phone number becomes the stored user name, and the nickname typed on page 0 must
        // come back in the stored user info.
        assertEquals(phone, LoginUserInfo.getUserName());
        assertEquals("Rita", LoginUserInfo.getUserInfo().userinfo.nickName);
    }
}
