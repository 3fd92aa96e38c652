/*
 * Runs the find module's screens against the launcher's test server. Each test puts members on the
 * server, signs a member in on the device, builds a screen with Robolectric and reads the texts it
 * shows. member and signIn are public static, so other tests can seed the same server with them.
 * pick drives a condition row's popup picker as a user would.
 */
package braberio.renvefen.com.find.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braberio.renvefen.com.find.R;

/**
 * The find module's search and online list against the replacement server. Its members have ids
 * that sort before the other tests' members, so that they lead each page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any member is put on it.
        StartLauncher.startServer();
    }

    /** Puts a member on the server: userId, nickname, sex, then field / value pairs. */
    public static Map<String, Object> member(String userId, String nickName, int sex, Object... fields) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("nickName", nickName);
        user.put("sex", sex);
        // fields is read as name, value pairs, so ("age", 23) sets age to 23; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            user.put((String) fields[i], fields[i + 1]);
        }
        StartLauncher.server().putUser(user);
        return user;
    }

    /** Signs the member in on this device as the program keeps him. */
    public static void signIn(String userId, int sex) {
        // The sessionId put on the server matches the one saved below, so the device's login and
        // the server's member agree.
        member(userId, "Me", sex, "sessionId", "s" + userId);
        LoginInfo login = new LoginInfo();
        login.userId = userId;
        login.sessionId = "s" + userId;
        // LoginInfo holds sex as text, so 1 becomes "1".
        login.sex = "" + sex;
        LoginUserInfo.saveUser(login);
    }

    private static void pick(View row, String text) throws InterruptedException {
        row.performClick();
        // The row's click opens a PopupWindow, and the latest one is taken as its picker.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker column = (NumberPicker) popup.getContentView().findViewById(R.id.picker_options1);
        // Selects the entry whose displayed label equals text; text must be one of the labels,
        // since indexOf gives -1 otherwise.
        column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf(text));
        popup.getContentView().findViewById(R.id.picker_submit).performClick();
        StartLauncher.idle(1);
    }

    @Test
    public void searchFindsTheMembersOfTheSavedConditionsAndKeepsVipConditionsLocked() throws Exception {
        signIn("1000020", 1);
        member("1000021", "Ann", 2, "age", 23, "educationLevel", "3", "marriageStatus", "3");
        member("1000022", "Bea", 2, "age", 23, "educationLevel", "2", "marriageStatus", "3");
        member("1000023", "Cat", 2, "age", 30, "educationLevel", "3", "marriageStatus", "3");
        member("1000024", "Dan", 1, "age", 23, "educationLevel", "3", "marriageStatus", "3");
        SearchConditionActivity screen = Robolectric.buildActivity(SearchConditionActivity.class).setup().get();
        StartLauncher.idle(1);
        // The member is not VIP, so the income condition shows its lock, and a tap gives only the
        // privilege toast with no picker.
        assertEquals(View.VISIBLE, screen.incomeLock.getVisibility());
        screen.incomeCondition.performClick();
        assertEquals(screen.getString(R.string.search_privilege_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Only Ann fits every picked condition: Bea has another educationLevel, Cat is 30, and Dan
        // has the searcher's own sex 1.
        pick(screen.ageCondition, "21-25");
        pick(screen.educationCondition, "Bachelor");
        pick(screen.marryCondition, "Widowed");
        StartLauncher.show(screen, 45);
        screen.searchButton.performClick();
        // The search button starts the results screen; its intent is taken and started by hand.
        Intent results = StartLauncher.nextStarted(5);
        Activity found = StartLauncher.start(results);
        StartLauncher.idle(2);
        StartLauncher.show(found, 46);
        List<String> texts = StartLauncher.texts(found);
        assertTrue(texts.toString(), texts.contains("Ann"));
        assertFalse(texts.contains("Bea") || texts.contains("Cat") || texts.contains("Dan"));

        // A fresh screen shows the conditions picked before, so the choice is kept beyond the
        // first screen.
        SearchConditionActivity again = Robolectric.buildActivity(SearchConditionActivity.class).setup().get();
        StartLauncher.idle(2);
        assertEquals("21-25", again.ageTv.getText().toString());
        assertEquals("Widowed", again.marryTv.getText().toString());
    }

    @Test
    public void findAppsListsTheStoreAndOpensAnAppsDownload() throws Exception {
        signIn("1000025", 1);
        Map<String, Object> app = new HashMap<String, Object>();
        app.put("appId", 1);
        app.put("name", "Vchat");
        app.put("remark", "Video chat");
        app.put("fileUrl", "http://127.0.0.1/vchat.apk");
        // The app entry is added to the server's find list before the screen loads it.
        StartLauncher.server().loginFind.apps.add(app);
        FindAppActivity screen = Robolectric.buildActivity(FindAppActivity.class).setup().get();
        StartLauncher.idle(2);
        StartLauncher.show(screen, 50);
        assertTrue(StartLauncher.texts(screen).contains("Video chat"));
        // Tapping the first row starts an activity whose data is the app's fileUrl.
        screen.recyclerView.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1/vchat.apk", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlineListShowsTheOnlineMembersOfTheOtherSex() throws Exception {
        // The signed-in member has sex 2. Eli is of the other sex and has a sessionId, Fin has
        // none, and Gia shares the member's sex, so only Eli should be listed.
        signIn("1000030", 2);
        member("1000031", "Eli", 1, "sessionId", "s1");
        member("1000032", "Fin", 1);
        member("1000033", "Gia", 2, "sessionId", "s3");
        OnLineUserActivity screen = Robolectric.buildActivity(OnLineUserActivity.class).setup().get();
        StartLauncher.idle(2);
        StartLauncher.show(screen, 47);
        List<String> texts = StartLauncher.texts(screen);
        assertTrue(texts.toString(), texts.contains("Eli"));
        assertFalse(texts.contains("Fin") || texts.contains("Gia"));
        // After a tap on changeTextView and the reply, noNetworkView must stay GONE.
        screen.changeTextView.performClick();
        StartLauncher.idle(2);
        assertEquals(View.GONE, screen.noNetworkView.getVisibility());
    }
}
