package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.widget.PersonDateFrag0;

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

/** The profile editor, the partner condition and the search filter, through their pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class ProfileEditorsTest {

    private static int nextId = 940001;
    private static AppServer server;
    private Map<String, Object> me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    /** A member of the given sex (1 woman, 2 man), signed in, with his profile cached. */
    private void signIn(int sex) {
        me = new HashMap<String, Object>();
        String userId = String.valueOf(nextId++);
        me.put("userId", userId);
        me.put("userName", "u" + userId);
        me.put("password", "pw");
        me.put("sessionId", "s" + userId);
        me.put("nickName", "Me");
        me.put("sex", sex);
        server.putUser(me);
        LoginInfo login = new LoginInfo();
        login.userId = userId;
        login.sessionId = "s" + userId;
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.id = Long.parseLong(userId);
        person.userinfo.userId = userId;
        person.userinfo.nickName = "Me";
        person.userinfo.sex = sex;
        LoginUserInfo.setUserInfo(person);
    }

    @Before
    public void signInAWoman() {
        signIn(1);
    }

    /** Opens the picker behind row, turns its first column to the given text and confirms. */
    private static void pick(View row, String text) throws InterruptedException {
        row.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        NumberPicker column = (NumberPicker) popup.getContentView().findViewById(R.id.picker_options1);
        column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf(text));
        popup.getContentView().findViewById(R.id.picker_submit).performClick();
        StartLauncher.idle(2);
    }

    @Test
    public void theProfileEditorSavesAPickedHeight() throws Exception {
        PersonDateActivity screen = Robolectric.buildActivity(PersonDateActivity.class).setup().get();
        PersonDateFrag0 page = (PersonDateFrag0) screen.pageViews[0];

        pick(page.layoutHeight, "172");

        assertEquals("172", me.get("height"));
        assertEquals("172", LoginUserInfo.getUserInfo().userinfo.height);
        assertEquals("172" + screen.getString(R.string.height_company), page.heightText.getText().toString());
    }

    @Test
    public void theConditionScreenSavesAnAgeRange() throws Exception {
        PersonConditionActivity screen = Robolectric.buildActivity(PersonConditionActivity.class).setup().get();
        StartLauncher.idle(1);

        pick(screen.ageLayout, "26-30");
        assertEquals("26-30" + screen.getString(R.string.age_company), screen.ageText.getText().toString());

        PersonConditionActivity again = Robolectric.buildActivity(PersonConditionActivity.class).setup().get();
        StartLauncher.idle(2);
        assertEquals("26-30" + screen.getString(R.string.age_company), again.ageText.getText().toString());
    }

    @Test
    public void theSearchFilterAppliesAnAgeAndKeepsVipRowsLocked() throws Exception {
        signIn(2);
        SearchFilterActivity screen = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        assertEquals(View.GONE, screen.incomeTipLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.vipLayout.getVisibility());

        pick(screen.ageTipLayout, "21-25");
        assertEquals("21-25", screen.ageValue.getText().toString());
        screen.searchButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("searchFilter").contains("age/21-25;"));
        screen.vipLayout.performClick();
        assertEquals(VipMonthActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
