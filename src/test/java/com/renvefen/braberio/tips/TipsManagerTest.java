/*
 * Runs TipsManager's city check for member 800011, who has a position set, against StartLauncher's
 * server, and inspects the dialog it shows. Member Mei is put on the server, three city_tips_set
 * settings are stored through the shared DBManage, and a WebActivity on the server's about page
 * supplies the context. The test reads the pop-up's nickname, question and hello button. It then
 * clicks hello and counts the stored record for today.
 */
package com.renvefen.braberio.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LocEntity;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.web.WebActivity;
import com.renvefen.common.datetime.DateUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import server.AppServer;

/**
 * The same-city pop-up: the server's cityCountrySpeed answer names a member, the pop-up shows
 * the member with the question, and the answer picked is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class TipsManagerTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    @Test
    public void sameCityPopUpShowsTheRecommendedMemberAndStoresTheAnswer() throws Exception {
        Map<String, Object> other = new HashMap<String, Object>();
        other.put("userId", "800012");
        other.put("nickName", "Mei");
        other.put("sex", 2);
        // Mei is put on the server so the recommendation has at least one member to name other
        // than the signed-in one.
        server.putUser(other);
        LoginInfo login = new LoginInfo();
        login.userId = "800011";
        LoginUserInfo.saveUser(login);
        PersonInfo me = new PersonInfo();
        me.userinfo = new UserDetails();
        me.userinfo.userId = "800011";
        LoginUserInfo.setUserInfo(me);
        LocEntity position = new LocEntity();
        // Any non-null position will do here; the Location keeps its default latitude and
        // longitude of zero.
        position.location = new Location("test");
        LoginUserInfo.setPosition(position);
        DBManage db = DBManage.getInstance(RuntimeEnvironment.getApplication());
        db.getmConfigItenDB().saveConfigItem(new ConfigItem(null, "", "button_two_times", "1", 1, "city_tips_set"));
        db.getmConfigItenDB().saveConfigItem(new ConfigItem(null, "", "button_one_times", "3", 2, "city_tips_set"));
        // Unlike the nationwide test, this test stores button_tips_time as 0 and does not advance
        // the main looper's clock before looking for the dialog.
        db.getmConfigItenDB().saveConfigItem(new ConfigItem(null, "", "button_tips_time", "0", 3, "city_tips_set"));
        Intent intent = new Intent().putExtra("WEBVIEW_URL", server.getHttpUrl() + "about.html");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        TipsManager.getInstance().checkCityTips(screen);
        // Three idle rounds let the recommendation request return and the dialog be built before
        // it is looked up.
        StartLauncher.idle(3);
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        // The server names another member than the asking one (Mei here, or a member of an earlier test).
        assertTrue(((TextView) popUp.findViewById(R.id.same_city_man_nickname)).getText().length() > 0);
        // The question text and the button label are checked exactly.
        assertEquals("Free this weekend for a coffee?",
                ((TextView) popUp.findViewById(R.id.same_city_man_dating_detail)).getText().toString());
        TextView sayHello = (TextView) popUp.findViewById(R.id.same_city_man_must_be);
        assertEquals("Say hello", sayHello.getText().toString());

        sayHello.performClick();
        // One type-1 record for today for 800011 with button 2 is stored; the nationwide test
        // finds type 2 for the same click.
        assertEquals(1, db.getReommendInfoDB().queryReommendNumber(1, DateUtils.getCurrentDate(), "800011", 2));
    }
}
