package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.AppServer;

/** The nickname and e-mail editors save on the replacement server and in the cached profile. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class AlterNickNameActivityTest {

    @Test
    public void editTheNickname() throws Exception {
        StartLauncher.startServer();
        AppServer server = StartLauncher.server();
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", "910001");
        user.put("userName", "u910001");
        user.put("password", "secret12");
        user.put("nickName", "old");
        user.put("sex", 1);
        server.putUser(user);
        LoginInfo login = new LoginInfo();
        login.userId = "910001";
        login.userName = "u910001";
        login.password = "secret12";
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.userId = "910001";
        person.userinfo.nickName = "old";
        LoginUserInfo.setUserInfo(person);
        AlterNickNameActivity screen = Robolectric.buildActivity(AlterNickNameActivity.class).setup().get();

        screen.nickNameEdit.setText("");
        screen.onRightTitleClick();
        assertEquals(screen.getString(R.string.alter_nic_war2), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.nickNameEdit.setText("Newname");
        screen.onRightTitleClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.alter_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("Newname", user.get("nickName"));
        assertEquals("Newname", LoginUserInfo.getUserInfo().userinfo.nickName);
    }

    @Test
    public void editTheEmail() throws Exception {
        StartLauncher.startServer();
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", "910002");
        user.put("sessionId", "s910002");
        user.put("nickName", "Mei");
        user.put("sex", 2);
        StartLauncher.server().putUser(user);
        LoginInfo login = new LoginInfo();
        login.userId = "910002";
        login.sessionId = "s910002";
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.id = 910002L;
        person.userinfo.userId = "910002";
        person.userinfo.nickName = "Mei";
        person.userinfo.sex = 2;
        LoginUserInfo.setUserInfo(person);
        PersonEditEmailActivity screen = Robolectric.buildActivity(PersonEditEmailActivity.class).setup().get();

        screen.emailEdit.setText("mei.example.org");
        screen.onRightTitleClick();
        assertEquals(screen.getString(R.string.alter_email_err), ShadowToast.getTextOfLatestToast());

        screen.emailEdit.setText("mei@example.org");
        screen.onRightTitleClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.alter_success), ShadowToast.getTextOfLatestToast());
        assertEquals("mei@example.org", user.get("email"));
        assertEquals("mei@example.org", LoginUserInfo.getUserDetails().email);
    }
}
