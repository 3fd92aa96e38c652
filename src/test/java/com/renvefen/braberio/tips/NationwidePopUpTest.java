/*
 * Runs TipsManager's city check for member 800021 against StartLauncher's server, with two female
 * members waiting there to be recommended. The same two pop-up settings are stored under both
 * city_tips_set and country_tips_set. A WebActivity opened on the server's about page supplies the
 * context for the dialogs. After the first pop-up is answered with hello, one record must be
 * stored, and after more idling a different dialog must be showing. The stored settings are
 * deleted in finally, so they do not reach other tests through the shared DBManage.
 */
package com.renvefen.braberio.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.ConfigItenDB;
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

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The nationwide pop-up (no known place, so the country tips): saying hello stores the answer
 * and asks the server for the next member, not the one just answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class NationwidePopUpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    @Test
    public void sayingHelloStoresTheAnswerAndTheNextPopUpFollows() throws Exception {
        // Two candidates are registered so the next pop-up has a member to name other than the one
        // just answered.
        for (String id : new String[]{"800022", "800023"}) {
            Map<String, Object> other = new HashMap<String, Object>();
            other.put("userId", id);
            other.put("nickName", "Nan" + id);
            other.put("sex", 2);
            StartLauncher.server().putUser(other);
        }
        LoginInfo login = new LoginInfo();
        login.userId = "800021";
        LoginUserInfo.saveUser(login);
        PersonInfo me = new PersonInfo();
        me.userinfo = new UserDetails();
        me.userinfo.userId = "800021";
        LoginUserInfo.setUserInfo(me);
        LoginUserInfo.setPosition(null);
        ConfigItenDB config = DBManage.getInstance(RuntimeEnvironment.getApplication()).getmConfigItenDB();
        for (String tips : new String[]{"city_tips_set", "country_tips_set"}) {
            config.saveConfigItem(new ConfigItem(null, "", "button_two_times", "1", 1, tips));
            config.saveConfigItem(new ConfigItem(null, "", "button_one_times", "3", 2, tips));
        }
        Intent intent = new Intent().putExtra("WEBVIEW_URL", StartLauncher.server().getHttpUrl() + "about.html");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        try {
            TipsManager.getInstance().checkCityTips(screen);
            StartLauncher.idle(2);
            // Advances the paused main looper's clock by one minute, so that tasks posted with
            // delays up to that length run before the dialog is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            Dialog popUp = ShadowDialog.getLatestDialog();
            assertTrue(popUp.isShowing());
            popUp.findViewById(R.id.nationwide_man_must_be).performClick();
            // Arguments are type, day, user and button, as in ReommendInfoDBTest: there must be
            // one type-2 record for today for 800021, answered with button 2.
            assertEquals(1, DBManage.getInstance(screen).getReommendInfoDB().queryReommendNumber(2, DateUtils.getCurrentDate(), "800021", 2));

            StartLauncher.idle(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            // The latest dialog must be a different object that is showing, which means a new
            // pop-up, not the first one again.
            assertTrue(ShadowDialog.getLatestDialog() != popUp && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Runs even when an assertion fails, so the settings written above do not stay in the
            // shared database.
            config.delAll();
        }
    }
}
