/*
 * Puts three members of one city on the shared test server and signs in locally as a man. It then
 * opens the older nearby tab in a bare host activity and checks that its list holds only the one
 * woman. The server starts once per class. The test points the app at it through a system property
 * and then stores the login and position that the tab reads.
 */
package com.renvefen.braberio.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LocEntity;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.entity.City;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The older nearby tab lists the members of the other sex in the member's city, as the other lists do. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class OlderNearbyTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    /**
     * Stores a member on the server, always in city 9501, which is the city code the signed-in
     * position uses below. The sex value, 1 or 2, decides which side of the tab's filter the
     * member falls on.
     */
    private static void member(String userId, String nickName, int sex) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("nickName", nickName);
        user.put("sex", sex);
        user.put("city", 9501);
        StartLauncher.server().putUser(user);
    }

    @Test
    public void aManSeesTheWomenOfHisCity() throws Exception {
        System.setProperty("braberio.server", StartLauncher.server().getHttpUrl());
        member("950001", "Me", 1);
        member("950002", "Ida", 2);
        member("950003", "Jon", 1);
        LoginInfo login = new LoginInfo();
        login.userId = "950001";
        login.sessionId = "s950001";
        login.sex = "1";
        LoginUserInfo.saveUser(login);
        LocEntity position = new LocEntity();
        position.mCity = new City();
        position.mCity.provenceId = 95;
        position.mCity.cityCode = 9501;
        LoginUserInfo.setPosition(position);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabFragment5 nearby = new TabFragment5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nearby).commitNow();
        // Runs pending work so the tab's request to the server has been answered before the
        // adapter is counted.
        StartLauncher.idle(2);
        ListView list = nearby.getListView();
        // Two of the three members are men, the signed-in member included, so exactly one row is
        // expected.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ida", String.valueOf(list.getAdapter().getItem(0)));
    }
}
