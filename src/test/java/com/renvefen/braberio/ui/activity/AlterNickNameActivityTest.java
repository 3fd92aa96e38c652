/*
 * Edits the nickname, e-mail and QQ account through three editor screens against StartLauncher's
 * server. Each test starts the server itself, puts a member record on it and signs that member in
 * through LoginUserInfo, then submits with onRightTitleClick. Three of the four tests first submit
 * input that the screen refuses with a toast. Every test then checks that a valid value reached
 * the server record, which is the map given to putUser and read back afterwards. The nickname and
 * e-mail tests also check the cached profile.
 */
package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.AppServer;

/** The nickname, e-mail and QQ editors save on the replacement server and in the cached profile. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class AlterNickNameActivityTest {

    @Test
    public void editTheNickname() throws Exception {
        // The server is started inside each test: directly here, and through signInMei in the
        // other tests.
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

        // An empty nickname is refused with alter_nic_war2, and the screen stays open.
        screen.nickNameEdit.setText("");
        screen.onRightTitleClick();
        assertEquals(screen.getString(R.string.alter_nic_war2), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.nickNameEdit.setText("Newname");
        screen.onRightTitleClick();
        // Lets the save request reach the server and its reply come back before the toast and the
        // stored values are read.
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.alter_success), ShadowToast.getTextOfLatestToast());
        // A successful save finishes the screen and writes the new name to both the server record
        // and the cached profile.
        assertTrue(screen.isFinishing());
        assertEquals("Newname", user.get("nickName"));
        assertEquals("Newname", LoginUserInfo.getUserInfo().userinfo.nickName);
    }

    /** Mei, a member of the server, signed in with her profile cached; her server record. */
    private static Map<String, Object> signInMei(String userId) throws Exception {
        StartLauncher.startServer();
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        // The server record and the saved login share one session id, "s" followed by the user id,
        // for example "s910004".
        user.put("sessionId", "s" + userId);
        user.put("nickName", "Mei");
        user.put("sex", 2);
        StartLauncher.server().putUser(user);
        LoginInfo login = new LoginInfo();
        login.userId = userId;
        login.sessionId = "s" + userId;
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        // The numeric id is parsed from the same string, so "910004" becomes 910004.
        person.userinfo.id = Long.parseLong(userId);
        person.userinfo.userId = userId;
        person.userinfo.nickName = "Mei";
        person.userinfo.sex = 2;
        LoginUserInfo.setUserInfo(person);
        return user;
    }

    @Test
    public void aOneCharacterChineseNicknameIsSaved() throws Exception {
        Map<String, Object> user = signInMei("910004");
        AlterNickNameActivity screen = Robolectric.buildActivity(AlterNickNameActivity.class).setup().get();

        // A single Chinese character is accepted as a nickname and reaches the server record
        // unchanged.
        screen.nickNameEdit.setText("美");
        screen.onRightTitleClick();
        StartLauncher.idle(2);
        assertEquals("美", user.get("nickName"));
    }

    @Test
    public void editTheEmail() throws Exception {
        Map<String, Object> user = signInMei("910002");
        PersonEditEmailActivity screen = Robolectric.buildActivity(PersonEditEmailActivity.class).setup().get();

        // Input without "@" is refused with alter_email_err before the valid address is tried.
        screen.emailEdit.setText("mei.example.org");
        screen.onRightTitleClick();
        assertEquals(screen.getString(R.string.alter_email_err), ShadowToast.getTextOfLatestToast());

        screen.emailEdit.setText("mei@example.org");
        screen.onRightTitleClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.alter_success), ShadowToast.getTextOfLatestToast());
        assertEquals("mei@example.org", user.get("email"));
        // The new address is also written to the cached user details, not only to the server
        // record.
        assertEquals("mei@example.org", LoginUserInfo.getUserDetails().email);
    }

    @Test
    public void editTheQqAccount() throws Exception {
        Map<String, Object> user = signInMei("910003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonEditQQActivity.class)
                .putExtra("editType", 1);
        PersonEditQQActivity screen = Robolectric.buildActivity(PersonEditQQActivity.class, intent).setup().get();

        // Letters and punctuation are refused with the literal toast text shown, while the
        // digits-only value below is saved under the server record's "qq" key.
        screen.accountEdit.setText("qq-mei!");
        screen.onRightTitleClick();
        assertEquals("请输入正确的QQ帐号~", ShadowToast.getTextOfLatestToast());

        screen.accountEdit.setText("12345678");
        screen.onRightTitleClick();
        StartLauncher.idle(2);
        assertEquals("12345678", user.get("qq"));
    }
}
