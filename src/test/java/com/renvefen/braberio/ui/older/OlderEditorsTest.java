/*
 * Drives several older screens against the shared test server while signed in as a fresh member in
 * each test. signIn registers the member on the server, keeping the same map so assertions read
 * what the server saved, and also stores the login and profile locally. Each test fills fields or
 * simulates a pick, clicks save, and lets the request finish. It then checks the server's copy,
 * the cached profile and, where it applies, that the screen finished.
 */
package com.renvefen.braberio.ui.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.ComplinfoActivity;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.PersonDataEditEmailActivity;
import com.renvefen.braberio.ui.activity.SearchConditionsActivity;
import com.renvefen.braberio.ui.fragment.LoginFragment;
import com.renvefen.braberio.ui.fragment.TabFragment2;
import com.renvefen.braberio.ui.fragment.TabFragment6;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.braberio.chat.event.SearchEvent2;
import com.renvefen.braberio.R;
import android.widget.ListView;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import com.renvefen.braberio.ui.activity.PersonAlterActivity;
import com.renvefen.braberio.ui.activity.DataXingzActivity;
import com.renvefen.braberio.db.TableConst;
import com.renvefen.entity.ConfigItem;
import android.os.SystemClock;
import android.view.MotionEvent;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import java.io.File;
import java.io.FileOutputStream;
import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import server.AppServer;

