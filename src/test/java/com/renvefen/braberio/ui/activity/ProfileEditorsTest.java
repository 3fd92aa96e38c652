package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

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

    /** Taps the row of the shown list that reads text. */
    private static void tapRow(PopupWindow popup, int listId, String text) {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        ListView list = (ListView) content.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.details_tv)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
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
    public void theProfileEditorSavesAPickedCityWithItsProvince() throws Exception {
        PersonDateActivity screen = Robolectric.buildActivity(PersonDateActivity.class).setup().get();
        PersonDateFrag0 page = (PersonDateFrag0) screen.pageViews[0];

        page.layoutAddress.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(popup, R.id.picker_province_list, "Guangdong");
        tapRow(popup, R.id.picker_city_list, "Shenzhen");
        popup.getContentView().findViewById(R.id.picker_submit).performClick();
        StartLauncher.idle(2);

        assertEquals("302", me.get("city"));
        assertEquals("3", me.get("province"));
        assertEquals(Integer.valueOf(302), LoginUserInfo.getUserInfo().userinfo.city);
        assertEquals("Shenzhen", page.addressText.getText().toString());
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

        pick(screen.ageTipLayout, screen.getString(R.string.man_age_tip));
        assertEquals(screen.getString(R.string.man_age_tip), screen.ageValue.getText().toString());
        screen.searchButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("searchFilter").contains("age/18-20;"));
        screen.vipLayout.performClick();
        assertEquals(VipMonthActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVipSetsAnIncomeRangeOnlyWhenItRises() throws Exception {
        signIn(2);
        PersonInfo person = LoginUserInfo.getUserInfo();
        person.userinfo.vip = 1;
        LoginUserInfo.setUserInfo(person);
        SearchFilterActivity screen = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.incomeTipLayout.getVisibility());
        assertEquals(View.GONE, screen.vipLayout.getVisibility());

        pickRange(screen.incomeTipLayout, "5000", "3000");
        assertEquals(screen.getString(R.string.income_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.there_is_no_limit), screen.incomeValue.getText().toString());

        pickRange(screen.incomeTipLayout, "3000", "5000");
        assertEquals("3000-5000" + screen.getString(R.string.yuan), screen.incomeValue.getText().toString());
        screen.searchButton.performClick();
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("searchFilter").contains("income/3000-5000;"));
    }

    /** Opens the two-column picker behind row, turns its columns to from and to, and confirms. */
    private static void pickRange(View row, String from, String to) {
        row.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker first = (NumberPicker) popup.getContentView().findViewById(R.id.picker_options1);
        NumberPicker second = (NumberPicker) popup.getContentView().findViewById(R.id.picker_options2);
        first.setValue(Arrays.asList(first.getDisplayedValues()).indexOf(from));
        second.setValue(Arrays.asList(second.getDisplayedValues()).indexOf(to));
        popup.getContentView().findViewById(R.id.picker_submit).performClick();
    }
}