/** The older editors and login against the replacement server, signed in as a member. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class OlderEditorsTest {

    /**
     * Static and incremented in every signIn, so each test works on a member id that no earlier
     * test in the class has touched.
     */
    private static int nextId = 940001;
    private static AppServer server;
    private String me;
    /** The member as the server keeps it. */
    private Map<String, Object> stored;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    @Before
    public void signIn() {
        System.setProperty("braberio.server", server.getHttpUrl());
        me = String.valueOf(nextId++);
        // stored and user are one map, so whatever the server writes into it on a save is visible
        // to the assertions.
        Map<String, Object> user = stored = new HashMap<String, Object>();
        user.put("sex", "1");
        user.put("userId", me);
        user.put("userName", "u" + me);
        user.put("password", "pw");
        user.put("nickName", "Me");
        user.put("sessionId", "s" + me);
        server.putUser(user);
        LoginInfo login = new LoginInfo();
        login.userId = me;
        login.sessionId = "s" + me;
        login.userName = "u" + me;
        login.password = "pw";
        login.sex = "1";
        LoginUserInfo.saveUser(login);
        PersonInfo info = new PersonInfo();
        info.userinfo = new UserDetails();
        info.userinfo.id = Long.valueOf(me);
        info.userinfo.sex = 1;
        info.userinfo.nickName = "Me";
        LoginUserInfo.setUserInfo(info);
    }

    @Test
    public void completeInfoScreenSaves() throws Exception {
        ComplinfoActivity screen = Robolectric.buildActivity(ComplinfoActivity.class).setup().get();
        assertEquals("Me", screen.nickValue.getText().toString());
        screen.nickValue.setText("Nia");
        screen.heightValue.setText("170");
        screen.submitButton.performClick();
        // Lets the save request and its callback run before the server's copy is checked.
        StartLauncher.idle(2);
        assertEquals("Nia", stored.get("nickName"));
        assertEquals("170", stored.get("height"));
        assertEquals("Nia", LoginUserInfo.getUserInfo().userinfo.nickName);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emailEditorSavesOnlyAnAddress() throws Exception {
        PersonDataEditEmailActivity screen = Robolectric.buildActivity(PersonDataEditEmailActivity.class).setup().get();
        screen.emailEditText.setText("not an address");
        screen.saveTv.performClick();
        // The invalid text must leave the server's map with no email key at all.
        StartLauncher.idle(1);
        assertNull(stored.get("email"));

        screen.emailEditText.setText("me@mail.test");
        screen.saveTv.performClick();
        StartLauncher.idle(2);
        assertEquals("me@mail.test", stored.get("email"));
        assertEquals("me@mail.test", LoginUserInfo.getUserInfo().userinfo.email);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginFragmentSignsIn() throws Exception {
        // Replaces the login saved in signIn with an empty one, so the fragment starts signed out
        // and the user id asserted below can only come from this login.
        LoginUserInfo.saveUser(new LoginInfo());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginFragment login = new LoginFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, login).commitNow();
        login.usernameEdit.setText("u" + me);
        login.passwordEdit.setText("pw");
        login.loginButton.performClick();
        // Success shows as the next started activity being the main tab screen, together with the
        // stored user id matching this member.
        assertEquals(MainTabActivity.class.getName(), StartLauncher.nextStarted(10).getComponent().getClassName());
        assertEquals(me, LoginUserInfo.getUserId());
    }

    @Test
    public void searchConditionsShowAndSearch() throws Exception {
        Map<String, Object> other = new HashMap<String, Object>();
        other.put("userId", String.valueOf(nextId++));
        other.put("sex", "2");
        // This member has the same city and marriage status as the condition posted below, and sex
        // 2 for the signed-in man, so it is the one result expected.
        other.put("city", 9401);
        other.put("marriageStatus", 1);
        other.put("nickName", "Gia");
        server.putUser(other);
        // The results fragment is attached before the search runs, so its list is in place when
        // results come back.
        FragmentActivity resultHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabFragment6 results = new TabFragment6();
        resultHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();

        SearchConditionsActivity screen = Robolectric.buildActivity(SearchConditionsActivity.class).setup().get();
        StartLauncher.idle(1);
        // The test takes the first fragment of the conditions screen as its criteria tab.
        TabFragment2 tab = (TabFragment2) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Any", tab.getMarriageText().getText().toString());
        SearchCondition inTheCity = new SearchCondition();
        inTheCity.city = "9401";
        inTheCity.marriageStatus = "1";
        // Posting on the default event bus hands the tab new criteria. Its marriage label then
        // changes from the default text to the text for status 1.
        EventBus.getDefault().post(new SearchEvent2(inTheCity));
        assertEquals("Single", tab.getMarriageText().getText().toString());

        tab.rootView.findViewById(R.id.search_btn).performClick();
        StartLauncher.idle(2);
        ListView list = results.getResultListView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Gia", String.valueOf(list.getAdapter().getItem(0)));
    }

    @Test
    public void profileEditorUploadsAPhoto() throws Exception {
        PersonAlterActivity screen = Robolectric.buildActivity(PersonAlterActivity.class).setup().get();
        assertEquals("Me", screen.getNicknameTv().getText().toString());
        screen.findViewById(R.id.alter_updatePicture).performClick();
        // The photo button opens a popup, which is fetched as the application's latest popup.
        // Clicking its album entry makes the screen start a picker activity.
        Shadows.shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.get_album).performClick();
        File picture = new File(screen.getCacheDir(), "face.png");
        FileOutputStream out = new FileOutputStream(picture);
        // Writes a real 40 by 30 PNG to the cache, so a readable image exists at the URI returned
        // below.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // Answers the picker the screen just started with RESULT_OK and the file URI, as a gallery
        // app would.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StartLauncher.idle(2);
        assertTrue(String.valueOf(stored.get("photoUrl")).length() > 0);
        assertEquals(stored.get("photoUrl"), LoginUserInfo.getUserInfo().userinfo.photoUrl);
        assertEquals(View.VISIBLE, screen.getIconStatusView().getVisibility());
    }

    @Test
    public void starSignPickerSavesTheSign() throws Exception {
        // Twelve sign names are stored under parent "star" with values 1 to 12 in array order, so
        // the first entry has value 1.
        String[] signs = {"狮子座", "射手座", "摩羯座", "白羊座", "双子座", "巨蟹座", "双鱼座", "处女座", "天秤座", "天蝎座", "水瓶座", "金牛座"};
        for (int i = 0; i < signs.length; i++) {
            ConfigItem sign = new ConfigItem();
            sign.id = 95000L + i;
            sign.parent = "star";
            sign.enumName = signs[i];
            sign.enumValue = String.valueOf(i + 1);
            sign.sort = i;
            TableConst.insertOrUpdate(sign);
        }
        DataXingzActivity screen = Robolectric.buildActivity(DataXingzActivity.class).setup().get();
        View ring = screen.findViewById(R.id.gossipview);
        float r = Math.min(ring.getWidth(), ring.getHeight()) / 2f;
        // The first piece spans the first twelfth of the ring, clockwise from three o'clock.
        float x = ring.getWidth() / 2f + r * 0.6f * (float) Math.cos(Math.toRadians(15));
        // A point at 60 percent of the radius and 15 degrees falls inside the first twelfth, 0 to
        // 30 degrees. Screen y grows downward, so a positive sine moves clockwise.
        float y = ring.getHeight() / 2f + r * 0.6f * (float) Math.sin(Math.toRadians(15));
        long now = SystemClock.uptimeMillis();
        // Only an up event is dispatched. The assertions below show that it is enough to select
        // the piece under the point.
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        StartLauncher.idle(2);
        // The first sign has enumValue 1, so the server keeps "1" and the cached profile the
        // integer 1.
        assertEquals("1", String.valueOf(stored.get("star")));
        assertEquals(Integer.valueOf(1), LoginUserInfo.getUserInfo().userinfo.star);
        // Removes the inserted config rows so later tests start without them.
        TableConst.clearTable();
    }
}
